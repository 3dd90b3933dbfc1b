/*
 * Drives MainActivity under Robolectric through list taps, button taps and back presses. Each test
 * then checks which fragment is on screen, whether the home list is visible, the rows shown, the
 * food page HTML, the text zoom and the share intent. Helpers that trigger fragment transactions
 * idle the main looper afterwards, so the transactions complete before any assertion runs. The
 * expected strings and ids depend on the app's food data.
 */
package com.brivobex.colestrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * No row view is passed and the position doubles as the id; idling lets the committed fragment
	 * transaction run before the next assertion.
	 */
	private void tap(int listId, int position) {
		((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(int imageId) {
		activity.findViewById(imageId).performClick();
	}

	/**
	 * Goes through MainActivity's own back routing, then idles so any pop completes.
	 */
	private void back() {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// each row of the fragment's list as "title / body", as LazyAdapter3 shows it
	private String rows() {
		ListView list = (ListView) activity.findViewById(R.id.list);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build every row afresh.
			View row = list.getAdapter().getView(i, null, list);
			rows.append(((TextView) row.findViewById(R.id.title)).getText()).append(" / ")
					.append(((TextView) row.findViewById(R.id.body)).getText()).append("\n");
		}
		return rows.toString();
	}

	private String page() {
		// This is the HTML last handed to loadDataWithBaseURL, which is the food page now shown.
		return shadowOf(webView()).getLastLoadDataWithBaseURL().data;
	}

	private WebView webView() {
		return (WebView) activity.findViewById(R.id.wV);
	}

	@Test
	public void categoryOpensItsListAndBackGoesHomeThenCloses() {
		tap(R.id.home, 0);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof Poem_Fragment);
		assertEquals(View.GONE, activity.findViewById(R.id.home).getVisibility());
		assertEquals("الخضار الطازجة / الخضار\nالخضار المسلوقة / الخضار\n", rows());

		// The first back pops the only fragment and brings the home list back; the second has
		// nothing to pop and finishes the activity.
		back();
		assertNull(activity.getFragmentManager().findFragmentById(R.id.frame_container));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home).getVisibility());
		assertFalse(activity.isFinishing());

		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void subCategoryListsItsFoodsAndAFoodOpensItsPage() {
		tap(R.id.home, 1);
		// Opens the second category, then its second sub-category.
		tap(R.id.list, 1);
		assertEquals("تمر / الفواكه المجففة\nزبيب / الفواكه المجففة\nمشمش مجفف / الفواكه المجففة\n", rows());

		tap(R.id.list, 1);
		assertTrue(page().contains("زبيب<br>"));
		assertTrue(page().contains(" 100 <font color='green'><b>غرام</b>"));
		assertTrue(page().contains(" 299</body>"));

		back();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof SubCat_Fragment);
	}

	@Test
	public void foodPageZoomsStepsAndShares() {
		tap(R.id.home, 0);
		tap(R.id.list, 0);
		tap(R.id.list, 0);
		assertTrue(page().contains("خيار"));

		tap(R.id.img_plus);
		// One plus step from the default 100 gives 110, and two minus steps then give 90, so each
		// step is 10.
		assertEquals(110, webView().getSettings().getTextZoom());
		tap(R.id.img_minus);
		tap(R.id.img_minus);
		assertEquals(90, webView().getSettings().getTextZoom());

		// Back stops at the first food
		tap(R.id.img_back);
		assertTrue(page().contains("خيار"));
		tap(R.id.img_next);
		assertTrue(page().contains("طماطم"));
		tap(R.id.img_back);
		tap(R.id.img_next);
		// Starting from the first food, the sequence next, back, next, next ends on the third
		// food.
		tap(R.id.img_next);
		assertTrue(page().contains("جزر") && page().contains(" 41</body>"));

		tap(R.id.img_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sharing = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is a newline followed by the food's name.
		assertEquals("\nجزر", sharing.getStringExtra(Intent.EXTRA_TEXT));

		// Next stops at the last id, and Back then steps to the one before it
		Last_Fragment food = (Last_Fragment) activity.getFragmentManager().findFragmentById(R.id.frame_container);
		// Reads the fragment's field directly, and relies on next reaching 741 for the loop to
		// end.
		while (food.value < 741) {
			tap(R.id.img_next);
		}
		tap(R.id.img_next);
		tap(R.id.img_back);
		assertEquals(740, (int) food.value);
	}

	@Test
	public void categoryWithNoRowsShowsAnEmptyList() {
		// Position 11 is the last category, and it yields no rows.
		tap(R.id.home, 11);
		assertEquals("", rows());
	}

	@Test
	public void favouriteOpensTheTappedFood() {
		tap(R.id.home, 12);
		// Each favourite row shows its id as the title and the food name as the body.
		assertEquals("2 / جزر\n7 / موز\n9 / تمر\n", rows());

		tap(R.id.list, 1);
		assertTrue(page().contains("موز<br>"));
		assertTrue(page().contains(" 105</body>"));
	}
}
