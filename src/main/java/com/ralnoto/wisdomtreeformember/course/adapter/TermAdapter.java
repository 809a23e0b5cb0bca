/*
 * Feeds an expandable list in which each group is a course recommendation (Recommand) and its
 * children are the people who recommended it, with at most three shown. The constructor reads the
 * current user's id and permission from UserShared and caches colors, icons and TimeUtils.
 * getGroupView and getChildView both compare stored ids with that user id to label the user as
 * "我", and the group's isImport flag decides which reviewer rows, recommender panels and divider
 * lines appear. update swaps in a new list and triggers a redraw. The "+n" counter gets the
 * caller's click listener, with the group position in the counter's tag.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.RecommandPerson;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.util.List;

import org.xutils.x;

public class TermAdapter extends BaseExpandableListAdapter {
    private Context c = null;
    private List<Recommand> data = null;
    /**
     * True only when the stored permission equals 3, and then the reviewer label in getGroupView
     * can read "审核人：我".
     */
    private boolean isManager = false;
    private String id = null;
    private View.OnClickListener onClickListener;

    /**
     * money and price are scratch values that getGroupView overwrites for every group it draws.
     */
    private double money = 0.0;
    private String price = null;
    private int greenTxt;
    private int grayTxt;
    private Drawable selectedIcon;
    private Drawable importIcon;
    private TimeUtils tUtil;

    public TermAdapter(Context c, List<Recommand> data, View.OnClickListener onClickListener) {
        this.c = c;
        this.data = data;

        UserShared sp = new UserShared(c);
        this.onClickListener = onClickListener;
        id = sp.getId();
        if (sp.getPermission() == 3) {
            isManager = true;
        }
        greenTxt = c.getResources().getColor(R.color.green00);
        grayTxt = c.getResources().getColor(R.color.gray_txt);
        selectedIcon = c.getResources().getDrawable(R.drawable.selected_icon);
        importIcon = c.getResources().getDrawable(R.drawable.import_icon);
        tUtil = TimeUtils.getInstance();
    }

    /**
     * Stores the given list reference itself, then notifyDataSetChanged makes the list redraw its
     * groups and children from it.
     */
    public void update(List<Recommand> recommandList) {
        this.data = recommandList;
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int k = 0;
        // A null data list or a null recommender list gives a group no children.
        if (data != null && data.get(groupPosition).recommendJSON != null) {
            k = data.get(groupPosition).recommendJSON.size();
        }
        // At most three recommenders are shown per group
        return k > 3 ? 3 : k;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (data == null)
            return null;
        // Returns the recommender at childPosition, or null when data or the group's recommender
        // list is null.
        return data.get(groupPosition).recommendJSON == null ? null : data.get(groupPosition).recommendJSON.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses the child holder type declared in RecommandManagerAdapter, and its fields are
        // filled here from adapter_seled_child_item.
        RecommandManagerAdapter.ViewChildHolder view;
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.adapter_seled_child_item, null);
            view = new RecommandManagerAdapter.ViewChildHolder();
            view.iv_head = (ImageView) convertView.findViewById(R.id.recommand_manager_head);
            view.tv_name_position = (TextView) convertView.findViewById(R.id.recommand_manager_name_position);
            view.line = convertView.findViewById(R.id.line_divedTerm);
            view.ll_yin = (LinearLayout) convertView.findViewById(R.id.recommand_manager_yin);
            convertView.setTag(view);
        } else {
            view = (RecommandManagerAdapter.ViewChildHolder) convertView.getTag();
        }

        RecommandPerson recommandManager = data.get(groupPosition).recommendJSON.get(childPosition);
        // The uid is turned into a string by concatenation so it can be compared with the stored
        // user id. A match shows "我" in green, optionally with the position.
        if (TextUtils.equals(id, "" + recommandManager.uid)) {
            if (!TextUtils.isEmpty(recommandManager.pos)) {
                view.tv_name_position.setText("我" + " • " + recommandManager.pos);
            } else {
                view.tv_name_position.setText("我");
            }
            view.tv_name_position.setTextColor(greenTxt);
        } else {
            // For other people, name and position are joined with " • " when both are present.
            // Otherwise whichever one is present is shown, and the text is set to empty when
            // neither is, so a recycled row keeps no stale text.
            if (!TextUtils.isEmpty(recommandManager.name) && !TextUtils.isEmpty(recommandManager.pos)) {
                view.tv_name_position.setText(recommandManager.name + " • " + recommandManager.pos);
            } else if (!TextUtils.isEmpty(recommandManager.name)) {
                view.tv_name_position.setText(recommandManager.name);
            } else if (!TextUtils.isEmpty(recommandManager.pos)) {
                view.tv_name_position.setText(recommandManager.pos);
            } else {
                view.tv_name_position.setText("");
            }
            view.tv_name_position.setTextColor(grayTxt);
        }

        ViewUtil.init().showCircleImage(recommandManager.imgUrl, view.iv_head);

        // The divider appears only under the last visible child of a non-imported group. With 5
        // recommenders only 3 children exist, so it goes under childPosition 2. With 2
        // recommenders it goes under childPosition 1. Imported groups never show it.
        if (data.get(groupPosition).isImport == 0 && data.get(groupPosition).recommendJSON.size() > 0) {
            if (data.get(groupPosition).recommendJSON.size() > 3) {
                if (childPosition == 2) {
                    view.line.setVisibility(View.VISIBLE);
                } else {
                    view.line.setVisibility(View.GONE);
                }
            } else {
                if (childPosition == data.get(groupPosition).recommendJSON.size() - 1) {
                    view.line.setVisibility(View.VISIBLE);
                } else {
                    view.line.setVisibility(View.GONE);
                }
            }
        } else {
            view.line.setVisibility(View.GONE);
        }
        // The child's ll_yin panel is shown only for groups whose isImport is 0.
        if (data.get(groupPosition).isImport == 0) {
            view.ll_yin.setVisibility(View.VISIBLE);
        } else {
            view.ll_yin.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (data == null)
            return null;
        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("NewApi")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewGroupHolder view;
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.adapter_term_group_item, null);
            view = new ViewGroupHolder();
            view.tv_check = (TextView) convertView.findViewById(R.id.term_pass_name);
            view.tv_detail = (TextView) convertView.findViewById(R.id.term_detail);
            view.tv_level = (TextView) convertView.findViewById(R.id.term_level);
            view.tv_name = (TextView) convertView.findViewById(R.id.term_names);
            view.tv_num = (TextView) convertView.findViewById(R.id.term_nums);
            view.tv_time = (TextView) convertView.findViewById(R.id.term_time);

            view.iv_pic = (ImageView) convertView.findViewById(R.id.term_pic);
            view.select_status = (ImageView) convertView.findViewById(R.id.select_status);

            view.rl_yin = (RelativeLayout) convertView.findViewById(R.id.term_yin);

            view.line = convertView.findViewById(R.id.line);

            view.rl_bg = (RelativeLayout) convertView.findViewById(R.id.term_bg);
            convertView.setTag(view);
        } else {
            view = (ViewGroupHolder) convertView.getTag();
        }

        Recommand info = data.get(groupPosition);

        // isImport 1 marks an imported course: it gets the import icon, an empty reviewer label,
        // no recommender panel and a visible line. Any other value takes the selected-icon path.
        if (info.isImport == 1) {
            view.tv_check.setText("");
            view.select_status.setBackground(importIcon);
            view.rl_yin.setVisibility(View.GONE);
            view.line.setVisibility(View.VISIBLE);
        } else {
            view.line.setVisibility(View.GONE);

            // The label reads "审核人：我" only when the user is a manager and the group's checkUID, as
            // a string, equals the user's id. Otherwise it shows the reviewer's name, or nothing
            // after the prefix when the name is empty.
            if (isManager && id.equals("" + info.checkUID)) {
                view.tv_check.setText("审核人：我");
                view.tv_check.setTextColor(greenTxt);
            } else {
                view.tv_check.setText("审核人：" + (TextUtils.isEmpty(info.checkName) ? "" : info.checkName));
                view.tv_check.setTextColor(grayTxt);
            }
            // The reviewer label is visible only when checkUID is non-null and checkName is
            // non-empty. When it is hidden, the line is shown in its place.
            if (info.checkUID != null && !TextUtils.isEmpty(info.checkName)) {
                view.tv_check.setVisibility(View.VISIBLE);
            } else {
                view.tv_check.setVisibility(View.GONE);
                view.line.setVisibility(View.VISIBLE);
            }
            view.rl_yin.setVisibility(View.VISIBLE);
            view.select_status.setBackground(selectedIcon);
        }
        // This check runs after both branches, so a group with no recommenders always hides
        // rl_yin, whatever its isImport value.
        if (info.recommendJSON == null || info.recommendJSON.size() <= 0) {
            view.rl_yin.setVisibility(View.GONE);
        }

        // A null or zero importPrice shows no price. Otherwise the price is truncated to whole
        // units, e.g. 99.9 → "¥99". A courseType other than 1 or 2 clears tv_detail.
        money = info.importPrice == null ? 0 : info.importPrice;
        price = money == 0 ? "" : "¥" + (int) money;
        if (info.courseType == 1) {
            view.tv_detail.setText("• 精选  " + price);
        } else if (info.courseType == 2) {
            view.tv_detail.setText("• 共享  " + price);
        } else {
            view.tv_detail.setText("");
        }
        view.tv_level.setText("" + info.startsLevel);
        view.tv_name.setText(info.courseName);
        view.tv_time.setText(tUtil.timeToNianYueRi(info.time, false));

        // Recommenders beyond the first three are summarised as "+n"
        if (info.recommendJSON != null && info.recommendJSON.size() > 3) {
            view.tv_num.setVisibility(View.VISIBLE);
            // For example, 5 recommenders show "+2". The group position is put in the counter's
            // tag so the shared listener can tell which group was tapped.
            view.tv_num.setText("+" + (info.recommendJSON.size() - 3));
            view.tv_num.setOnClickListener(onClickListener);
            view.tv_num.setTag(groupPosition);
        } else {
            view.tv_num.setVisibility(View.GONE);
        }

        // xUtils loads the course image from the path built by CommonTool.formSmallImagePath into
        // iv_pic.
        x.image().bind(view.iv_pic, CommonTool.formSmallImagePath(info.courseImg));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are only their positions, so they are not reported as stable across
        // data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views in the row's tag on first inflation of adapter_term_group_item.
     */
    private class ViewGroupHolder {
        TextView tv_time = null;
        TextView tv_check = null;
        TextView tv_name = null;
        TextView tv_level = null;
        TextView tv_detail = null;
        TextView tv_num = null;

        ImageView iv_pic = null;
        ImageView select_status = null;

        RelativeLayout rl_yin = null;
        View line;

        RelativeLayout rl_bg = null;
    }
}
