/*
 * Builds a vertical list of selectable rows, one per stream line, inside the container of an
 * inflated layout. setLineList turns StreamLine entries into display names and passes them to
 * refreshView. refreshView rebuilds the rows only when their count changes; otherwise it renames
 * the existing rows in place. Each row stores its index as a tag, so onClick can report that index
 * and keep it in position2click. setCurrentPosition and getCurrentLineName also read
 * position2click, but clicks and refreshes never recolour rows, so the caller must call
 * setCurrentPosition to show the highlight.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.AnimationUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;

import java.util.ArrayList;

public class CustomSelectLineView extends LinearLayout implements View.OnClickListener {

    private final Context mContext;
    private LinearLayout mRootView;
    private LinearLayout mContainer;
    /**
     * Kept in the same order as the rows in mContainer, so entry i is the TextView of row i;
     * addView and refreshView keep the two in step.
     */
    private ArrayList<TextView> mTextViewLists;
    /**
     * Index of the selected row, starting at 0; onClick, both setCurrentPosition overloads and
     * getCurrentLineName all read or write it.
     */
    private int position2click;
    private OnItemClickListener listener;
    /**
     * Kept only so getCurrentLineName can map position2click back to its StreamLine.
     */
    private ArrayList<StreamLine> mLineList;

    public CustomSelectLineView(Context context) {
        this(context, null);
    }

    public CustomSelectLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSelectLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // With attachToRoot set to true, inflate returns the root passed in, so mRootView refers
        // to this view and the layout's children hang directly under it.
        mRootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_select_view, this, true);
        mContainer = (LinearLayout) mRootView.findViewById(R.id.container);
        mTextViewLists = new ArrayList<>();


    }

    /**
     * Takes a String, so it is a new overload rather than an override of ViewGroup.addView; it
     * appends one row to mContainer, not to this view, made of a 60dp text and a 1dp divider.
     */
    public void addView(String name, int position) {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(mContext);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setText(name);
        View view = new View(mContext);
        view.setBackgroundColor(Color.parseColor("#333333"));
        ll.addView(tv);
        ll.addView(view);
        ll.setOnClickListener(this);
        ll.setBackgroundResource(R.drawable.new_video_selector);
        // onClick reads this tag back as the row index, so it must equal the row's position in
        // mContainer and in mTextViewLists.
        ll.setTag(position);
        // 分割线
        LayoutParams lLayoutParams = (LayoutParams) view.getLayoutParams();
        // Reading the divider's params only works because ll.addView has already given it
        // LinearLayout params; before that, getLayoutParams would be null.
        lLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics());
        lLayoutParams.width = LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lLayoutParams);
        // 文本
        LayoutParams layoutParams = (LayoutParams) tv.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, mContext.getResources().getDisplayMetrics());
        tv.setLayoutParams(layoutParams);
        // ll gets its layout params only once it is added here, which is why its height is set
        // afterwards.
        mContainer.addView(ll);
        mTextViewLists.add(tv);
        // 容器
        LayoutParams lParams = (LayoutParams) ll.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // 61dp covers the 60dp text plus the 1dp divider.
        lParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61, mContext.getResources().getDisplayMetrics());
        ll.setLayoutParams(lParams);
    }


    public void setLineList(ArrayList<StreamLine> list) {
        this.mLineList = list;
        // A null or empty list clears every row.
        if (CollectionsUtil.isListEmpty(list)) {
            refreshView(null);
        } else {
            ArrayList<String> lineName = new ArrayList<>();
            for (StreamLine line : list) {
                // A null or empty lineName is shown as "默认", but getCurrentLineName still returns
                // the raw value.
                lineName.add(TextUtils.isEmpty(line.lineName) ? "默认" : line.lineName);
            }
            refreshView(lineName);
        }
    }

    public void refreshView(ArrayList<String> list) {
        if (CollectionsUtil.isListEmpty(list)) {
            mContainer.removeAllViews();
            mTextViewLists.clear();
        } else {
            int childCount = mContainer.getChildCount();
            // For example, 3 rows and 3 new names keep the views, their listeners and their
            // colours, and only swap the text; 3 rows and 2 names remove everything and build 2
            // fresh white rows.
            if (list.size() != childCount) {
                mContainer.removeAllViews();
                mTextViewLists.clear();
                for (int i = 0; i < list.size(); i++) {
                    addView(list.get(i), i);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (mTextViewLists.size() > 0&&i<mTextViewLists.size()) {
                        mTextViewLists.get(i).setText(list.get(i));
                    }
                }
            }

        }
    }

    public String getCurrentLineName(){
        // Returns null when no list is set, when position2click is out of range or when the entry
        // is null.
        if (!CollectionsUtil.isListEmpty(mLineList) && position2click >= 0 && position2click < mLineList.size()) {
            StreamLine streamLine = mLineList.get(position2click);
            if (streamLine!=null) {
                return streamLine.lineName;
            }
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored entirely and position2click is not updated.
        if (listener != null && v.getTag() instanceof Integer) {
            // Tapping the row that is already selected reports -1 and keeps the stored index.
            // Since position2click starts at 0, a first tap on row 0 also reports -1.
            if (position2click != (int) v.getTag()) {
                position2click = (int) v.getTag();
                listener.onItemClick(v, (int) v.getTag());
            }else {
                listener.onItemClick(v,-1);
            }
        }
    }

    public void setCurrentPosition() {
        // Paints every row white, then the stored row green, so exactly one row is highlighted.
        if (position2click >= 0&&position2click<mTextViewLists.size()) {
            for (TextView textView : mTextViewLists) {
                textView.setTextColor(Color.WHITE);
            }
            mTextViewLists.get(position2click).setTextColor(mContext.getResources().getColor(R.color.green));
        }
    }

    public void setCurrentPosition(int position) {
        // Out-of-range values such as -1 are stored anyway: colouring is skipped and
        // getCurrentLineName then returns null.
        position2click = position;
        if (position2click >= 0&&position2click<mTextViewLists.size()) {
            for (TextView textView : mTextViewLists) {
                textView.setTextColor(Color.WHITE);
            }
            mTextViewLists.get(position2click).setTextColor(mContext.getResources().getColor(R.color.green));
        }
    }

    public void setVisibilityWithAnimation(int visibility, ViewPropertyAnimatorListener listener) {
        // Any value other than VISIBLE, including INVISIBLE, runs the hide animation.
        if (visibility == View.VISIBLE) {
            AnimationUtil.getInstance().translateToShow(this, listener);
        } else {
            AnimationUtil.getInstance().translateToGone(this, listener);
        }
    }
}
