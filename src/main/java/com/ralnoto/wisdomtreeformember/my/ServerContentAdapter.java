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
 * 服务内容列表：第 0 行是分类标题，问题从第 1 行起（第 i 行是第 i-1 个问题）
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
	public int getCount() {
		return data == null || data.size() == 0 ? 0 : data.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : data.get(position - 1);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		return position != 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup container) {
		if (v == null) {
			v = LayoutInflater.from(c).inflate(R.layout.adapter_server_content_item, null);
		}
		TextView tv = (TextView) v.findViewById(R.id.tv_question_title);
		if (position == 0) {
			tv.setText(data.get(0).questionSort);
		} else {
			tv.setText(data.get(position - 1).questionTitle);
		}
		return v;
	}
}
