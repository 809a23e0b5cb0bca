/*
 * Shows VipCenter entries as rows, each with an image, an optional title and a note. The
 * constructor passes the context and list to MyBaseAdapter and also keeps its own references,
 * which getView reads. It builds one set of image options that every row shares. getView reuses
 * rows through a ViewHolder stored as the view tag, loads each image through ImageUtil with those
 * options, and hides the title when it is empty.
 */
package com.ralnoto.wisdomtreeformember.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseAdapter;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class VipCenterAdapter extends MyBaseAdapter<VipCenter> {
    private Context context = null;
    private List<VipCenter> data = null;
    private DisplayImageOptions options = null;

    public VipCenterAdapter(Context context, List<VipCenter> data) {
        super(context, data);
        this.context = context;
        this.data = data;
        // Built once per adapter, not per row. Images are subsampled by a whole-number factor,
        // cached in memory and on disk, and decoded as RGB_565. The same default icon is shown
        // while loading, for an empty URI and on failure.
        this.options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.drawable.defaul_icon)
                .showImageForEmptyUri(R.drawable.defaul_icon)
                .showImageOnFail(R.drawable.defaul_icon)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.adapter_vip_center_item, null);
            view = new ViewHolder();
            view.iv_pic = (ImageView) convertView
                    .findViewById(R.id.vip_center_img);
            view.tv_title = (TextView) convertView
                    .findViewById(R.id.vip_center_title);
            view.tv_content = (TextView) convertView
                    .findViewById(R.id.vip_center_content);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, recycled rows included, so a reused image view is pointed at the
        // current item's image.
        ImageUtil.init().initLoader(this.context)
                .displayImage(data.get(position).img, view.iv_pic, options);
        view.tv_content.setText(data.get(position).note);
        // Visibility is set in both branches because a recycled row may still have its title
        // hidden from an earlier item.
        if (TextUtils.isEmpty(data.get(position).title)) {
            view.tv_title.setVisibility(View.GONE);
        } else {
            view.tv_title.setText(data.get(position).title);
            view.tv_title.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_pic = null;
        TextView tv_title = null;
        TextView tv_content = null;
    }
}
