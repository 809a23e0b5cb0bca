// Stand-in for the WheelView library (com.wx.wheelview), written from this project's calls: a picker
// list of its adapter's rows, the selected row in the style's selected colour and size.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class WheelView<T> extends ListView {

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public float textSize = 16;
        public float selectedTextSize = 16;
    }

    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mWheelSize = 3;
    private int mSelection = 0;
    private BaseAdapter mWheelAdapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        invalidateViews();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
    }

    public void setSelection(int selection) {
        mSelection = selection;
        super.setSelection(selection);
        invalidateViews();
    }

    public void setWheelAdapter(final BaseAdapter adapter) {
        mWheelAdapter = adapter;
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mWheelAdapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return mWheelAdapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = mWheelAdapter.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    boolean selected = position == mSelection;
                    ((TextView) view).setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
                    ((TextView) view).setTextSize(selected ? mStyle.selectedTextSize : mStyle.textSize);
                }
                return view;
            }
        });
        super.setSelection(mSelection);
    }
}
