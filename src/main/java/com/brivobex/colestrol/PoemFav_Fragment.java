/*
 * Lists favourite entries. It opens TempDatabaseAdapter and runs FavList with the "Name" argument.
 * Only if that returns a row does it fill mainlist from Fav(), one map per row, with the first
 * column as title and name and the second as body. LazyAdapter4 renders mainlist, and items keeps
 * the same first-column values in the same order, so a click at position n reads items.get(n). A
 * click opens Last_Fragment on the back stack, with that value parsed as an int id.
 */
package com.brivobex.colestrol;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class PoemFav_Fragment extends Fragment {

	private String Temp_name;
	/**
	 * The "Name" argument, used both as the FavList filter and as "ArabicName" for the next
	 * fragment.
	 */
	String value;
	TempDatabaseAdapter db;
	ArrayList<String> items;
	ArrayList<String> items1;
	ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
	static final String KEY_TITLE = "title";
	static final String KEY_BODY = "Body";
	static final String KEY_NAME = "Name";
	
	ListView list;
	LazyAdapter4 adapter;
	
	private ArrayAdapter<String> listAdapter;
	private ListView mainListView;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.poem_fragment, container,
				false);
		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// load the ad view
		AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		setTitle("قائمة");
		
		// Get value from the fragment arguments
		value = 	getArguments().getString("Name");
		mainListView = (ListView) getActivity().findViewById(R.id.list);
		
		TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
		// open database
		
		try {
			// A failed open is only logged; the queries below still run.
			db.open();
		} catch (SQLException sQE) {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sQE);
		} catch (IOException IoE) {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", IoE);
		}
		// fetch full data of selected category
		 Cursor c = db.FavList(value);
		 items = new ArrayList<String>();
		 items.clear();
		mainlist.clear();

		// if cursor is not null it is not empty
		if (c.moveToFirst()) {
			// Taken from the first column of FavList's first row and passed on to Last_Fragment as
			// "Name".
			Temp_name = c.getString(0).toString();
			Cursor cc = db.Fav() ;
			
			if (cc.moveToFirst()) {
				do {
					// fetch data according to selected category
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(KEY_TITLE,cc.getString(0) );
					map.put(KEY_BODY,cc.getString(1) );
					map.put(KEY_NAME,cc.getString(0) );
					// items must stay in step with mainlist, because a click position indexes
					// both.
					items.add(cc.getString(0));
					mainlist.add(map);
				} while (cc.moveToNext());
		}
			// The inner cursor is closed inside the branch, the only place it is opened.
			cc.close();
		}
		c.close();
		db.close();
		ListView list = (ListView)getActivity().findViewById(R.id.list);
		
		// Getting adapter
		LazyAdapter4 adapter = new LazyAdapter4(getActivity(), mainlist);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Fragment newFragment = new Last_Fragment();
				Bundle args = new Bundle();
				// We can set values into the bundle
				args.putString("Name", Temp_name);
				// Last_Fragment reads this 2 in onCreateView.
				args.putInt("Args", 2);
				args.putString("ArabicName", value);
				// The id is put as an int under Poem, as Last_Fragment reads it.
				args.putInt("Poem", Integer.parseInt(items.get(position)));
				
				newFragment.setArguments(args);
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager
						.beginTransaction()
						.replace(R.id.frame_container, newFragment, null)
						.addToBackStack(null).commit();
			}
		});
	}

	/**
	 * The title is set on the hosting activity's action bar.
	 */
	public void setTitle(CharSequence title) {
		getActivity().getActionBar().setTitle(title);
	}
}
