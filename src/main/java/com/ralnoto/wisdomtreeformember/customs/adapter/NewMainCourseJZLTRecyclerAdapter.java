/*
 * Shows up to five FindPage2CJson.VideoInfo entries as a large header card followed by smaller
 * cards, and can rotate through longer lists five at a time. setData resets the page to 0,
 * updatePage advances it and rebinds the visible rows, and onBindViewHolder maps each position
 * onto the list through the page offset, wrapping past the end. onAttachedToRecyclerView makes the
 * header span the full width when a GridLayoutManager is used. Taps hand the bound VideoInfo to
 * the OnCourseClickListener.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.customs.bean.FindPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.prerenter.NewMainCourseView;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

public class NewMainCourseJZLTRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final Context context;
    private final ColorDrawable mOnLoadingDrawable;
    private ArrayList<FindPage2CJson.VideoInfo> list;
    /**
     * Number of five-item steps into the list; only updatePage raises it and setData resets it.
     */
    private int page;
    private NewMainCourseView.OnCourseClickListener videoClickListener;
    private final int mVerticalSpace;
    private final ViewUtil vUtil;
    private int mPicWidth, mPicHeight;
    private int mHeadPicHeight;
    private final int TYPE_HEAD = 0;
    private final int TYPE_NORMAL = 1;

    public NewMainCourseJZLTRecyclerAdapter(Context context) {
        this.context = context;
        mOnLoadingDrawable = new ColorDrawable(Color.parseColor("#33c6c6c6"));
        mVerticalSpace = DensityUtil.dip2px(10);
        // Sizes are fixed at construction from MemberApplication.sWidth, with integer division
        // truncating. With sWidth 1080 and a 10dp gap of 30px, each card is (1080 - 30) / 2 =
        // 525px wide and 525 * 212 / 370 = 300px tall, and the header is 1080 * 422 / 750 = 607px
        // tall.
        mPicWidth = (MemberApplication.sWidth - mVerticalSpace) / 2;
        mPicHeight = mPicWidth * 212 / 370;
        vUtil = ViewUtil.init();
        mHeadPicHeight = MemberApplication.sWidth * 422 / 750;
    }

    public void setData(ArrayList<FindPage2CJson.VideoInfo> list) {
        this.list = list;
        page = 0;
        notifyDataSetChanged();
    }

    public ArrayList<FindPage2CJson.VideoInfo> getData() {
        return list;
    }

    public void setVideoClickListener(NewMainCourseView.OnCourseClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void updatePage() {
        if (!CollectionsUtil.isListEmpty(list)) {
            // Lists of five or fewer fit on one page, so the page stays 0. Longer lists step
            // forward by one on each call with no upper bound, because onBindViewHolder wraps the
            // index.
            if (list.size() <= 5) {
                page = 0;
            } else {
                page++;
            }
            // Each visible position is rebound because the items it shows change while the row
            // count stays the same.
            for (int i = 0; i < getItemCount(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, whichever list item is shown there.
        return position == 0 ? TYPE_HEAD : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.new_main_course_jzlt_head, parent, false);
            holder = new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.new_main_course_recycleview_item, parent, false);
            holder = new MyHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is offset by five items per page and wrapped with modulo once it passes the
        // end. With 12 items on page 2, position 3 gives 3 + 10 = 13, and 13 % 12 = 1.
        int i = position + page * 5;
        if (i >= list.size()) {
            i %= list.size();
        }
        MyHolder myHolder = (MyHolder) holder;
        FindPage2CJson.VideoInfo videoInfo = list.get(i);
        // GIF images go through CommonUtil.loadImage with the original path. Every other image is
        // loaded through ViewUtil with the path from CommonTool.formSmallImagePath and a default
        // icon.
        if (videoInfo.videoImg.endsWith("gif")) {
            CommonUtil.loadImage(context, videoInfo.videoImg, myHolder.picture);
        } else {
            vUtil.showImageView(context, myHolder.picture, CommonTool.formSmallImagePath(videoInfo.videoImg), R.drawable.defaul_icon);
        }
        myHolder.name.setText(videoInfo.videoName);
        // A duration of zero or less hides the time label entirely.
        if (videoInfo.videoDuration > 0) {
            myHolder.time.setVisibility(View.VISIBLE);
            myHolder.time.setText(FileUtil.formatTime(videoInfo.videoDuration, true));
        } else {
            myHolder.time.setVisibility(View.GONE);
        }
        if (videoInfo.isVipVideo) {
            myHolder.vip.setVisibility(View.VISIBLE);
        } else {
            myHolder.vip.setVisibility(View.GONE);
        }
        if (getItemViewType(position) == TYPE_HEAD) {
            // The header's picture is cast to FrameLayout params and the other cards' to
            // RelativeLayout params, so each cast depends on the inflated layout matching the view
            // type.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) myHolder.picture.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = mHeadPicHeight;
            params.setMargins(0, 0, 0, 0);
            myHolder.picture.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myHolder.picture.getLayoutParams();
            params.width = mPicWidth;
            params.height = mPicHeight;
            // Odd positions get no left margin and even positions get the gap on their left. In a
            // two-column grid with the header on its own row, positions 1 and 2 share a row, so
            // the gap falls between the two cards.
            if (position % 2 != 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(mVerticalSpace, 0, 0, 0);
            }
            myHolder.picture.setLayoutParams(params);
        }
        myHolder.itemView.setTag(videoInfo);
        myHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Capped at five rows: a null or empty list yields 0, and a shorter list yields its own
        // size.
        int i = 0;
        if (list == null || list.isEmpty()) {
            i = 0;
        } else if (list.size() < 5) {
            i = list.size();
        } else {
            i = 5;
        }
        return i;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The existing lookup is kept so non-header rows keep their previous span size,
            // falling back to 1 when there is none.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_HEAD) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        if (spanSizeLookup != null) {
                            return spanSizeLookup.getSpanSize(position);
                        }
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof FindPage2CJson.VideoInfo && videoClickListener != null) {
            videoClickListener.onCourseClick((FindPage2CJson.VideoInfo) v.getTag());
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView picture;
        private ImageView vip;
        private TextView time;
        private TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.picture);
            vip = (ImageView) itemView.findViewById(R.id.vip);
            time = (TextView) itemView.findViewById(R.id.time);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
