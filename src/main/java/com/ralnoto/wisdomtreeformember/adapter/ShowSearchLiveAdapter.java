/*
 * Renders live course search results as two kinds of row. Live rows show the time, a status label,
 * the cover and the speaker; floor rows show only a name in the search item layout. For live rows
 * the status label is chosen in two passes. The click handler later reads that label back to
 * decide which OnselectLiveListener method to call, so the label text also serves as the click
 * state. A listener must be set with setCourseListener before rows are tapped.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.studydetail.LiveCourseItemPack;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.xutils.x;

public class ShowSearchLiveAdapter extends BaseMultiItemQuickAdapter<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>, BaseViewHolder> {
    /**
     * Shared time helper used for all the formatting and time checks below.
     */
    TimeUtils tUtil = TimeUtils.getInstance();
    /**
     * Each item pack must report one of these two type values so it matches a registered layout.
     */
    public static final int TYPE_LIVE_ITEM = 0x300;
    OnselectLiveListener mlistener;
    public static final int TYPE_FLOOR_ITEM = 0x400;
    public ShowSearchLiveAdapter(List<LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity>> data) {
        super(data);
        addItemType(TYPE_LIVE_ITEM, R.layout.adapter_meet_item);
        addItemType(TYPE_FLOOR_ITEM, R.layout.adapter_search_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LiveCourseItemPack<SearchLiveCourseInfo.RtEntity.ListEntity> data) {
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_LIVE_ITEM:
                final SearchLiveCourseInfo.RtEntity.ListEntity entity = data.getData();
                // 标准时间 yyyy-MM-dd HH:mm:ss
                String liveTime = tUtil.getStanderFormatStr(data.getData().getLiveTime());
                // Characters 11 to 15 of the standard string are the HH:mm part. Today's meetings
                // show only that time, in green, with the live marker; other meetings prefix it
                // with month and day and use the black color.
                if (tUtil.isToday(liveTime)) {// 是否是今天
                    baseViewHolder.setVisible(R.id.meet_living1, true);
                    baseViewHolder.setTextColor(R.id.meet_time, baseViewHolder.getConvertView().getResources().getColor(R.color.green00));
                    baseViewHolder.setText(R.id.meet_time, liveTime.substring(11, 16));
                } else {
                    baseViewHolder.setText(R.id.meet_time, tUtil.getMonthAndDay(liveTime) + " " + liveTime.substring(11, 16));
                    baseViewHolder.setVisible(R.id.meet_living1, false);
                    baseViewHolder.setTextColor(R.id.meet_time, baseViewHolder.getConvertView().getResources().getColor(R.color.black4a4a4a));
                }
                // First pass: when the check on live time and advance join time passes, the label
                // reads watch in green on white; otherwise it reads live not started on a gray
                // background.
                if (tUtil.timeToThisTime(entity.getLiveTime(), entity.getAdvanceJoinTime())) {
                    baseViewHolder.setText(R.id.meet_order, "观看");
                    baseViewHolder.setTextColor(R.id.meet_order, baseViewHolder.getConvertView().getResources().getColor(R.color.green00));
                    baseViewHolder.setBackgroundRes(R.id.meet_order, R.drawable.shape_write_bg);
                } else {
                    baseViewHolder.setText(R.id.meet_order, "直播未开始");
                    baseViewHolder.setTextColor(R.id.meet_order, baseViewHolder.getConvertView().getResources().getColor(R.color.dark_black));
                    baseViewHolder.setBackgroundRes(R.id.meet_order, R.drawable.shape_gray_bg);

                }

                // The second pass runs after the first and overrides it: once the planned end time
                // check passes, the label becomes replay whatever the first pass chose.
                if (tUtil.timeToThisTime(entity.getLivePlanEndTime())) {
                    baseViewHolder.setBackgroundRes(R.id.meet_order, R.drawable.shape_write_bg);
                    baseViewHolder.setText(R.id.meet_order, "回看");
                    baseViewHolder.setTextColor(R.id.meet_time, baseViewHolder.getConvertView().getResources().getColor(R.color.dark_black));
                }

                baseViewHolder.setText(R.id.meetTeacher_meetName, entity.getSpeakerName() + " | " + entity.getMeetName());
                baseViewHolder.setText(R.id.courseName, entity.getMeetName());
                // Hidden on every bind so a recycled row does not keep it visible.
                baseViewHolder.setVisible(R.id.rl_yixiajia, false);
                ImageView iv_meetCover = baseViewHolder.getView(R.id.meet_head);
                x.image().bind(iv_meetCover, entity.getMeetCoverImg());
                final TextView tv_status= baseViewHolder.getView(R.id.meet_order);
                // These final copies let the click handler read the holder's adapter position at
                // tap time rather than at bind time.
                final BaseViewHolder temp=baseViewHolder;
                baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Dispatch goes by the label text, so these strings must match the ones
                        // set above exactly. A watch label goes to the live callback only when the
                        // entity has an init live with lines; otherwise the null url callback
                        // fires.
                        if (tv_status.getText().toString().equals("回看")) {
                            mlistener.onItemClickForSeeBefore(entity);
                        } else if(tv_status.getText().toString().equals("观看")){
                            if(entity.getInitLive()!=null&&entity.getInitLive().getLines()!=null) {
                                mlistener.onItemClickForSeeLvie(temp.getAdapterPosition());
                            }else{
                                mlistener.onItemClickForNullUrl();
                            }
                        }else if(tv_status.getText().toString().equals("直播未开始")){
                            mlistener.onItemClickForLiveNotStart();
                        }
                    }
                });
                break;

            // Floor rows only show the pack's name.
            case TYPE_FLOOR_ITEM:
                baseViewHolder.setText(R.id.search_name, data.getName());

                break;
        }
    }
    public void setCourseListener(ShowSearchLiveAdapter.OnselectLiveListener listener) {
        mlistener = listener;
    }

    public interface OnselectLiveListener {
       void onItemClickForSeeBefore(SearchLiveCourseInfo.RtEntity.ListEntity entity);
       void onItemClickForNullUrl();

        void onItemClickForSeeLvie(int posotion);
        void onItemClickForLiveNotStart();
    }
}
