/*
 * Backs a list of courses that are waiting for review, followed by courses shown as forbidden;
 * each row is a horizontal scroll row holding the course card and a delete button. `dataWait` and
 * `data` are kept by reference: `data` drives the rows, and `dataWait.size()` marks where the
 * forbidden part begins. Delete taps go to the item listener with the row position. Taps on the
 * scroll row reach `onClick`, and are passed on only while `isScroll` is false. The host tracks
 * the open row through `setScrollView`, so that `doScroll` can move it.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.RecommandPerson;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.OnClickWhichTypeListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseClickListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.util.List;

import org.xutils.x;

/**
 * Also serves as the scroll-event listener for every group row's `MyHorizontalScrollView`, so its
 * scroll state is shared by all rows rather than kept per row.
 */
public class RecommandManagerAdapter extends BaseExpandableListAdapter implements InterfaceUtil.OnScrollEventListener {

    private Context c = null;
    private List<Recommand> data = null;
    /**
     * Scratch values overwritten on every group bind; they hold no per-row state between calls.
     */
    private double money = 0;
    private String price = null;
    /**
     * Row chosen by the host; `doScroll` acts only on it, and nothing happens while it is null.
     */
    private MyHorizontalScrollView currentScroll = null;
    private boolean isScroll = false;
    private boolean isScrolled = false;
    /**
     * Built once in the constructor, so each group's content container is exactly one screen width
     * wide.
     */
    private LinearLayout.LayoutParams param;
    private TimeUtils tUtil;
    private int greenTxt, grayTxt;
    /**
     * Read once at construction; a user id that changes later is not picked up by this adapter.
     */
    private String userId;
    private OnWhichItemClickListener listener = null;
    private OnClickWhichTypeListener typeListener = null;
    private OnCourseClickListener openListener = null;

    /**
     * Swaps in the caller's list reference and redraws; later changes to that list show up only
     * after another `notifyDataSetChanged`.
     */
    public void update(List<Recommand> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnWhichItemClickListener listener) {
        this.listener = listener;
    }

