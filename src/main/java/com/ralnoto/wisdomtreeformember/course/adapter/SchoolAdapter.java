/*
 * Backs a RecyclerView of schools, each shown with its name and an image loaded through xUtils
 * with fixed options. Image taps report the adapter position to an item listener. Two extra views
 * mark the edges: `yin` shows only on the first row and `yin_last` only on the last.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Schools;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.SchoolViewHolder> {

    private Context c = null;
    private List<Schools.School> data = null;
    private DisplayImageOptions options = null;
    private OnWhichItemClickListener listener = null;
    private ImageOptions imageOptions = null;

    public SchoolAdapter(Context c, List<Schools.School> data) {
        this.c = c;
        this.data = data;
        // Built once and shared by every bind: requests 474×459, no crop, center-crop display,
        // memory cache on, GIFs not ignored.
        imageOptions = new ImageOptions.Builder().setSize(474, 459).setCrop(false)
                .setPlaceholderScaleType(ImageView.ScaleType.MATRIX)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP).setUseMemCache(true)
                .setIgnoreGif(false).setCircular(false).build();
    }

    public void setSchoolListener(OnWhichItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder view, final int position) {
        view.tv_name.setText(data.get(position).schoolName);
        x.image().bind(view.iv_pic, data.get(position).image, imageOptions);
        view.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWhichItemClick(position);
                }
            }
        });
        // With a single school, position 0 is both first and last, so both edge views are visible.
        if (position == 0) {
            view.yin.setVisibility(View.VISIBLE);
        } else {
            view.yin.setVisibility(View.GONE);
        }
        if (position == data.size() - 1) {
            view.yin_last.setVisibility(View.VISIBLE);
        } else {
            view.yin_last.setVisibility(View.GONE);
        }
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the views are looked up once in the holder's constructor.
        SchoolViewHolder view = new SchoolViewHolder(LayoutInflater.from(c).inflate(R.layout
                .adapter_school_item,
                null));
        return view;
    }

    /**
     * Looks up its views once, so binds only set text, the image and visibility.
     */
    public class SchoolViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic = null;
        TextView tv_name = null;
        View yin = null, yin_last = null;

        public SchoolViewHolder(View v) {
            super(v);
            iv_pic = (ImageView) v.findViewById(R.id.school_pic);
            tv_name = (TextView) v.findViewById(R.id.school_name);
            yin = v.findViewById(R.id.yin);
            yin_last = v.findViewById(R.id.school_last);
        }
    }
}
