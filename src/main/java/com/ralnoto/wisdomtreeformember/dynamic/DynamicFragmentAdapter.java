/*
 * Binds a list of DynamicDto items to list rows showing title, content, a formatted push time and
 * an image. Rows reuse views through ViewHolder. Images load through the shared image loader,
 * using one set of display options built in the constructor and reused for every row. Only the
 * last row shows its divider line.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.dynamic.DynamicEntity.DynamicDto;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DynamicFragmentAdapter extends BaseAdapter {
    private List<DynamicDto> list;
    private DisplayImageOptions displayImageOptions;

    public DynamicFragmentAdapter(List<DynamicDto> list) {
        this.list = list;
        // Images are decoded at a reduced integer sample size and cached in memory and on disk.
        // One placeholder covers loading, an empty URL and a failure. RGB_565 uses 2 bytes per
        // pixel instead of 4, which halves bitmap memory.
        displayImageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.defaul_icon)
                .showImageForEmptyUri(R.drawable.defaul_icon)
                .showImageOnFail(R.drawable.defaul_icon)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View category, ViewGroup parent) {
        ViewHolder h;
        if (category == null) {
            h = new ViewHolder();
            category = View
                    .inflate(parent.getContext(),
                            R.layout.item_fragment_dynamic, null);
            h.dynamicName = (TextView) category.findViewById(R.id.dynamicName);
            h.lineView = category.findViewById(R.id.line);
            h.firstTime = (TextView) category.findViewById(R.id.firstTime);
            h.goRead = (TextView) category.findViewById(R.id.goRead);
            h.introduce = (TextView) category.findViewById(R.id.introduce);
            h.picImg = (ImageView) category.findViewById(R.id.picImg);
            category.setTag(h);
        } else {
            h = (ViewHolder) category.getTag();
        }
        DynamicDto info = list.get(position);

        // For example, with 5 items only position 4 shows the line. It is set both ways because
        // row views are reused.
        if (position == list.size() - 1) {
            h.lineView.setVisibility(View.VISIBLE);
        } else {
            h.lineView.setVisibility(View.GONE);
        }
        h.dynamicName.setText(info.title);
        h.introduce.setText(info.content);
        // A null pushTime shows empty text, which clears a time left on a recycled row.
        if (info.pushTime != null)
            h.firstTime.setText(getTime(info.pushTime));
        else
            h.firstTime.setText("");
        // The row's ImageView is passed to the loader, which shows the placeholder until the image
        // arrives.
        ImageUtil.init().initLoader(parent.getContext())
                .displayImage(info.imageAddress, h.picImg, displayImageOptions);
        return category;
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(Long s) {
        String times = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            times = sdf.format(new Date(s));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return times;
    }

    public static class ViewHolder {
        public TextView firstTime;
        public TextView dynamicName;
        public TextView introduce;
        public TextView goRead;
        public View lineView;
        public ImageView picImg;
        public ImageView arrowImg;
    }
}
