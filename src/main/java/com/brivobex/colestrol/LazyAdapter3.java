/*
 * Feeds a list of string maps to a list view, one row per map, showing each map's values under
 * Poem_Fragment's title and body keys. A row is inflated from list_row only when the list hands
 * none back for reuse, and its two text views are refilled either way.
 */
package com.brivobex.colestrol;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

// Shows each row's title and body.
public class LazyAdapter3 extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;

	public LazyAdapter3(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			// attachToRoot is false because the list view adds the row itself.
			vi = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		}
		((TextView) vi.findViewById(R.id.title)).setText(data.get(position).get(Poem_Fragment.KEY_TITLE));
		((TextView) vi.findViewById(R.id.body)).setText(data.get(position).get(Poem_Fragment.KEY_BODY));
		return vi;
	}
}
