/*
 * Lists stream lines in a popup, with one tappable row per StreamLine, and reports which row was
 * picked. setLineList stores the list and builds the rows. Each row's tag holds its index, which
 * onClick reads to update position2click and notify the listener. position2click is shared with
 * getCurrentLineName and both setCurrentPosition methods, which recolour the rows so the chosen
 * one stands out and the rest are white.
 */
package com.solveBex.view;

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

import com.solveBex.bean.StreamLine;
import com.solveBex.util.CollectionsUtil;
import com.example.commonvideoplayer.R;

import java.util.ArrayList;

public class SpinnerLinePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mRootView;
    private OnItemClickListener listener;
    private ArrayList<TextView> mTextViewLists;
    private ArrayList<StreamLine> mLineList;
    /**
     * A value of -1 means no line is chosen yet, so the first tap on any row is reported as a
     * change.
     */
    private int position2click = -1;  //默认最开始选中的线路

    public SpinnerLinePopupWindow(Context mContext) {
        // Both shorter constructors pass through to the three-argument one, with 0 as defStyleAttr
        // where none is given.
        this(mContext, null, 0);
    }

    public SpinnerLinePopupWindow(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public SpinnerLinePopupWindow(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        init();
    }

    private void init() {
        mTextViewLists = new ArrayList<>();


        // Rows are added to this vertical layout in list order, so the child index, the tag and
        // the index in mTextViewLists all match.
        mRootView = new LinearLayout(mContext);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        setContentView(mRootView);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.SpinnerPopupAnimationn);
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }


    public void setLineList(ArrayList<StreamLine> list) {
        mLineList = list;
        if (CollectionsUtil.isListEmpty(list)) {
            refreshView(null);
        } else {
            refreshView(list);
        }
    }

    /**
     * Returns null when there is no list, nothing has been chosen, the index lies beyond the
     * current list, or the entry at that index is null.
     */
    public String getCurrentLineName() {
        String strName = null;
        if (!CollectionsUtil.isListEmpty(mLineList) && position2click >= 0
                && position2click < mLineList.size()) {
            StreamLine streamLine = mLineList.get(position2click);

            if (streamLine != null) {
                strName = streamLine.lineName;
            }
        }

        return strName;
    }


    private void refreshView(ArrayList<StreamLine> list) {

        if (CollectionsUtil.isListEmpty(list)) {
            mRootView.removeAllViews();
            mTextViewLists.clear();
        } else {

            int childCount = mRootView.getChildCount();

            // A new count rebuilds every row; an equal count only rewrites the labels and keeps
            // the rows, tags and colours. Going from three lines to three others only relabels,
            // while going to four rebuilds. position2click is not reset on either path.
            if (list.size() != childCount) {
                mRootView.removeAllViews();
                mTextViewLists.clear();
                for (int i = 0; i < list.size(); i++) {
                    addView(list.get(i), i);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (mTextViewLists.size() > 0 && i < mTextViewLists.size()) {
                        String lineName = list.get(i).lineName;
                        mTextViewLists.get(i).setText(TextUtils.isEmpty(lineName) ? "默认" : lineName);
                    }
                }
            }


        }
    }

    private void addView(StreamLine info, int position) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.jiaochen_spinner_item, null, false);
        TextView textView = (TextView) view.findViewById(R.id.textview);

        // An empty or null name is shown as 默认.
        textView.setText(TextUtils.isEmpty(info.lineName) ? "默认" : info.lineName);

        view.setOnClickListener(this);
        view.setTag(position);

        mRootView.addView(view);

        mTextViewLists.add(textView);
    }

    public int getViewHeight() {
        // Assumes each row is 30dp tall. For example, three rows give 90dp, which is 270 pixels at
        // a density of 3.
        return CollectionsUtil.isListEmpty(mTextViewLists) ? 0 :
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTextViewLists.size() * 30, mContext.getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The popup closes on every tap. When no listener is set, position2click is left
        // unchanged.
        dismiss();
        if (listener != null && view.getTag() instanceof Integer) {
            // A tap on a different row stores and reports its index. A tap on the current row
            // reports -1, so the caller need not restart the same line.
            if (position2click != (int) view.getTag()) {
                position2click = (int) view.getTag();
                listener.onItemClick(view, (int) view.getTag());
            } else {
                listener.onItemClick(view, -1); //设置当前线路就不重新播了
            }
        }
    }


    /**
     * 强制视图变成position2click的指定颜色,
     */
    public void setCurrentPosition() {
        // Does nothing when position2click is -1 or beyond the rows, so the current colours are
        // left as they are.
        if (position2click >= 0 && position2click < mTextViewLists.size()) {
            for (TextView view : mTextViewLists) {
                view.setTextColor(Color.WHITE);
            }
            mTextViewLists.get(position2click).setTextColor(mContext.getResources().getColor(R.color.commonn));
        }
    }

    /**
     * 强制视图变成指定颜色
     *
     * @param actualPosition 实际的视图index
     */
    public void setCurrentPosition(int actualPosition) {
        // The index is stored even when it is out of range, so a later tap on any row counts as a
        // change.
        this.position2click = actualPosition;
        if (position2click >= 0 && position2click < mTextViewLists.size()) {
            for (TextView view : mTextViewLists) {
                view.setTextColor(Color.WHITE);
            }
            mTextViewLists.get(position2click).setTextColor(mContext.getResources().getColor(R.color.commonn));
        }
    }


    /**
     * position is the tapped row's index, or -1 when the row already chosen was tapped again.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
