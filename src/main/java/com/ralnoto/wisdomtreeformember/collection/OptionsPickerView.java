/*
 * Picker dialog with a single wheel built from a list of strings. The constructor inflates the
 * layout into the base view's content container, finds the OK button and the wheel, gives the
 * wheel an adapter, and then attaches listeners. setListener needs the views that findView found,
 * so this order must stay. Pressing OK passes the wheel's current index to the options listener
 * when one is set and dismisses the picker in either case.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.widget.BasePickerView;
import com.ralnoto.wisdomtreeformember.widget.WheelView;

import java.util.List;

public class OptionsPickerView extends BasePickerView implements View.OnClickListener, OnItemSelectedListener {
	private Button tv_ok= null;
	private WheelView view = null;
	private ArrayWheelAdapter adapter =null;
	private OnItemSelectedListener listener =null;

	public OptionsPickerView(Context context, List<String> addresss) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
		//初始化控件
		findView();
		//设置数据
		initData(addresss);
		//设置监听
		setListener();
	}

	private void findView(){
		tv_ok=(Button) findViewById(R.id.ok);
		view = (WheelView)findViewById(R.id.options);
	}

    private void initData(List<String> address){
		adapter=new ArrayWheelAdapter(address);
		view.setAdapter(adapter);
		// The wheel starts non-cyclic; setCyclic can change this after construction.
		view.setCyclic(false);
	}

	private void setListener(){
		view.setOnItemSelectedListener(this);
		tv_ok.setOnClickListener(this);
	}


	/**
	 * option1 becomes the wheel's current index in the list given to the constructor.
	 */
	public void setSelectOptions(int option1) {
		view.setCurrentItem(option1);
	}

	public void setCyclic(boolean cyclic){
		view.setCyclic(cyclic);
	}
	/**
	 * With no options listener the tap only dismisses the picker, so no selection is reported.
	 */
	@Override
	public void onClick(View v) {
		if (optionsSelectListener != null) {
			int optionsCurrentItem = view.getCurrentItem();
			optionsSelectListener.onOptionsSelect(optionsCurrentItem);
		}
		dismiss();
	}

	/**
	 * Set only through setOnoptionsSelectListener; onClick checks it for null before calling it.
	 */
	private OnOptionsSelectListener optionsSelectListener = null;
	public void setOnoptionsSelectListener(
			OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options);
	}

	/**
	 * The wheel calls this on each selection, and the index is passed on only when listener is not
	 * null.
	 */
	@Override
	public void onItemSelected(int index) {
		if (listener!=null){
			listener.onItemSelected(index);
		}
	}

}
