/*
 * Shows the subcategories of one top-level category and opens SubCat_Fragment for the one tapped.
 * The "No" argument plus one picks both a fixed label and the id passed to
 * TempDatabaseAdapter.SubCategories. Each returned row becomes a map for LazyAdapter3, with the
 * second column as title, the label as body and the first column as name. The parallel lists items
 * (first column as int) and items1 (second column as string) follow mainlist's order, so a clicked
 * position indexes all three.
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
public class Poem_Fragment extends Fragment {

	private String Temp_name;
	Integer value;
	private String type;
	TempDatabaseAdapter db;
	ArrayList<Integer> items;
	ArrayList<String> items1;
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
		// Sets the shared static MainActivity.chk to 2; the click handler sets it again before
		// switching fragments.
		MainActivity.chk = 2;		
		
			setTitle("قائمة");
			
			// Get value from the fragment arguments
			value = getArguments().getInt("No")+1;
			// Values outside 1 to 12 leave type null, and that null is then put as the body of
			// every row.
			if (value==1) {
				type = "الخضار";
			} else if (value==2) {
				type = "الفواكه";
			}else if (value==3) {
				type = "الفواكه";
			}else if (value==4) {
				type = "الحبوب والبقوليات";
			}else if (value==5) {
				type = "المشروبات";
			}else if (value==6) {
				type = "المنتجات النباتية والحيوانية";
			}else if (value==7) {
				type = "الحلويات";
			}else if (value==8) {
				type = "الزيوت والدهون";
			}else if (value==9) {
				type = "البهارات والتوابل";
			}else if (value==10) {
				type = "الأسماك والبحريات";
			}else if (value==11) {
				type = "المأكولات السريعة";
			}else if (value==12) {
				type = "المأكولات الشعبية";
			}
			
			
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
			Cursor c = db
					.SubCategories(value);
			
			
			items = new ArrayList<Integer>();
			items1 = new ArrayList<String>();
			items.clear();
			items1.clear();

			// mainlist is a field built once per instance, so clearing it stops rows from doubling
			// if onActivityCreated runs again.
			mainlist.clear();

			
				// if cursor is not null it is not empty
				if (c.moveToFirst()) {
					do {
						// fetch data according to selected category
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(KEY_TITLE,c.getString(1) );
						map.put(KEY_BODY,type );
						map.put(KEY_NAME,c.getString(0) );
						// Both id and name lists grow in the same step as mainlist, keeping the
						// three aligned by position.
						items.add(c.getInt(0));
						items1.add(c.getString(1));
						mainlist.add(map);
					} while (c.moveToNext());
				}
			
			c.close();
			db.close();
			ListView list = (ListView)getActivity().findViewById(R.id.list);
			
			// Getting adapter
			LazyAdapter3 adapter = new LazyAdapter3(getActivity(), mainlist);
			// The adapter is set on a ListView looked up again in the activity's layout, not on
			// the list field.
			list.setAdapter(adapter);
			
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					MainActivity.chk = 2;	

					Fragment newFragment = new SubCat_Fragment();
					Bundle args = new Bundle();
					// We can set values into the bundle
					args.putString("CatName", items1.get(position));
					args.putInt("SubCat", items.get(position));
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
