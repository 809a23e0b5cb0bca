/*
 * Feeds a RecyclerView with AtAnyTimeLearnBean rows, and each bean's flag field picks the row
 * layout. Flag 0 gets a plain placeholder row. Flag 1 gets a video row with a cover image, a name
 * and a formatted duration. The adapter keeps a reference to the caller's list, so updateListView,
 * clearListView, remove and add all work on that same list object and then notify the
 * RecyclerView. Taps on video rows go through MyOnClick to the OnItemClickListenerF given to the
 * constructor.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.AtAnyTimeLearnBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;

import java.util.List;

public class AtAnyTimeLearnAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<AtAnyTimeLearnBean> mDataSet;
	private Context mContext;
	/**
	 * Image helper obtained once from ViewUtil.init and reused for every bound video row.
	 */
	private final ViewUtil vUtil;
	private OnItemClickListenerF mOnItemClickListenerF;

	public AtAnyTimeLearnAdapter(Context context, List<AtAnyTimeLearnBean> list,
			OnItemClickListenerF mOnItemClickListenerF) {
		this.mContext = context;
		mDataSet = list;
		this.mOnItemClickListenerF = mOnItemClickListenerF;
		vUtil = ViewUtil.init();
	}

	/**
	 * 更新数据
	 * 
	 * @param dataSet
	 */
	public void updateListView(List<AtAnyTimeLearnBean> dataSet) {
		mDataSet = dataSet;
		notifyDataSetChanged();
	}

	/**
	 * 更新数据
	 */
	public void clearListView() {
		// Empties the list in place and leaves one flag-0 bean, so the RecyclerView then shows a
		// single placeholder row instead of nothing.
		mDataSet.clear();
		AtAnyTimeLearnBean atAnyTimeLearnBean = new AtAnyTimeLearnBean();
		atAnyTimeLearnBean.flag = 0;
		mDataSet.add(atAnyTimeLearnBean);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		View convertView = null;
		// viewType is the row's bean flag returned by getItemViewType: 0 inflates the placeholder
		// layout and 1 inflates the video row layout.
		switch (viewType) {
		case 0:
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_at_any_time_learn_one, viewGroup, false);
			viewHolder = new ViewHolder0(convertView);
			break;
		case 1:
			convertView = LayoutInflater
					.from(mContext)
					.inflate(R.layout.adapter_at_any_time_learn, viewGroup,
							false);
			viewHolder = new ViewHolder(convertView);
			break;
		default:
			break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			final int position) {
		// Placeholder rows have nothing to bind; only video rows get data and a click listener.
		if (viewHolder instanceof ViewHolder0) {
			final ViewHolder0 holder0 = (ViewHolder0) viewHolder;

		} else if (viewHolder instanceof ViewHolder) {
			final ViewHolder holder = (ViewHolder) viewHolder;
			// The listener reads the holder's current adapter position when the row is tapped,
			// so rows shifted by remove and add report their present position.
			holder.adapter_at_any_time_learn_rl
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							int current = holder.getAdapterPosition();
							if (current != RecyclerView.NO_POSITION) {
								new MyOnClick(current).onClick(view);
							}
						}
					});

			vUtil.showImageView(mContext, holder.image,
					mDataSet.get(position).videoImg, R.drawable.defaul_icon);
			holder.adapter_at_any_time_learn_rl_content
					.setText(mDataSet.get(position).videoName);

			// The numeric duration is turned into a String by concatenation before CommonUtil
			// formats it for display.
			holder.adapter_at_any_time_learn_rl_time
					.setText(CommonUtil.millisToStringShort1(""
							+ mDataSet.get(position).duration));
		}
	}

	@Override
	public int getItemCount() {
		// Returns 0 for both a null list and an empty list, so the RecyclerView draws nothing
		// instead of failing on mDataSet.size().
		return mDataSet != null && mDataSet.size() > 0 ? mDataSet.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		AtAnyTimeLearnBean atAnyTimeLearnBean = mDataSet.get(position);
		return atAnyTimeLearnBean.flag;
	}

	/**
	 * Video row holder; its views are looked up once here and reused on every bind.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout adapter_at_any_time_learn_rl;
		public ImageView image;
		public TextView adapter_at_any_time_learn_rl_content, adapter_at_any_time_learn_rl_time;

		public ViewHolder(View view) {
			super(view);
			adapter_at_any_time_learn_rl = (RelativeLayout) view
					.findViewById(R.id.adapter_at_any_time_learn_rl);
			image = (ImageView) view
					.findViewById(R.id.adapter_at_any_time_learn_rl_image_view);

			adapter_at_any_time_learn_rl_content = (TextView) view
					.findViewById(R.id.adapter_at_any_time_learn_rl_content);
			adapter_at_any_time_learn_rl_time = (TextView) view
					.findViewById(R.id.adapter_at_any_time_learn_rl_time);
		}
	}

	/**
	 * Holder for flag-0 placeholder rows, which onBindViewHolder leaves unchanged.
	 */
	static class ViewHolder0 extends RecyclerView.ViewHolder {
		public View view;

		public ViewHolder0(View view) {
			super(view);
			this.view = view.findViewById(R.id.adapter_at_any_time_learn_one_view);
		}
	}

	class MyOnClick implements View.OnClickListener {
		int position;

		public MyOnClick(int i) {
			position = i;
		}

		@Override
		public void onClick(View view) {
			// Reports one less than the adapter position, so a tap on the row at adapter position
			// 3 calls the listener with 2.
			mOnItemClickListenerF.onItemClickListenerF(position - 1);
		}
	}

	public interface OnItemClickListenerF {
		void onItemClickListenerF(int position);
	}

	/**
	 * position indexes mDataSet directly and must lie in 0..size-1, or List.remove throws
	 * IndexOutOfBoundsException; notifyItemRemoved then refreshes only that row.
	 */
	public void remove(int position) {
		mDataSet.remove(position);
		notifyItemRemoved(position);
	}

	/**
	 * position may run from 0 to size inclusive; inserting at size appends the row at the end.
	 */
	public void add(AtAnyTimeLearnBean item, int position) {
		mDataSet.add(position, item);
		notifyItemInserted(position);
	}

}