    public void setTypeListener(OnClickWhichTypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public void setOpenListener(OnCourseClickListener listener) {
        this.openListener = listener;
    }

    public RecommandManagerAdapter(Context c, List<Recommand> data) {
        this.c = c;
        this.data = data;
        param = new LinearLayout.LayoutParams(CommonTool.getScreenWidth(c),
                LinearLayout.LayoutParams.MATCH_PARENT);
        userId = new UserShared(c).getId();
        greenTxt = c.getResources().getColor(R.color.green00);
        grayTxt = c.getResources().getColor(R.color.gray_txt);
        tUtil = TimeUtils.getInstance();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // at most three recommenders are listed per course
        return data == null ? 0 : (data.get(groupPosition).recommendJSON == null ? 0 :
                (data.get(groupPosition).recommendJSON.size() > 3 ? 3 :
                        data.get(groupPosition).recommendJSON.size()));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Not capped at three itself; the list asks only for indices below `getChildrenCount`.
        return data == null ? null : (data.get(groupPosition).recommendJSON == null ? null : data
                .get(groupPosition).recommendJSON.get(childPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; `hasStableIds` returns false, so they are not treated as
        // identities.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v,
                             ViewGroup parent) {
        ViewChildHolder view = null;
        // Inflates and looks up views only for a fresh row; recycled rows reuse the holder stored
        // in the tag.
        if (v == null) {
            v = LayoutInflater.from(c).inflate(R.layout.adapter_recommand_manager_child_item,
                    null);
            view = new ViewChildHolder();
            view.tv_name_position = (TextView) v.findViewById(R.id
                    .recommand_manager_name_position);
            view.iv_head = (ImageView) v.findViewById(R.id.recommand_manager_head);
            view.line = v.findViewById(R.id.line);
            v.setTag(view);
        } else {
            view = (ViewChildHolder) v.getTag();
        }
        RecommandPerson item = data.get(groupPosition).recommendJSON.get(childPosition);
        // Shows the name only, the pos only, or "name • pos"; the current user's name is "我" in
        // green.
        view.tv_name_position.setTextColor(grayTxt);
        if (TextUtils.isEmpty(item.name)) {
            if (!TextUtils.isEmpty(item.pos)) {
                view.tv_name_position.setText(item.pos);
            } else {
                // Both fields empty still sets "", so text from a recycled row does not linger.
                view.tv_name_position.setText("");
            }
        } else {
            if (TextUtils.isEmpty(item.pos)) {
                // `uid` is turned into a string to compare with the stored id; e.g. uid 42 matches
                // userId "42".
                if (TextUtils.equals(userId, item.uid + "")) {
                    view.tv_name_position.setText("我");
                    view.tv_name_position.setTextColor(greenTxt);
                } else {
                    view.tv_name_position.setText(item.name);
                }
            } else {
                // the current user is shown as "我" in green
                if (TextUtils.equals(userId, item.uid + "")) {
                    view.tv_name_position.setText("我 • " + item.pos);
                    view.tv_name_position.setTextColor(greenTxt);
                } else {
                    view.tv_name_position.setText(item.name + " • " + item.pos);
                    view.tv_name_position.setTextColor(grayTxt);

                }
            }
        }
        ViewUtil.init().showCircleImage(item.imgUrl, view.iv_head);
        // Compares against the full recommender list size, not the capped child count, so the
        // divider appears only under the child at the list's final index.
        if (childPosition == data.get(groupPosition).recommendJSON.size() - 1) {
            view.line.setVisibility(View.VISIBLE);
        } else {
            view.line.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data == null ? null : data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View v,
                             ViewGroup parent) {
        ViewGroupHolder view = null;
        if (v == null) {
            v = LayoutInflater.from(c).inflate(R.layout.adapter_recommand_manager_group_item, null);
            view = new ViewGroupHolder();
            view.hsv = (MyHorizontalScrollView) v.findViewById(R.id.hsv);
            view.hsv.setOnScrollEventListener(this);
            view.ll_container = (LinearLayout) v.findViewById(R.id.recommand_manager_container);
            view.ll_container.setLayoutParams(param);
            view.tv_detail = (TextView) v.findViewById(R.id.recommand_manager_detail);
            view.tv_name = (TextView) v.findViewById(R.id.recommand_manager_course_name);
            view.tv_level = (TextView) v.findViewById(R.id.recommand_manager_nums);
            view.tv_time = (TextView) v.findViewById(R.id.recommand_manager_time);
            view.iv_delete = (ImageView) v.findViewById(R.id.recommand_manager_delete);
            view.iv_pic = (ImageView) v.findViewById(R.id.recommand_manager_pic);
            view.iv_pass = (ImageView) v.findViewById(R.id.recommand_manager_pass);
            view.tv_num = (TextView) v.findViewById(R.id.recommand_manager_person_num);
            v.setTag(view);
        } else {
            view = (ViewGroupHolder) v.getTag();
        }
        // Listeners are set again on every bind because `groupPosition` is captured when bound,
        // and a recycled view may now show another group.
        view.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWhichItemClick(groupPosition);
                }
            }
        });
        view.iv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.onClickWhichType(true, groupPosition);
                }
            }
        });
        view.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    typeListener.onClickWhichType(false, groupPosition);
                }
            }
        });
        view.hsv.setPosition(groupPosition);
        // Puts a recycled row back at its start offset, so it does not open in the scrolled state
        // of the group it last showed.
        view.hsv.scrollTo(0, 0);
        view.tv_name.setText(data.get(groupPosition)
                .courseName);
        view.tv_level.setText(data.get(groupPosition).startsLevel + "");
        // A null `importPrice` counts as 0.
        money = data.get(groupPosition).importPrice == null ? 0.0 : data.get(groupPosition)
                .importPrice;
        // The cast truncates: 99.8 gives "¥99", while 0 gives an empty string and no price is
        // shown.
        price = money == 0 ? "" : "¥" + (int) money;
        // Type 1 and type 2 get a label before the price; any other type shows the price alone.
        if (data.get(groupPosition).courseType == 1) {
            view.tv_detail.setText(" • 精选  " + price);
        } else if (data.get(groupPosition).courseType == 2) {
            view.tv_detail.setText(" • 共享  " + price);
        } else {
            view.tv_detail.setText(price);
        }
        view.tv_time.setText(tUtil
                .timeToNianYueRi(data.get(groupPosition).time, false));
        x.image().bind(view.iv_pic,
                CommonTool.formSmallImagePath(data.get(groupPosition).courseImg));
        if (data.get(groupPosition).isSel2Verify) {
            view.iv_pass.setImageResource(R.drawable.pass_yes);
        } else {
            view.iv_pass.setImageResource(R.drawable.pass_no);
        }
        // The default label is replaced when more than three recommenders exist; e.g. 5 gives
        // "+2", the count left out of the three children.
        view.tv_num.setText("推荐人");
        if (data.get(groupPosition).recommendJSON != null) {
            if (data.get(groupPosition).recommendJSON.size() > 3) {
                view.tv_num.setText("+" + (data.get(groupPosition).recommendJSON.size() - 3));
            }
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewGroupHolder {
        TextView tv_time = null, tv_name = null, tv_level = null, tv_detail = null, tv_num = null;
        MyHorizontalScrollView hsv = null;
        LinearLayout ll_container = null;
        ImageView iv_pic = null;
        ImageView  iv_pass = null, iv_delete = null;
    }

    public static class ViewChildHolder {
        ImageView iv_head = null;
        TextView tv_name_position = null;
        View line = null;
        LinearLayout ll_yin = null;
    }

    public MyHorizontalScrollView getScrollView() {
        return currentScroll;
    }

    public void setScrollView(MyHorizontalScrollView currentScroll) {
        this.currentScroll = currentScroll;
    }

    /**
     * While true, taps reported through `onClick` are not passed on to the open listener.
     */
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
        // The first argument passed to `onCourseClick` is always 0; `position` is the one the row
        // got from `setPosition`.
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
