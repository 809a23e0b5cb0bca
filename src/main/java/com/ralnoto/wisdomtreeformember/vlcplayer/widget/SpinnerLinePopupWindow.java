/*
 * Popup list of clickable text rows stacked in a vertical LinearLayout, filled either with stream
 * line names through setLineList or with subtitle language labels through setSubtiltle. Both paths
 * build rows with addView, which tags each row with its index and keeps its TextView in a parallel
 * list. A tap dismisses the popup and reports the tagged index only when the selection changes.
 * setCurrentPosition then colors the selected row green and the others white.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.SubtiltleInfo;

import java.util.ArrayList;
import java.util.List;

public class SpinnerLinePopupWindow extends PopupWindow implements View.OnClickListener {
    private LinearLayout mRootView;
    private ArrayList<StreamLine> mLineList;
    /**
     * Holds the TextView of each row in the same order as mRootView's children, so entry i belongs
     * to the row tagged i.
     */
    private ArrayList<TextView> mTextViewLists;
    private Context mContext;
    /**
     * Index of the last selection; -1 means none. It is kept when rows are rebuilt and is read by
     * getCurrentLineName and setCurrentPosition.
     */
    private int position2click = -1;


    public SpinnerLinePopupWindow(Context context) {
        this(context, null);
    }

    public SpinnerLinePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init always runs and the popup starts with an empty root.
     */
    public SpinnerLinePopupWindow(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mTextViewLists = new ArrayList<TextView>();

        mRootView = new LinearLayout(mContext);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        this.setContentView(mRootView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.SpinnerPopupAnimation);
        // A non-null background lets PopupWindow dismiss on outside touches and on the back key,
        // together with the two settings below.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    /**
     * Keeps the list for getCurrentLineName, then redraws the rows; an empty list clears every
     * row.
     */
    public void setLineList(ArrayList<StreamLine> mLineList) {
        this.mLineList = mLineList;
        if (CollectionsUtil.isListEmpty(mLineList)) {
            refreshView(null);
        } else {
            refreshView(mLineList);
        }
    }

    /**
     * Rebuilds every row from the languages: 0 shows Chinese, -2 shows the hide label, and 1 or
     * any other value shows English. mLineList is left unchanged.
     */
    public void setSubtiltle(List<SubtiltleInfo> list) {
        if (CollectionsUtil.isListEmpty(list)) {
            mRootView.removeAllViews();
            mTextViewLists.clear();
        } else {
            mRootView.removeAllViews();
            mTextViewLists.clear();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                SubtiltleInfo mInfo = list.get(i);
                String n;
                if (mInfo.language == 0) {
                    n = "中文";
                } else if (mInfo.language == 1) {
                    n = "英文";
                } else if (mInfo.language == -2) {
                    n = "隐藏";
                } else {
                    n = "英文";
                }
                addView(n, i);
            }
        }
    }

    /**
     * Reads mLineList at position2click, not the row texts. It returns null when no list is set,
     * when the index is out of range or when the entry is null.
     */
    public String getCurrentLineName() {
        String lineName = null;
        if (!CollectionsUtil.isListEmpty(mLineList) && position2click >= 0 && position2click < mLineList.size()) {
            StreamLine sl = mLineList.get(position2click);
            if (null != sl) {
                lineName = sl.lineName;
            }
        }
        return lineName;
    }

    /**
     * When the new list has as many entries as there are rows, only the texts change and each row
     * keeps its tag and color. Any other size rebuilds every row. An empty name shows the default
     * label either way.
     */
    private void refreshView(ArrayList<StreamLine> lList) {
        if (CollectionsUtil.isListEmpty(lList)) {
            mRootView.removeAllViews();
            mTextViewLists.clear();
        } else {
            int count = mRootView.getChildCount();
            if (null != lList && lList.size() == count) {
                for (int i = 0; i < lList.size(); i++) {
                    if (mTextViewLists.size() > 0 && i < mTextViewLists.size()) {
                        String name = lList.get(i).lineName;
                        TextView mCurTextView = mTextViewLists.get(i);
                        if (TextUtils.isEmpty(name)) {
                            name = "默认";
                        }
                        mCurTextView.setText(name);
                    }
                }
            } else {
                mRootView.removeAllViews();
                mTextViewLists.clear();
                for (int i = 0; i < lList.size(); i++) {
                    addView(lList.get(i).lineName, i);
                }
            }
        }
    }

    private void addView(String name, int position) {
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.jiaochen_spinner_item, null, false);
        TextView mTextView = (TextView) mLayout.findViewById(R.id.textview);
        mTextView.setText(TextUtils.isEmpty(name) ? "默认" : name);
        mLayout.setOnClickListener(this);
        // The tag is the index that onClick passes to the listener.
        mLayout.setTag(position);
        mRootView.addView(mLayout);
        mTextViewLists.add(mTextView);
    }

    /**
     * Gives 30 dp per row converted to pixels. For example, 3 rows give 90 dp, which is 180 px at
     * density 2, and no rows give 0.
     */
    public int getViewHeight() {
        return CollectionsUtil.isListEmpty(mTextViewLists) ? 0 : (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mTextViewLists.size() * 30,
                mContext.getResources().getDisplayMetrics());
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View v, int p);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Always dismisses first. The listener fires only when it is set and the tapped row differs
     * from position2click, so tapping the current row only closes the popup. Without a listener
     * the selection is not stored. Row colors are not changed here.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (null != listener && v.getTag() instanceof Integer && position2click != (Integer) v.getTag()) {
            position2click = (Integer) v.getTag();
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Does nothing when position2click is outside the rows, so earlier colors stay. Otherwise the
     * selected row turns green unless its text is the hide label, and every other row turns white.
     */
    public void setCurrentPosition() {
        if (position2click >= 0 && position2click < mTextViewLists.size()) {
            int len = mTextViewLists.size();
            for (int i = 0; i < len; i++) {
                if (i == position2click && !TextUtils.equals("隐藏", mTextViewLists.get(position2click).getText().toString())) {
                    mTextViewLists.get(position2click).setTextColor(mContext.getResources().getColor(R.color.green));
                } else {
                    mTextViewLists.get(i).setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Stores the index without calling the listener, then recolors the rows.
     */
    public void setCurrentPosition(int position) {
        position2click = position;
        setCurrentPosition();
    }
}
