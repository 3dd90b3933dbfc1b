package com.brivobex.colestrol;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric and prints its home screen: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// setup() takes the activity through create, start and resume, so the home list is already
		// filled.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(activity.getActionBar().getTitle());
		ListView home = (ListView) activity.findViewById(R.id.home);
		for (int i = 0; i < home.getCount(); i++) {
			System.out.println((i + 1) + ". " + home.getItemAtPosition(i));
		}
	}
}
