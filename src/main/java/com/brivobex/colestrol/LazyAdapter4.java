package com.brivobex.colestrol;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

// The favourites rows look like the others.
public class LazyAdapter4 extends LazyAdapter3 {

	/**
	 * Adds nothing; rows are built exactly as LazyAdapter3 builds them.
	 */
	public LazyAdapter4(Activity a, ArrayList<HashMap<String, String>> d) {
		super(a, d);
	}
}
