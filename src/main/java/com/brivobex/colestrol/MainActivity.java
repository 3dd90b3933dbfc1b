/*
 * Shows a home list of the categories followed by a favourites row. Tapping a row swaps a fragment
 * into the frame container on the back stack, passing either the category index as "No" or the
 * favourites row's text as "Name". A back-stack listener hides the home list while any fragment is
 * stacked, and restores the list and the app title once the stack empties. Back presses go first
 * to the fragment on screen when the shared chk flag is 2 and the fragment is one of three known
 * types.
 */
package com.brivobex.colestrol;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity {

	// Every list and food screen sets this to 2 when it opens.
	static int chk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// the 12 categories, in the order Poem_Fragment numbers them, then the favourites
		final ArrayList<String> rows = new ArrayList<String>(Arrays.asList(getResources()
				.getStringArray(R.array.categories)));
		rows.add(getString(R.string.fav));
		final ListView home = (ListView) findViewById(R.id.home);
		home.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));

		home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Fragment newFragment;
				Bundle args = new Bundle();
				// The last row is the favourites row: 12 categories give 13 rows, so positions 0
				// to 11 open a category by its index and position 12 opens the favourites.
				if (position < rows.size() - 1) {
					newFragment = new Poem_Fragment();
					args.putInt("No", position);
				} else {
					newFragment = new PoemFav_Fragment();
					args.putString("Name", rows.get(position));
				}
				newFragment.setArguments(args);
				// Adding to the back stack is what lets back return to the home list, and the
				// listener below shows or hides that list from the stack's size.
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, newFragment, null)
						.addToBackStack(null).commit();
			}
		});

		// the home list shows only while no fragment does
		getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			public void onBackStackChanged() {
				if (getFragmentManager().getBackStackEntryCount() == 0) {
					home.setVisibility(View.VISIBLE);
					getActionBar().setTitle(R.string.app_name);
				} else {
					home.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		Fragment f = getFragmentManager().findFragmentById(R.id.frame_container);
		if (chk == 2 && f instanceof Poem_Fragment) {
			((Poem_Fragment) f).onBackPressed();
		} else if (chk == 2 && f instanceof SubCat_Fragment) {
			((SubCat_Fragment) f).onBackPressed();
		} else if (chk == 2 && f instanceof Last_Fragment) {
			((Last_Fragment) f).onBackPressed();
		} else {
			// Pops the top fragment if one is stacked, and otherwise finishes the activity.
			super.onBackPressed();
		}
	}
}
