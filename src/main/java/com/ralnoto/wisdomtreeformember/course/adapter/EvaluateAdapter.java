/*
 * Lists evaluations. Each row shows the evaluator's name, time and text, and its head picture is
 * bound through xUtils. The row's views are found once and cached in a ViewHolder kept as the
 * view's tag, so recycled rows skip the lookups.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.vo.Evaluate;

import java.util.List;

import org.xutils.x;

public class EvaluateAdapter extends MyBaseAdapter<Evaluate>{
	private Context c = null;
	private List<Evaluate> data = null;
	public EvaluateAdapter(Context c, List<Evaluate> data) {
		super(c, data);
		this.c = c;
		this.data = data;
	}
	@Override
	public View getView(int position, View v, ViewGroup container) {
		ViewHolder view = null;
		if(v==null){
			// Inflated without a parent only when no recycled view is given; later calls reuse the
			// view and read its holder from the tag.
			v = LayoutInflater.from(c).inflate(R.layout.adapter_evaluate_item, null);
			view = new ViewHolder();
			view.tv_evaluate = (TextView) v.findViewById(R.id.evaluate_evaluate);
			view.tv_name = (TextView) v.findViewById(R.id.evaluate_name);
			view.tv_time  =(TextView) v.findViewById(R.id.evaluate_time);
			view.iv_head = (ImageView) v.findViewById(R.id.evaluate_head);
			v.setTag(view);
		}else{
			view = (ViewHolder) v.getTag();
		}
		
		view.tv_name.setText(data.get(position).name);
		view.tv_time.setText(data.get(position).time);
		view.tv_evaluate.setText(data.get(position).evaluate);
		// Bound with xUtils' default image options, unlike the adapters that pass their own.
		x.image().bind(view.iv_head, data.get(position).pic);
		return v;
	}

	private class ViewHolder{
		ImageView iv_head = null;
		TextView tv_name = null;
		TextView tv_time = null;
		TextView tv_evaluate = null;
	}
}
