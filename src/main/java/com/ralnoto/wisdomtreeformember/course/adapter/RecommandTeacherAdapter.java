/*
 * Backs a flat list whose rows are recommended courses. The rows before `dataWait.size()` count as
 * waiting, and those from that index on are shown as forbidden. Each row is a horizontal scroll
 * row with a course card and a delete button. Delete taps go to the item listener with the row
 * position. Card taps arrive through `onClick` and are forwarded only while `isScroll` is false.
 * The host sets the open row with `setScrollView` so `doScroll` can move it.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.util.List;

import org.xutils.x;

public class RecommandTeacherAdapter extends MyBaseAdapter<Recommand> implements InterfaceUtil
        .OnScrollEventListener {

    private Context c = null;
    /**
     * `dataWait` is used only for its size, the boundary index in `data` where forbidden rows
     * start; it must be non-null when rows are bound.
     */
    private List<Recommand> data = null, dataWait = null;
    private OnWhichItemClickListener listener = null;
    private double money = 0;
    private String price = null;
    private MyHorizontalScrollView currentScroll = null;
    private boolean isScroll = false;
    private boolean isScrolled = false;
    private OnCourseClickListener openListener = null;
    /**
     * Created once so every row's card container is one screen width wide.
     */
    private LinearLayout.LayoutParams param;
    private TimeUtils tUtil;

    public RecommandTeacherAdapter(Context c, List<Recommand> dataWait, List<Recommand> data) {
        super(c, data);
        this.c = c;
        this.dataWait = dataWait;
        this.data = data;
        param = new LinearLayout.LayoutParams(CommonTool.getScreenWidth(c),
                LinearLayout.LayoutParams.MATCH_PARENT);
        tUtil = TimeUtils.getInstance();
    }

    public void setDeleteListener(OnWhichItemClickListener listener) {
        this.listener = listener;
    }

    public void setOpenListener(OnCourseClickListener listener) {
        this.openListener = listener;
    }

    @Override
    public int getCount() {
        // Counts this class's own `data` field rather than anything held by the base adapter.
        return data == null ? 0 : data.size();
    }

    @Override
    public View getView(final int position, View v, ViewGroup container) {
        ViewHolder view = null;
        // New rows inflate and cache their views in the tag; recycled rows reuse that holder.
        if (v == null) {
            v = LayoutInflater.from(c).inflate(R.layout.adapter_recommand_teacher_item, null);
            view = new ViewHolder();
            view.hsv = (MyHorizontalScrollView) v.findViewById(R.id.hsv);
            view.container = (RelativeLayout) v.findViewById(R.id.recommand_container);
            view.container.setLayoutParams(param);
            view.tv_courseName = (TextView) v.findViewById(R.id.recommand_teacher_course_name);
            view.tv_detail = (TextView) v.findViewById(R.id.recommand_teacher_detail);
            view.tv_num = (TextView) v.findViewById(R.id.recommand_teacher_nums);
            view.tv_no = (TextView) v.findViewById(R.id.tv_no);
            view.tv_time = (TextView) v.findViewById(R.id.recommand_teacher_time);
            view.iv_pic = (ImageView) v.findViewById(R.id.recommand_teacher_pic);
            view.iv_start = (ImageView) v.findViewById(R.id.recommand_teacher_start);
            view.bt_delete = (ImageView) v.findViewById(R.id.recommand_teacher_delete);
            view.iv_tip = (ImageView) v.findViewById(R.id.recommand_forbid_tip);
            v.setTag(view);
        } else {
            view = (ViewHolder) v.getTag();
        }
        // items after the waiting ones are shown as forbidden
        if (position == dataWait.size()) {
            view.tv_no.setVisibility(View.VISIBLE);
        } else {
            view.tv_no.setVisibility(View.GONE);
        }
        // In the same case, positions 0 and 1 get a selected `iv_start` and no tip, and positions
        // 2 and up show the tip with `iv_start` unselected.
        if (position >= dataWait.size()) {
            view.iv_tip.setVisibility(View.VISIBLE);
            view.iv_start.setSelected(false);
        } else {
            view.iv_tip.setVisibility(View.GONE);
            view.iv_start.setSelected(true);
        }
        Recommand recommand = data.get(position);
        x.image().bind(view.iv_pic,
                CommonTool.formSmallImagePath(recommand.courseImg));
        // Resets a recycled row to its start offset and rebinds its listener and position, so taps
        // report this row.
        view.hsv.scrollTo(0, 0);
        view.hsv.setOnScrollEventListener(this);
        view.hsv.setPosition(position);
        // Only rows with status 0 get `setScroll(true)`; every other status is set to false.
        if (recommand.status == 0) {
            view.hsv.setScroll(true);
        } else {
            view.hsv.setScroll(false);
        }
        view.tv_courseName.setText(recommand.courseName);
        // A null price counts as 0, and the int cast truncates, so 49.9 shows as "¥49" while 0
        // shows nothing.
        money = recommand.importPrice == null ? 0.0 : recommand.importPrice;
        price = money == 0 ? "" : "¥" + (int) money;
        if (recommand.courseType == 1) {
        view.tv_detail.setText(" • 精选  " + price);
        } else if (recommand.courseType == 2) {
            view.tv_detail.setText(" • 共享  " + price);
        } else {
            view.tv_detail.setText(price);
        }
        view.tv_num.setText(recommand.startsLevel + "");
        view.tv_time.setText(tUtil
                 .timeToNianYueRi(recommand.time, false));
        // Set on every bind because `position` is captured, and a recycled view may now be another
        // row.
        view.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWhichItemClick(position);
                }
            }
        });
        return v;
    }

    private class ViewHolder {
        TextView tv_time = null, tv_courseName = null, tv_num = null,
                tv_detail = null, tv_no = null;
        ImageView iv_pic = null, iv_start = null,
                bt_delete = null, iv_tip = null;
        MyHorizontalScrollView hsv = null;
        RelativeLayout container = null;
    }

    @Override
    public MyHorizontalScrollView getScrollView() {
        return currentScroll;
    }

    @Override
    public void setScrollView(MyHorizontalScrollView currentScroll) {
        this.currentScroll = currentScroll;
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public boolean isScroll() {
        return isScroll;
    }

    @Override
    public void doScroll(int index) {
        if (currentScroll != null) {
            currentScroll.scrollView(index);
        }
    }

    @Override
    public void onClick(MyHorizontalScrollView hsv, int position) {
        // Taps are dropped while `isScroll` is true; the first argument is always 0.
        if (openListener != null && !isScroll) {
            openListener.onCourseClick(0, position);
        }
    }

    public void setScrolled(boolean isScrolled) {
        this.isScrolled = isScrolled;
    }

    public boolean getScrolled() {
        return isScrolled;
    }
}
