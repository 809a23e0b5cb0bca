/*
 * Shows a list of search keywords, one per row. Each row inflates the search item layout and
 * writes the keyword at its position into the search_name text view.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;

import java.util.List;

/**
 * 查找用户的搜索历史，每行一条关键字
 */
public class SearchHistoryAdapter extends MyBaseAdapter<String> {
	private Context c;
	private List<String> keys;

	public SearchHistoryAdapter(Context c, List<String> keys) {
		super(c, keys);
		this.c = c;
		this.keys = keys;
	}

	@Override
	public View getView(int position, View v, ViewGroup container) {
		// A recycled row is reused when the list passes one in, so only a null view is inflated; a
		// reused row just gets its text replaced.
		if (v == null) {
			v = LayoutInflater.from(c).inflate(R.layout.adapter_search_item, null);
		}
		((TextView) v.findViewById(R.id.search_name)).setText(keys.get(position));
		return v;
	}
}
