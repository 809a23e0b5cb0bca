/*
 * Binds a list of DynamicDto news items to list rows, reusing row views through ViewHolder. Each
 * row shows an image, title, content, a push time and a collected or not-collected icon, plus a
 * read count in collected mode. Today's items show "今天" with the clock time; other items show a
 * long date. Taps on the icon and on the row go to listeners with the row position. The adapter
 * never changes items itself, so the icon changes only after an item's isCollected is updated and
 * the list is redrawn.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicEntity.DynamicDto;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.util.OnCourseCollectListener;
import com.ralnoto.wisdomtreeformember.util.OnCourseSelectListener;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;

import java.util.List;

public class DynamicAdapter extends MyBaseAdapter<DynamicDto> {
    /**
     * The same list handed to the base class; getView reads items from it by position.
     */
    private Context c = null;
    private List<DynamicDto> data = null;
    /**
     * listener1 receives icon taps and listener3 receives row taps.
     */
    private OnCourseCollectListener listener1 = null;
    private OnCourseSelectListener listener2 = null;
    private OnWhichItemClickListener listener3 = null;
    /**
     * When true, rows whose status is "1" show their hit count.
     */
    private boolean isCollected = false;
    private ViewUtil vUtil;
    private TimeUtils tUtil;

    public static class ViewHolder {
        public ImageView dynamic_pic;
        public ImageView dynamic_collection;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvContent;
        TextView tv_num = null;

    }

    public DynamicAdapter(Context c, List<DynamicDto> data, boolean isCollected) {
        super(c, data);
        this.c = c;
        this.data = data;
        this.isCollected = isCollected;
        vUtil = ViewUtil.init();
        tUtil = TimeUtils.getInstance();
    }

    public void setCollectListener(OnCourseCollectListener listener) {
        this.listener1 = listener;
    }

    public void setSelectListener(OnCourseSelectListener listener) {
        this.listener2 = listener;
    }

    public void setCourseListener(OnWhichItemClickListener listener) {
        this.listener3 = listener;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View contentView, ViewGroup arg2) {
        ViewHolder view = null;
        // A row is inflated only when no recycled view is passed in. The holder is stored as the
        // view's tag so later binds skip the findViewById calls.
        if (contentView == null) {
            view = new ViewHolder();
            contentView = LayoutInflater.from(c).inflate(R.layout.dynamic_item_layout, null);
            view.dynamic_pic = (ImageView) contentView
                    .findViewById(R.id.dynamicImg);
            view.dynamic_collection = (ImageView) contentView.findViewById(R.id.dynamic_collection);
            view.tvTime = (TextView) contentView.findViewById(R.id.tvTime);
            view.tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
            view.tvContent = (TextView) contentView.findViewById(R.id.tvContent);
            view.tv_num = (TextView) contentView.findViewById(R.id.dynamic_num);
            contentView.setTag(view);
        } else {
            view = (ViewHolder) contentView.getTag();
        }
        DynamicDto dynamicDto = data.get(position);
        // For example, collected mode with status "1" and hitsCount 42 shows "阅读 42". Every other
        // case clears the text, which also wipes text left on a recycled row.
        if (isCollected && "1".equals(dynamicDto.status)) {
            view.tv_num.setText("阅读 " + dynamicDto.hitsCount);
        } else
            view.tv_num.setText("");
        if (dynamicDto.isCollected) {// 是否已收藏
            view.dynamic_collection.setImageResource(R.drawable.collection_yes);
        } else {
            view.dynamic_collection.setImageResource(R.drawable.collection_no);
        }

        // A new listener is set on every bind so the captured position matches the current item,
        // not the one a recycled row showed before. The first argument is always 0.
        view.dynamic_collection.setOnClickListener(new View.OnClickListener() {  //**收藏的点击事件**//

            @Override
            public void onClick(View arg0) {
                if (listener1 != null) {
                    listener1.onCourseCollect(0, position);
                }
            }
        });
        vUtil.showImageView(c, view.dynamic_pic, dynamicDto.imageAddress, R.drawable.defaul_icon);
        view.tvContent.setText(dynamicDto.content);
        view.tvTitle.setText(dynamicDto.title);
        String pushTime = tUtil.millon2Str(dynamicDto.pushTime);
        // substring(11, 16) takes five characters from index 11, so it relies on millon2Str
        // returning at least 16 characters with the clock time at that place.
        if (tUtil.isToday(pushTime)) {
            view.tvTime.setText("今天 " + pushTime.substring(11, 16));
        } else {
            view.tvTime.setText(tUtil.timeToNianYueRiLong(dynamicDto.pushTime, false, false));
        }

        // Rebound on every bind for the same reason as the icon listener, so the position is
        // current.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (listener3 != null) {
                    listener3.onWhichItemClick(position);
                }
            }
        });
        return contentView;
    }

}
