/*
 * Binds course-setting rows to a list view and reports edits of the planned student count through
 * InputDoneCallback. getView shows a group header on row 0 and on the row whose position equals
 * list1's size, and shows the work-type picker only for runStandard 1 courses. Touching a count
 * field stores that row in index, and only that row's MyTextWatcher reacts to typing: it passes
 * the number on, or reports it as too large. notifyChangeData refreshes the list and clears index,
 * so no field gets focus again after the refresh.
 */
package com.ralnoto.wisdomtreeformember.course.coursesetting;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;

import java.util.ArrayList;

public class CourseSettingAdapter extends BaseAdapter {
	private ArrayList<CourseSetDto> list;
	private ArrayList<CourseSetDto> list1;
	private View.OnClickListener onClickListener;
	private Context ctx;
	private InputDoneCallback inputDoneCallback;
	/**
	 * Row of the count field the user last touched, or -1 for none. It is set from the view tag on
	 * ACTION_UP and is the only row whose watcher acts or that regains focus on rebind.
	 */
	private int index = -1;
	private String count;
	private ViewUtil vUtil;
	private int green;
	private int gray_abb3bd;
	public CourseSettingAdapter(Context ctx,ArrayList<CourseSetDto> list,ArrayList<CourseSetDto> list1, View.OnClickListener onClickListener,InputDoneCallback inputDoneCallback) {
		super();
		this.list = list;
		this.list1 = list1;
		this.ctx = ctx;
		this.onClickListener = onClickListener;
		this.inputDoneCallback = inputDoneCallback;
		vUtil=ViewUtil.init();
		green = ctx.getResources().getColor(R.color.green00);
		gray_abb3bd = ctx.getResources().getColor(R.color.gray_abb3bd);
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(ctx, R.layout.item_course_setting_layout, null);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.line = convertView.findViewById(R.id.line);
			holder.course_name = (TextView) convertView.findViewById(R.id.course_name);
			holder.work_type = (TextView) convertView.findViewById(R.id.work_type);
			holder.isimport = (TextView) convertView.findViewById(R.id.isimport);
			holder.rl_work_type=(RelativeLayout) convertView.findViewById(R.id.rl_work_type);
			holder.selcted_count = (EditText) convertView.findViewById(R.id.selcted_count);
			holder.et_isimport = (TextView) convertView.findViewById(R.id.et_isimport);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CourseSetDto courseDto = list.get(position);
		holder.course_name.setText(courseDto.courseName);

		// A header opens each group: with a list1 of 3 items, rows 0 and 3 get a header. Its text
		// comes from that row's runStandard.
		if ((position == 0 || position == list1.size())) {
			vUtil.setIconVisible(View.VISIBLE,holder.type, holder.line);
			if (courseDto.runStandard == 1) {
				holder.type.setText("混合式课程");
			} else {
				holder.type.setText("在线式课程");
			}
		} else {
			vUtil.setIconVisible(View.GONE, holder.type, holder.line);
		}

		// The tag lets the shared click listener tell which row's work type was tapped. Imported
		// rows keep the label but lose the listener, so the work type can't be changed.
		if (courseDto.runStandard == 1) {
			vUtil.setIconVisible(View.VISIBLE, holder.rl_work_type);
			if(courseDto.isImport==1){//已引进，说明不能改
				holder.work_type.setOnClickListener(null);
			}else{
				holder.work_type.setOnClickListener(onClickListener);
			}
			holder.work_type.setTag(position);
			if (courseDto.runModel == 1) {
				holder.work_type.setText("统一参加直播课");
			} else if (courseDto.runModel == 2) {
				holder.work_type.setText("统一组织回看");
			} else if (courseDto.runModel == 3) {
				holder.work_type.setText("学生自行观看");
			}
		} else {
			vUtil.setIconVisible(View.GONE, holder.rl_work_type);
			//设置运行方式不可点击
			holder.work_type.setOnClickListener(null);
		}

		// The touch listener and the watcher read this tag to learn the row. Clearing focus stops
		// a recycled field from keeping the focus it had on another row.
		holder.selcted_count.setTag(position);
		holder.selcted_count.clearFocus();
		holder.selcted_count.setOnTouchListener(onTouchListener);

		// Imported rows show the count in a read-only text view in gray and hide the editable
		// field. Other rows show the editable field in green.
		if (courseDto.isImport == 1) {
			holder.isimport.setText("已引进");
			holder.selcted_count.setTextColor(gray_abb3bd);
			holder.work_type.setTextColor(gray_abb3bd);
			holder.et_isimport.setVisibility(View.VISIBLE);
			holder.selcted_count.setVisibility(View.GONE);
			holder.et_isimport.setText(courseDto.planStudentCount);
		} else {
			holder.et_isimport.setVisibility(View.GONE);
			holder.selcted_count.setVisibility(View.VISIBLE);
			holder.selcted_count.setText(TextUtils.isEmpty(courseDto.planStudentCount) ? "" : courseDto.planStudentCount);
			holder.work_type.setTextColor(green);
			holder.selcted_count.setTextColor(green);
			holder.isimport.setText("");
		}

		// After a rebind, such as a data refresh, focus goes back to the field the user was
		// editing.
		if(-1!=index){
			if(index==position ){
				holder.selcted_count.requestFocus();
			}
		}
		// The setText calls above run while the previous watcher is still attached. Its position
		// and tag check filters that out, and it is swapped here so that one recycled field never
		// drives watchers for several rows.
		if (holder.watcher != null) {
			holder.selcted_count.removeTextChangedListener(holder.watcher);
		}
		holder.watcher = new MyTextWatcher(position, holder);
		holder.selcted_count.addTextChangedListener(holder.watcher);
		// GO, DONE and NEXT report index, the last touched row, not this row's position. Returning
		// false keeps the keyboard's default handling.
		holder.selcted_count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId) {
				case EditorInfo.IME_ACTION_GO:
				case EditorInfo.IME_ACTION_DONE:
				case EditorInfo.IME_ACTION_NEXT:

					inputDoneCallback.inputDone(index);
					break;
				}
				return false;
			}
		});
		holder.work_type.setTag(position);
		return convertView;
	}

	/**
	 * Returns false so the EditText still takes focus and opens the keyboard after the touched row
	 * is recorded.
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_UP){
				index = (Integer) (view.getTag());
				inputDoneCallback.clickEditText(index);//点击输入框时通知回调
			}
			return false;
		}
	};
	/**
	 * list有数据变化时调用此方法
	 */
	public void notifyChangeData() {
		// Clearing index after the refresh means the rebind won't focus any field.
		this.notifyDataSetChanged();
		count = "";
		index = -1;//判断是不是同一个输入框
	}

	/**
	 * A watcher is added on every bind, replacing the previous one, and afterTextChanged checks both
	 * the touched row and the view's current tag.
	 */
	public class MyTextWatcher implements TextWatcher { 
		private int position;

		private ViewHolder holder;
		public MyTextWatcher(int position, ViewHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The watcher acts only when its row is the touched one and the holder is still bound
			// to that row, so rebinds and recycled views don't report stale edits.
			int tag = (Integer) holder.selcted_count.getTag();
			if(position == index && position == tag){
				count = s.toString();
				// Empty text counts as 0 and commas are removed before parsing. Text that parseInt
				// rejects, such as a value beyond int range, is treated as too large.
				count = TextUtils.isEmpty(count) ? "0" : count.replace(",", "");
				// Examples: "1,200" becomes 1200 and is accepted, and "100000" is too large. Only
				// the check uses the stripped text: inputedNum still receives the raw "1,200".
				boolean large;
				try {
					large = Integer.parseInt(count) > 99999;
				} catch (NumberFormatException e) {
					large = true;
				}
				if (large) {
					inputDoneCallback.inputLargeNum();
				} else {
					String sc=holder.selcted_count.getText().toString();
					inputDoneCallback.inputedNum(position,sc);//输入完数字后，把已输入数字与item信息传递
					// Keeps the cursor after the last character once the caller has been told the
					// value.
					int endIndex=sc==null?0:sc.length();//设置光标显示在结尾
					holder.selcted_count.setSelection(endIndex);
				}
			}
		}
	}

	/**
	 * Caches the row's views together with the watcher currently attached to its count field, so
	 * it can be removed on the next bind.
	 */
	public final class ViewHolder {
		public TextView type;
		public View line;
		public TextView course_name;
		public TextView work_type;
		public TextView isimport;
		public RelativeLayout rl_work_type;
		public EditText selcted_count;
		public TextView et_isimport;
		public MyTextWatcher watcher;
	}
}
