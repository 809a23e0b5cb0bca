/*
 * Shows each course type as a card in a RecyclerView. The constructor builds one image option set
 * that all cards share, and onCreateViewHolder inflates a card and caches its views in
 * TypeViewHolder. onBindViewHolder writes the title, loads the picture through xUtils, shows the
 * leading and trailing spacer views only at the ends of the list, and forwards card taps to the
 * listener set by setCourseWebListener.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Types;
import com.ralnoto.wisdomtreeformember.util.OnWhichItemClickListener;
import com.ralnoto.wisdomtreeformember.widget.RoundCornerImageView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CourseTypeAdapter extends RecyclerView.Adapter<CourseTypeAdapter.TypeViewHolder>{

	private Context c = null;
	private List<Types.Type> data = null;
	/**
	 * Built once and reused on every bind; images are requested at 474 by 459 and cached in
	 * memory.
	 */
	private ImageOptions options = null;
	/**
	 * Stays null until setCourseWebListener is called, so taps before then do nothing.
	 */
	private OnWhichItemClickListener listener = null;
	public CourseTypeAdapter(Context c, List<Types.Type> data) {
		this.c = c;
		this.data = data;
		options = new ImageOptions.Builder().setSize(474, 459)
				// 如果ImageView的大小不是定义为wrap_content, 不要crop.
				.setCrop(false)
				// 加载中或错误图片的ScaleType
				.setPlaceholderScaleType(ImageView.ScaleType.MATRIX)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				// 启用内存缓存
				.setUseMemCache(true)
				// 是否忽略GIF格式的图片
				.setIgnoreGif(false)
				// 设置为圆形，圆角
				.setCircular(false).build();
	}
	public void setCourseWebListener(OnWhichItemClickListener listener){
		this.listener = listener;
	}
	@Override
	public int getItemCount() {
		// A null list counts as empty, so no bind runs; onBindViewHolder itself does not check for
		// null.
		return data==null?0:data.size();
	}

	@Override
	public void onBindViewHolder(TypeViewHolder arg0, final int position) {
		// A null or empty title clears the text, so a reused card does not keep the previous
		// item's title.
		if(TextUtils.isEmpty(data.get(position).title)){
			arg0.tv_name.setText("");
		}else{
			// Titles longer than four characters drop to size 12; a five-character title gets 12
			// and a four-character one gets 14. Both branches set the size because holders are
			// reused.
			if(data.get(position).title.length()>4){
				arg0.tv_name.setTextSize(12);
			}else{
				arg0.tv_name.setTextSize(14);
			}
			arg0.tv_name.setText(data.get(position).title);
		}
		x.image().bind(arg0.iv_bg, data.get(position).img,
				options);
		// The head spacer shows only on the first card and the foot spacer only on the last, so a
		// one-item list shows both.
		if(position==0){
			arg0.yin_head.setVisibility(View.VISIBLE);
		}else{
			arg0.yin_head.setVisibility(View.GONE);
		}
		if(position==data.size()-1){
			arg0.yin_foot.setVisibility(View.VISIBLE);
		}else{
			arg0.yin_foot.setVisibility(View.GONE);
		}
		// A new listener is set on every bind so the captured position matches the item now shown
		// in the card.
		arg0.iv_bg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onWhichItemClick(position);
				}
			}
		});
	}

	@Override
	public TypeViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		// Inflated with no parent, so the item root's layout attributes are not resolved against
		// the RecyclerView.
		TypeViewHolder view = new TypeViewHolder(LayoutInflater.from(c).inflate(R.layout.adapter_type_item, null));
		return view;
	}

	public class TypeViewHolder extends RecyclerView.ViewHolder{

		private RoundCornerImageView iv_bg = null;
		private TextView tv_name = null;
		private View yin_head = null;
		private View yin_foot = null;
		public TypeViewHolder(View v) {
			super(v);
			iv_bg = (RoundCornerImageView) v.findViewById(R.id.type_bg);
			tv_name = (TextView) v.findViewById(R.id.type_name);
			yin_foot = v.findViewById(R.id.yin2);
			yin_head = v.findViewById(R.id.yin);
		}
		
	}
}
