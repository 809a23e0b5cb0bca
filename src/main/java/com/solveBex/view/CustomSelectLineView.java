/*
 * Shows a list of stream lines as tappable rows, tracks the chosen index and reports picks through
 * OnItemClickListener. setLineList keeps the StreamLine list and passes the display names to
 * refreshView, which builds rows with addView. Each row's tag holds its index, and onClick reads
 * it back. When made visible in landscape, the view asks its grandparent to hide its controller by
 * reflection and animates its left margin in. setCurrentPosition highlights the row at
 * position2click, the index shared by onClick and getCurrentLineName.
 */
package com.solveBex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solveBex.bean.StreamLine;
import com.solveBex.util.AnimationUtil;
import com.solveBex.util.CollectionsUtil;
import com.example.commonvideoplayer.R;
import com.lantalio.common.util.base.MemoryCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CustomSelectLineView extends LinearLayout implements View.OnClickListener {
    private LinearLayout mRootView;
    private LinearLayout mContainer;
    private final Context mContext;
    private ArrayList<TextView> mTextViewLists;
    /**
     * Starts at 0 before any row is chosen, so a first tap on row 0 counts as a repeat.
     */
    private int position2click;
    private ArrayList<StreamLine> mLineList;

    public CustomSelectLineView(Context context) {
        this(context, null);
    }

    public CustomSelectLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSelectLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mRootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_select_view, this,true);
        mContainer = (LinearLayout) mRootView.findViewById(R.id.container);
        mTextViewLists = new ArrayList<>();

    }

    /**
     * Calls a public no-argument method by name. A null or void result becomes a new Object, and
     * any of the caught reflection errors gives null, so callers can tell a call that ran from a
     * method that was not found.
     */
    public static Object performMethod(Object obj, String methodName) {
        Object o;
        try {
            Class<?> c = obj.getClass();
            Method tt = c.getMethod(methodName);
            o = tt.invoke(obj);
            if (o == null) {
                o = new Object();
            }
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException | SecurityException | NoSuchMethodException e) {
            o = null;
        }
        return o;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            performMethod(getParent().getParent(), "hideController");
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The start margin is the cached SCREEN_HEIGHT value, parsed as an int.
            int width = Integer.parseInt(MemoryCache.getInstance().getCache(MemoryCache.MemoryKey.SCREEN_HEIGHT).toString());
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // These sizes are set on the same params object and take effect with the first
            // setLayoutParams call in the update listener.
            marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            marginLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // 从屏幕外滑入到屏幕宽度的三分之二处
            ValueAnimator animator = ValueAnimator.ofInt(width, dm.widthPixels / 3 * 2);
            // The end value divides before it multiplies: a display 1000 px wide gives 1000 / 3 =
            // 333, times 2 = 666, not 667.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = (int) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    marginLayoutParams.leftMargin = animatorValue;
                    setLayoutParams(marginLayoutParams);

                }
            });

            animator.setDuration(500);
            animator.setTarget(CustomSelectLineView.this);
            animator.start();
        }
    }

    /**
     * Not an override of ViewGroup.addView. The row is inflated without a parent, so its layout
     * params exist only after mContainer.addView, which is why they are read after adding. The
     * height is 60 dp in pixels, for example 120 px at density 2.
     */
    public void addView(String text, int position) {
        TextView textView2 = (TextView) LayoutInflater.from(mContext).inflate(R.layout.base_text_view, null);
        textView2.setText(text);
        textView2.setOnClickListener(this);
        mContainer.addView(textView2);
        textView2.setTag(position);
        mTextViewLists.add(textView2);

        LayoutParams params = (LayoutParams) textView2.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height =    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, mContext.getResources()
                .getDisplayMetrics());
        textView2.setLayoutParams(params);
    }

    public void setLineList(ArrayList<StreamLine> lineList) {
        mLineList = lineList;
        if (CollectionsUtil.isListEmpty(lineList)) {
            refreshView(null);
        } else {
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (StreamLine streamLine : lineList) {
                // Blank names show as "默认", but getCurrentLineName still returns the raw name.
                stringArrayList.add(TextUtils.isEmpty(streamLine.lineName) ? "默认" : streamLine.lineName);
            }
            refreshView(stringArrayList);
        }
    }

    /**
     * Rows are rebuilt only when the count changes. With the same count, texts are replaced in
     * place, so tags, listeners and colors stay. Example: three lines followed by three others
     * only updates the text; then two lines rebuild the rows with tags 0 and 1.
     */
    public void refreshView(ArrayList<String> list) {
        if (CollectionsUtil.isListEmpty(list)) {
            mContainer.removeAllViews();
            mTextViewLists.clear();
        } else {
            int childCount = mContainer.getChildCount();
            if (list.size() != childCount) {
                mContainer.removeAllViews();
                mTextViewLists.clear();
                for (int i = 0; i < list.size(); i++) {
                    addView(list.get(i), i);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (mTextViewLists.size() > 0 && i < mTextViewLists.size()) {
                        mTextViewLists.get(i).setText(list.get(i));
                    }
                }
            }
        }
    }

    public String getCurrentLineName() {
        if (CollectionsUtil.isListEmpty(mLineList))
            return null;
        if (position2click >= 0 && position2click < mLineList.size()) {
            StreamLine streamLine = mLineList.get(position2click);
            if (streamLine != null) {
                return streamLine.lineName;
            }
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // While the parent's loadLayout is visible, taps only show a toast and the view stays
        // open; the parent must contain that id.
        if (((ViewGroup) getParent()).findViewById(R.id.loadLayout).getVisibility() == View.VISIBLE) {
            Toast.makeText(getContext(),"缓冲中，请稍后", Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null && v.getTag() instanceof Integer) {
                // A new index is stored and reported, and tapping the current row reports -1.
                // Either way the view hides, even with no listener set.
                if (position2click != (int) v.getTag()) {
                    position2click = (int) v.getTag();
                    listener.onItemClick(v, (int)v.getTag());
                } else {
                    listener.onItemClick(v, -1);
                }
            }
            setVisibility(GONE);
        }
    }

    /**
     * Recolors only when position2click is in range; otherwise every row keeps its color.
     */
    public void setCurrentPosition() {
        if (position2click >= 0 && position2click < mTextViewLists.size()) {
            for (TextView view : mTextViewLists) {
                view.setTextColor(Color.WHITE);
            }
            mTextViewLists.get(position2click).setTextColor(mContext.getResources().getColor(R.color.commonn));
        }
    }
    public void setCurrentPosition(int position) {
        // The index is stored even when it is out of range, which later makes getCurrentLineName
        // return null.
        position2click = position;
        if (position2click >= 0 && position2click < mTextViewLists.size()) {
            for (TextView view : mTextViewLists) {
                view.setTextColor(Color.WHITE);
            }
            mTextViewLists.get(position2click).setTextColor(mContext.getResources().getColor(R.color.commonn));
        }
    }

    public void setVisibilityWithAnimation(int visibility, ViewPropertyAnimatorListener listener) {
        if (visibility == View.VISIBLE){
            // No boolean is passed, so the varargs overload uses the sHeight / 3 offset.
            AnimationUtil.getInstance().translateToShow(this, listener);
        } else {
            AnimationUtil.getInstance().translateToGone(this, listener);
        }
    }
}
