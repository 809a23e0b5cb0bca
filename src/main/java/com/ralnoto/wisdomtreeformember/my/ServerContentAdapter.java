/*
 * Lists QuestionInfo items, one row per question showing its questionTitle. A row is inflated only
 * when no recycled view is passed in; otherwise the existing row is just relabelled.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.customs.bean.QuestionInfo;

import java.util.List;

/**
 * 服务内容列表：每行一个问题的标题
 */
public class ServerContentAdapter extends MyBaseAdapter<QuestionInfo> {
	private Context c;
	private List<QuestionInfo> data;

	public ServerContentAdapter(Context c, List<QuestionInfo> data) {
		super(c, data);
		this.c = c;
		this.data = data;
	}

	@Override
	public View getView(int position, View v, ViewGroup container) {
		if (v == null) {
			// Because the parent is null here, the root element's layout attributes from the XML
			// are not turned into layout params for the list.
			v = LayoutInflater.from(c).inflate(R.layout.adapter_server_content_item, null);
		}
		((TextView) v.findViewById(R.id.tv_question_title)).setText(data.get(position).questionTitle);
		return v;
	}
}
