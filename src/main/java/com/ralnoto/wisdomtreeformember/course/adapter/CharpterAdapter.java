/*
 * Adapter over a list of Character values built on MyBaseAdapter; getView hands back the recycled
 * view it receives unchanged, binding no data, and its ViewHolder class declares no fields.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;

import java.util.List;

public class CharpterAdapter extends MyBaseAdapter<Character> {
	private Context c = null;
	private List<Character> data = null;

	public CharpterAdapter(Context c, List<Character> data) {
		super(c, data);
		this.c = c;
		this.data = data;
	}

	@Override
	public View getView(int position, View v, ViewGroup container) {
		return v;
	}

	private class ViewHolder {}
}
