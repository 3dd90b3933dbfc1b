/*
 * Lists the items of one subcategory and opens Last_Fragment for the one tapped. It reads
 * "CatName" and "SubCat" from its arguments and queries TempDatabaseAdapter.SubCat with the
 * subcategory id. Each row becomes one map for LazyAdapter3, with the fourth column as title, the
 * category name as body and the first column as name. items collects the second column as ints in
 * the same order, so a click at position n passes items.get(n) as "Poem" and n as "Poss".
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
public class SubCat_Fragment extends Fragment {

	private String Temp_name;
	private int Sub_Cat_No;
	Integer value;
	private String Cat_Name;
	TempDatabaseAdapter db;
	ArrayList<Integer> items;
	ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
	static final String KEY_TITLE = "title";
	static final String KEY_BODY = "Body";
	static final String KEY_NAME = "Name";
	
	ListView list;
	LazyAdapter3 adapter;
	
	private ArrayAdapter<String> listAdapter;
	private ListView mainListView;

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
		// Sets the shared static MainActivity.chk to 2; the click handler sets it again.
		MainActivity.chk = 2;		
		
			setTitle("قائمة");
			
			// Get values from the fragment arguments
			Cat_Name = getArguments().getString("CatName");
			// getInt returns 0 if "SubCat" was not put.
			Sub_Cat_No = getArguments().getInt("SubCat");
			
			mainListView = (ListView) getActivity().findViewById(R.id.list);
			
			TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
			
			// open database
			
			try {
				// A failed open is only logged; the query below still runs.
				db.open();
			} catch (SQLException sQE) {
				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sQE);
			} catch (IOException IoE) {
				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", IoE);
			}
			// fetch full data of selected category
			Cursor c = db.SubCat(Sub_Cat_No);
			
			items = new ArrayList<Integer>();
			items.clear();

			// mainlist is a field built once per instance, so clearing it stops rows from doubling
			// if onActivityCreated runs again.
			mainlist.clear();

			
				// if cursor is not null it is not empty
				if (c.moveToFirst()) {
					do {
						// fetch data according to selected category
						HashMap<String, String> map = new HashMap<String, String>();
						// Title is the fourth column and name the first, while the body is the
						// same category name on every row.
						map.put(KEY_TITLE,c.getString(3) );
						map.put(KEY_BODY,Cat_Name );
						map.put(KEY_NAME,c.getString(0) );
						// The second column, not the first shown as name, is the id handed to
						// Last_Fragment; it must stay in step with mainlist.
						items.add(c.getInt(1));
						mainlist.add(map);
					} while (c.moveToNext());
				}
			
			c.close();
			db.close();
			ListView list = (ListView)getActivity().findViewById(R.id.list);
			
			// Getting adapter
			LazyAdapter3 adapter = new LazyAdapter3(getActivity(), mainlist);
			list.setAdapter(adapter);
			
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					MainActivity.chk = 2;	

					Fragment newFragment = new Last_Fragment();
					Bundle args = new Bundle();
					// We can set values into the bundle
					args.putInt("Poem", items.get(position));
					args.putInt("Poss", position);
					// No "Args" key is put, so Last_Fragment reads 0 for it.
					newFragment.setArguments(args);
					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager
							.beginTransaction()
							.replace(R.id.frame_container, newFragment, null)
							.addToBackStack(null).commit();

				}
			});
	}

	public void setTitle(CharSequence title) {
		getActivity().getActionBar().setTitle(title);
	}

	/**
	 * Not a Fragment callback. When called, it finishes the activity if the fragment back stack is
	 * empty; otherwise it pops the top entry.
	 */
	public void onBackPressed() {

		if (getFragmentManager().getBackStackEntryCount() == 0) {

			getActivity().finish();

		} else {
			getFragmentManager().popBackStack();
		}
	}
}
