/*
 * Shows one food record from TempDatabaseAdapter.Food in a WebView as right-to-left HTML, and lets
 * the user zoom the text, share it and step to the previous or next record id. onCreateView reads
 * the "Args" argument. onActivityCreated then reads "Poem" as the starting id, loads and renders
 * that record, and wires the five image buttons. The next and back handlers repeat the same open,
 * query, close and render steps on the shared value field, kept between 0 and items.size(). Record
 * columns are held in instance fields, so the share button sends whatever was rendered last.
 */
package com.brivobex.colestrol;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class Last_Fragment extends Fragment {

	/**
	 * Static, so every instance shares it; only its size is used here, as the upper bound checked
	 * by the next button.
	 */
	static ArrayList<Integer> items = new ArrayList<Integer>();
	int[] ID = new int[500];
	String[] lis = new String[500];
	private TextView mainText, txtPlus, txthead;
	private ArrayAdapter<String> listAdapter;
	private ListView mainListView;
	private WebView wv;
	private int ff; 
	/**
	 * Columns of the record on screen, overwritten on every load and read again by the share
	 * handler.
	 */
	private String unit, cal, size, newmain;
	private ImageView minus, plus, share, before, next;
	/**
	 * Current record id; the next and back handlers change it in place, so it carries over from
	 * one click to the next.
	 */
	Integer value, favmark = 0;
	
	String Name, ArabicName;
	private int Args;
	Integer Position;
	static int i = 0, v1 = 0;
	private String newHead;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.last_fragment, container,
				false);
		// Read before the view exists; getInt returns 0 when the key is absent, as when
		// SubCat_Fragment opens this fragment.
		Args = getArguments().getInt("Args");
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// load the ad view
		AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Sets the shared static MainActivity.chk to 2, as the list fragments also do.
		MainActivity.chk = 2;		
		
			// the shared list holds 741 placeholder entries used as the navigation bound
			items.clear();
			for (int i = 0; i < 741; i++) {
				items.add(0);
			}
			value = getArguments().getInt("Poem");
			// "Poss" reads as 0 when PoemFav_Fragment opens this fragment, since it never puts
			// that key.
			Position = getArguments().getInt("Poss");
			
			setTitle("النص");
			
			ff = 25;

			mainText = (TextView) getActivity().findViewById(R.id.maintextview);
			
			minus = (ImageView) getActivity().findViewById(R.id.img_minus);
			plus = (ImageView) getActivity().findViewById(R.id.img_plus);
			share = (ImageView) getActivity().findViewById(R.id.img_share);
			next = (ImageView) getActivity().findViewById(R.id.img_next);
			before = (ImageView) getActivity().findViewById(R.id.img_back);
			
			wv = (WebView) getActivity().findViewById(R.id.wV);
			
			// fetch data from database
			TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
			// open database
			
			try {
				// A failed open is only logged; the query below still runs on the same adapter.
				db.open();
			} catch (SQLException sQE) {
				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sQE);
			} catch (IOException IoE) {
				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", IoE);
			}

			newmain = " ";
			Cursor c = db.Food(value);
			// With several rows the last one wins; with none, newmain stays a single space and
			// unit, size and cal keep their earlier values, which are null on the first load.
			if (c.moveToFirst()) {
				do {
					// fetch data according to selected category
					newmain = c.getString(3);
					unit = c.getString(0);
					size = c.getString(4);
					cal = c.getString(5);
					favmark = c.getInt(3);
				} while (c.moveToNext());
			}
			// The cursor is closed before the database it reads from.
			c.close();
			db.close();

			// The body holds the food name, then size followed by unit, then calories. The same
			// template appears again in the next and back handlers, so any change must be made in
			// all three places.
			wv.loadDataWithBaseURL(
					"",
					"<body dir='rtl' style='text-align:justify'><h3><font color='green'><b>النوع : </b></font> "
							+ newmain
							+ "<br><font color='green'><b> الحجم / الوزن :</b></font> "
							+ size
							+ " <font color='green'><b>"
							+ unit
							+ "</b></font><br><font color='green'><b>السعرات الحرارية"
							+ " : </b></font> " + cal + "</body>", "text/html",
					"UTF-8", "");


			// code for Zoom out the text
			minus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final WebSettings settings = wv.getSettings();
					// Text zoom is a percentage, 100 by default; each click takes off 10, for
					// example 100 to 90, and no lower limit is checked here.
					settings.setTextZoom(settings.getTextZoom() - 10);
				}
			});

			// code for Zoom in the text
			plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final WebSettings settings = wv.getSettings();
					// Each click adds 10 to the zoom percentage, for example 90 to 100, with no
					// upper limit checked here.
					settings.setTextZoom(settings.getTextZoom() + 10);
				}
			});

			// Code For Next RecipesName
			next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The id is raised before the check: from 740 one click loads 741, and a
					// further click gives 742, which fails the check below.
					value = value + 1;
					
					// Ids from 1 up to 741, the size of items, reach the query.
					if (value <= items.size()) {
						TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
						// open database
						
						try {
							db.open();
						} catch (SQLException sQE) {
							Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sQE);
						} catch (IOException IoE) {
							Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", IoE);
						}
			
						newmain = " ";
						Cursor c = db.Food(value);
						if (c.moveToFirst()) {
							do {
								// fetch data according to selected category
								newmain = c.getString(3);
								unit = c.getString(0);
								size = c.getString(4);
								cal = c.getString(5);
								favmark = c.getInt(3);
							} while (c.moveToNext());
						}
						c.close();
						db.close();
			
						wv.loadDataWithBaseURL(
								"",
								"<body dir='rtl' style='text-align:justify'><h3><font color='green'><b>النوع : </b></font> "
										+ newmain
										+ "<br><font color='green'><b> الحجم / الوزن :</b></font> "
										+ size
										+ " <font color='green'><b>"
										+ unit
										+ "</b></font><br><font color='green'><b>السعرات الحرارية"
										+ " : </b></font> " + cal + "</body>", "text/html",
								"UTF-8", "");
					} else {
						// Past the end, the id stays at the last one loaded, 741.
						value = items.size();
					}
					
				}

			});

			
			// Code for Back RecipesName
			before.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// From 1 a click loads id 0. From 0 the id drops to -1, and the else branch
					// sets it back to 0 without reloading, so record 0 stays on screen.
					value = value - 1;

					if (value >= 0) {

						TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
						// open database
						
						try {
							db.open();
						} catch (SQLException sQE) {
							Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sQE);
						} catch (IOException IoE) {
							Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", IoE);
						}
			
						newmain = " ";
						Cursor c = db.Food(value);
						if (c.moveToFirst()) {
							do {
								// fetch data according to selected category
								newmain = c.getString(3);
								unit = c.getString(0);
								size = c.getString(4);
								cal = c.getString(5);
								favmark = c.getInt(3);
							} while (c.moveToNext());
						}
						c.close();
						db.close();
			
						wv.loadDataWithBaseURL(
								"",
								"<body dir='rtl' style='text-align:justify'><h3><font color='green'><b>النوع : </b></font> "
										+ newmain
										+ "<br><font color='green'><b> الحجم / الوزن :</b></font> "
										+ size
										+ " <font color='green'><b>"
										+ unit
										+ "</b></font><br><font color='green'><b>السعرات الحرارية"
										+ " : </b></font> " + cal + "</body>", "text/html",
								"UTF-8", "");
					} else {
						value = 0;

					}
					
				}
			});

			// code for share the text
			share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(
							Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// The subject is the app name resource.
					String shareBody = getString(R.string.app_name);
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
							shareBody);
					// Only newmain is shared, after a newline; size, unit and calories are left
					// out of the text.
					sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n"
							+ newmain.toString());
					startActivity(Intent.createChooser(sharingIntent,
							"Share via"));
				}
			});

	}

	/**
	 * The title is set on the hosting activity's action bar.
	 */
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
