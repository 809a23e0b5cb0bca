/*
 * Lists teachers with an avatar, name, college and the titles of their courses, each title wrapped
 * in 《》. The titles go into two LinearLayouts: the first holds at most three, and the second holds
 * every title when there are more than three. A text toggle switches which of the two layouts is
 * shown. The expand state is stored on each Entity through getIsExpand/setIsExpand, so a row
 * restores its own state when it is rebound after recycling.
 */
package com.ralnoto.wisdomtreeformember.workpage.adapeter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.workpage.bean.BuildCourseTeacherInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WkBuildCourseTeacherAdapter extends BaseQuickAdapter<BuildCourseTeacherInfo.Entity, BaseViewHolder> {

    private Context ontext;
    private ViewUtil viewUtil;
    private List<BuildCourseTeacherInfo.Entity> mDataSet;

    public WkBuildCourseTeacherAdapter(List<BuildCourseTeacherInfo.Entity> data,Context mContext) {
        super(R.layout.adapter_wk_buildcourse_itme,data);
        mDataSet=data;
        ontext=mContext;
        viewUtil=new ViewUtil();
    }

    @Override
    protected void convert(BaseViewHolder h, BuildCourseTeacherInfo.Entity c) {

        ImageView iv=h.getView(R.id.img_teacher_avt);
        viewUtil.showXImageView(iv,c.getImg(), R.mipmap.pic_headpic_default, true);

        h.setText(R.id.tv_name,c.getName());
        // A null college name blanks the field so that a recycled row does not keep the previous
        // teacher's college. Any other value gets the "  ·   " separator in front.
        if(c.getCollageNmae()==null){
            h.setText(R.id.tv_teacher_college,"");
        }else {
            h.setText(R.id.tv_teacher_college,"  ·   "+c.getCollageNmae());
        }

        final LinearLayout container = h.getView(R.id.ly_coursetext_container);
        final LinearLayout container2 = h.getView(R.id.ly_coursetext_container2);
        final TextView tv_expand=h.getView(R.id.tv_expand);
        // When getCourseList() returns null, none of the two containers or the toggle is touched.
        if(c.getCourseList()!=null){
            // Both containers must be emptied first, because a recycled holder still holds the
            // child views of the item it showed before. Without this, titles would pile up on each
            // rebind.
            container.removeAllViews();
            container2.removeAllViews();

            // The loop bound is min(size, 3): a list of 5 courses adds 3 title views, and a list
            // of 2 adds 2.
            for(int i=0;i<(c.getCourseList().size()>3?3:c.getCourseList().size());i++) {
                // The view is inflated against container with attachToRoot false, so it gets the
                // parent's layout params without being attached. The addView call below then
                // attaches it exactly once.
                ViewGroup childViewGroup = (ViewGroup) LayoutInflater.from(ontext).inflate(R.layout.text_layout, container, false);
                TextView tv= (TextView) childViewGroup.findViewById(R.id.txt);
                tv.setText("《" + c.getCourseList().get(i).getCourseName() + "》");
                container.addView(childViewGroup);
            }

            // Only lists longer than three fill container2 and show the toggle. For example, with
            // 4 courses, container keeps 3 titles and container2 holds all 4.
            if (c.getCourseList().size() > 3) {
                for (int i = 0; i < c.getCourseList().size(); i++) {
                    ViewGroup childViewGroup = (ViewGroup) LayoutInflater.from(ontext).inflate(R.layout.text_layout, container, false);
                    TextView tv = (TextView) childViewGroup.findViewById(R.id.txt);
                    tv.setText("《" + c.getCourseList().get(i).getCourseName() + "》");
                    container2.addView(childViewGroup);
                    tv_expand.setVisibility(View.VISIBLE);
                }
                // The initial toggle text and which container is visible are both read from the
                // saved flag. A row that was expanded before scrolling off therefore comes back
                // expanded.
                tv_expand.setText(c.getIsExpand()?"收起":"展开全部");
                container2.setVisibility(c.getIsExpand()?View.VISIBLE:View.GONE);
                container.setVisibility(c.getIsExpand()?View.GONE:View.VISIBLE);
                /**
                 * 展开 收起
                 */
                tv_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click flips the flag on the same Entity captured by this listener
                        // and updates the three views directly. It does not notify the adapter, so
                        // no rebind happens.
                        if(c.getIsExpand()){//true=>收起
                            tv_expand.setText("展开全部");
                            container2.setVisibility(View.GONE);
                            container.setVisibility(View.VISIBLE);
                            c.setIsExpand(false);
                        }else{
                            c.setIsExpand(true);
                            tv_expand.setText("收起");
                            container2.setVisibility(View.VISIBLE);
                            container.setVisibility(View.GONE);
                        }
                    }
                });

            } else {
                // With three or fewer courses, the toggle is hidden and the short container is
                // shown. This resets any expanded state left by a recycled row.
                tv_expand.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                container2.setVisibility(View.GONE);
            }
        }
    }

}
