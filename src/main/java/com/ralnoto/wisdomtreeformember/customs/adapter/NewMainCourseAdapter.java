/*
 * Shows a scrolling list of course sections: first the NewMainCourseInfo sections in list2C, then
 * the CourseTypeDto entries in list2B, with positions counted across both in that order.
 * getItemViewType picks a row type from each 2C section's type field. getView inflates the
 * matching layout once, caches a MyViewHolder in the view's tag, and calls bindData to fill it on
 * every call. Recommended, lecture and normal rows each hold a two-column grid RecyclerView with
 * its own child adapter, and VIP rows hold an infinite cycling pager whose selected page sets the
 * video-name label. Click listeners are handed to child adapters only when a row is built, so
 * setVideoClickListener must be called before rows are created. PreViewLoader builds lecture and
 * VIP rows ahead of time, keyed by layout id.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.bean.FindPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.MainCourseInfoJson;
import com.ralnoto.wisdomtreeformember.customs.bean.NewMainCourseInfo;
import com.ralnoto.wisdomtreeformember.customs.prerenter.NewMainCourseView;
import com.ralnoto.wisdomtreeformember.customs.view.MainCourseRecyclerAdapter;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import java.util.ArrayList;

public class NewMainCourseAdapter extends BaseAdapter {

    /**
     * 精彩推荐
     */
    private static final int JCTJ = 0;
    /**
     * 讲座录像
     */
    private static final int JZLT = 1;
    /**
     * Vip
     */
    private static final int VIP = 2;
    /**
     * 普通
     */
    private static final int NORMAL = 3;
    /**
     * 2b课程
     */
    private static final int OLD_2B = 4;

    private Context context;
    private MainCourseRecyclerAdapter.RecycleItemClickListener recycleItemClickListener;
    /**
     * Attached to the "more" button of VIP and normal rows; the button it receives carries the
     * section in its default tag and a Boolean under R.id.more, true on VIP rows and false on
     * normal rows.
     */
    private View.OnClickListener onClickListener;
    /**
     * Sections shown first; positions 0 to size-1 map here.
     */
    private ArrayList<NewMainCourseInfo> list2C;
    /**
     * Entries shown after all 2C sections, indexed by position minus the 2C count.
     */
    private ArrayList<MainCourseInfoJson.CourseTypeDto> list2B;
    /**
     * Read only when a row or preloaded view is built, so rows built earlier keep whatever
     * listener was set at that time.
     */
    private NewMainCourseView.OnCourseClickListener videoClickListener;

    public NewMainCourseAdapter(Context context, MainCourseRecyclerAdapter.RecycleItemClickListener recycleItemClickListener, View.OnClickListener onClickListener) {
        this.context = context;
        this.recycleItemClickListener = recycleItemClickListener;
        this.onClickListener = onClickListener;
    }

    public void setVideoClickListener(NewMainCourseView.OnCourseClickListener onCourseClickListener) {
        videoClickListener = onCourseClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero, so the total is the sum of whichever lists are set.
        if (list2C == null && list2B == null) {
            return 0;
        } else if (list2C == null) {
            return list2B.size();
        } else if (list2B == null) {
            return list2C.size();
        } else {
            return list2B.size() + list2C.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // With both lists set, positions past the 2C range are shifted into 2B: with 3 sections
        // and 4 entries, position 5 gives list2B index 2, and position 7 or more returns null.
        Object obj = null;
        if (list2C == null && list2B == null) {
            obj = null;
        } else if (list2C == null) {
            obj = list2B.get(i);
        } else if (list2B == null) {
            obj = list2C.get(i);
        } else {
            if (i < list2C.size()) {
                obj = list2C.get(i);
            } else {
                int index = i - list2C.size();
                if (index >= 0 && index < list2B.size()) {
                    obj = list2B.get(index);
                }
            }
        }
        return obj;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when either list is replaced.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Covers the five constants 0 to 4 that getItemViewType can return for a matched item.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -1 for a 2C section whose type is none of the three known kinds, and for a
        // position outside both lists.
        int viewType = -1;
        if (list2C != null && position >= 0 && position < list2C.size()) {
            NewMainCourseInfo mainCourseInfo = list2C.get(position);
            if (mainCourseInfo.type == NewMainCourseInfo.EXCELLENT) {
                viewType = JCTJ;
            } else if (mainCourseInfo.type == NewMainCourseInfo.LECTURE) {
                viewType = JZLT;
            } else if (mainCourseInfo.type == NewMainCourseInfo.VIP) {
                viewType = VIP;
            }
        } else {
            // Reached for positions past the 2C range or when there is no 2C list; the index is
            // shifted the same way getItem shifts it.
            int index;
            if (list2C == null) {
                index = position;
            } else {
                index = position - list2C.size();
            }
            if (index >= 0 && index < list2B.size()) {
                viewType = OLD_2B;
            }
        }
        return viewType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The section is read from list2C before the row type is checked, so the position must
        // fall inside list2C.
        final NewMainCourseInfo mainCourseInfo = list2C.get(i);
        final MyViewHolder holder;
        // Layout, holder and listeners are set up only for a fresh view; a recycled view reuses
        // its tagged holder and only gets rebound.
        if (view == null) {
            holder = new MyViewHolder();
            if (getItemViewType(i) == JCTJ) {
                view = LayoutInflater.from(context).inflate(R.layout.new_main_course_item_jctj, viewGroup, false);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.refreshBtn = (TextView) view.findViewById(R.id.refresh);
                holder.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
                // The inner grid is kept out of nested scrolling with the list around it.
                holder.mRecyclerView.setNestedScrollingEnabled(false);

                // Two columns, vertical, not reversed; the same grid setup is repeated for the
                // lecture and normal rows.
                CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                holder.mRecyclerView.setLayoutManager(layoutManager);
                final NewMainCourseRecyclerAdapter adapter = new NewMainCourseRecyclerAdapter(context);
                holder.mRecyclerView.setAdapter(adapter);
                adapter.setVideoClickListener(videoClickListener);

                // The child adapter is captured as final so "refresh" can ask it for another page
                // through updatePage long after getView has returned.
                holder.refreshBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapter.updatePage();
                    }
                });
            } else if (getItemViewType(i) == JZLT) {
                view = LayoutInflater.from(context).inflate(R.layout.new_main_course_item_jzlt, viewGroup, false);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.refreshBtn = (TextView) view.findViewById(R.id.refresh);
                holder.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
                holder.mRecyclerView.setNestedScrollingEnabled(false);

                CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                holder.mRecyclerView.setLayoutManager(layoutManager);
                final NewMainCourseJZLTRecyclerAdapter adapter = new NewMainCourseJZLTRecyclerAdapter(context);
                holder.mRecyclerView.setAdapter(adapter);
                adapter.setVideoClickListener(videoClickListener);

                holder.refreshBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapter.updatePage();
                    }
                });
            } else if (getItemViewType(i) == VIP) {
                view = LayoutInflater.from(context).inflate(R.layout.new_main_course_item_vip, null, false);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.videoName = (TextView) view.findViewById(R.id.video_name);
                holder.moreBtn = (TextView) view.findViewById(R.id.more);
                holder.hicvp = (HorizontalInfiniteCycleViewPager) view.findViewById(R.id.hicvp);

                // The section tag set here goes stale when the view is recycled, so bindData sets
                // it again; the R.id.more flag never changes for a VIP view.
                holder.moreBtn.setTag(mainCourseInfo);
                holder.moreBtn.setTag(R.id.more, true);
                holder.moreBtn.setOnClickListener(onClickListener);

                final MyViewHolder finalHolder = holder;
                holder.hicvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (finalHolder.hicvp.getAdapter() != null && finalHolder.hicvp.getAdapter() instanceof MyPagerAdapter) {
                            MyPagerAdapter adapter = (MyPagerAdapter) finalHolder.hicvp.getAdapter();
                            if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                                // The modulo folds any pager position back into the list: with 4
                                // videos, position 9 gives index 1.
                                int index = position % adapter.getData().size();
                                finalHolder.videoName.setText(adapter.getData().get(index).videoName);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                // Any other type ends up here, including -1 from a section of unknown type.
                view = LayoutInflater.from(context).inflate(R.layout.new_main_course_item_normal, viewGroup, false);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.moreBtn = (TextView) view.findViewById(R.id.more);
                holder.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
                holder.mRecyclerView.setNestedScrollingEnabled(false);
                holder.moreBtn.setTag(mainCourseInfo);
                holder.moreBtn.setTag(R.id.more, false);
                holder.moreBtn.setOnClickListener(onClickListener);

                CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                holder.mRecyclerView.setLayoutManager(layoutManager);
                final NewMainCourseRecyclerAdapter adapter = new NewMainCourseRecyclerAdapter(context);
                holder.mRecyclerView.setAdapter(adapter);
                adapter.setVideoClickListener(videoClickListener);
            }
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }

        // Runs for both new and recycled views, so all per-item content must be set in bindData,
        // not in the creation branch above.
        bindData(i, holder);
        return view;
    }

    private void bindData(int position, MyViewHolder holder) {
        // Branches on the row type again, matching the layout chosen in getView, and casts the
        // child adapter to the class built for that type.
        NewMainCourseInfo mainCourseInfo = list2C.get(position);
        if (getItemViewType(position) == JCTJ) {
            holder.title.setText(mainCourseInfo.title);
            if (mainCourseInfo.videos != null && !mainCourseInfo.videos.isEmpty()) {
                // The identity check avoids resetting the same list object and redrawing the grid.
                // A null or empty videos list clears the grid.
                if (mainCourseInfo.videos != ((NewMainCourseRecyclerAdapter) holder.mRecyclerView.getAdapter()).getData()) {
                    ((NewMainCourseRecyclerAdapter) holder.mRecyclerView.getAdapter()).setData(mainCourseInfo.videos);
                }
            } else {
                ((NewMainCourseRecyclerAdapter) holder.mRecyclerView.getAdapter()).setData(new ArrayList<FindPage2CJson.VideoInfo>());
            }
        } else if (getItemViewType(position) == JZLT) {
            // Same rules as the recommended row, for the lecture grid adapter: reuse the same list
            // object, clear on null or empty.
            holder.title.setText(mainCourseInfo.title);
            if (mainCourseInfo.videos != null && !mainCourseInfo.videos.isEmpty()) {
                if (mainCourseInfo.videos != ((NewMainCourseJZLTRecyclerAdapter) holder.mRecyclerView.getAdapter()).getData()) {
                    ((NewMainCourseJZLTRecyclerAdapter) holder.mRecyclerView.getAdapter()).setData(mainCourseInfo.videos);
                }
            } else {
                ((NewMainCourseJZLTRecyclerAdapter) holder.mRecyclerView.getAdapter()).setData(new ArrayList<FindPage2CJson.VideoInfo>());
            }
        } else if (getItemViewType(position) == VIP) {
            holder.title.setText(mainCourseInfo.title);
            // Points the recycled "more" button at the section now shown.
            holder.moreBtn.setTag(mainCourseInfo);
            // A new pager adapter is built only when none exists or isDataChanged reports a
            // difference; since that check returns false for a null or empty list, an existing
            // pager keeps its old videos in that case.
            if (holder.hicvp.getAdapter() == null || isDataChanged(((MyPagerAdapter) holder.hicvp.getAdapter()).getData(), mainCourseInfo.videos)) {
                MyPagerAdapter pagerAdapter = new MyPagerAdapter(context, mainCourseInfo.videos);
                holder.hicvp.setAdapter(pagerAdapter);
                pagerAdapter.setVideoClickListener(videoClickListener);
                if (mainCourseInfo.videos != null && !mainCourseInfo.videos.isEmpty()) {
                    // A rebuilt pager gets its label from the first video name; later labels come
                    // from onPageSelected.
                    holder.videoName.setText(mainCourseInfo.videos.get(0).videoName);
                }
                Log.e("界面卡顿问题", "因vip模块此处进行刷新");
            }
        } else {
            // Unlike the recommended and lecture rows, a null or empty videos list leaves the
            // grid's previous contents in place.
            holder.title.setText(mainCourseInfo.title);
            if (mainCourseInfo.videos != null && !mainCourseInfo.videos.isEmpty()) {
                if (mainCourseInfo.videos != ((NewMainCourseRecyclerAdapter) holder.mRecyclerView.getAdapter()).getData()) {
                    ((NewMainCourseRecyclerAdapter) holder.mRecyclerView.getAdapter()).setData(mainCourseInfo.videos);
                }
            }
        }
    }

    /**
     * Decides whether the VIP pager must be rebuilt: false when the new list is null or empty,
     * true when the old one is null or empty or the sizes differ, otherwise true at the first pair
     * where equals fails. Example: old [a, b] and new [a, c] return true when b.equals(c) is
     * false.
     */
    private boolean isDataChanged(ArrayList<FindPage2CJson.VideoInfo> old, ArrayList<FindPage2CJson.VideoInfo> news) {
        boolean isChanged = true;
        try {
            if (news == null || news.isEmpty()) {
                isChanged = false;
            } else {
                if (old != null && !old.isEmpty()) {
                    if (old.size() != news.size()) {
                        isChanged = true;
                    } else {
                        for (int i = 0; i < old.size(); i++) {
                            FindPage2CJson.VideoInfo oldVideos, newVideos;
                            oldVideos = old.get(i);
                            if (i < news.size()) {
                                newVideos = news.get(i);
                                if (!oldVideos.equals(newVideos)) {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        }
                        isChanged = false;
                    }
                } else {
                    isChanged = true;
                }
            }
        } catch (Exception e) {
            Log.e("crash", "isDataChanged method");
        }
        return isChanged;
    }

    /**
     * Replaces the sections and empties the current 2B list object in place, so a list passed
     * earlier to setData2B is cleared for its caller too.
     */
    public void setData2C(ArrayList<NewMainCourseInfo> courseInfos) {
        this.list2C = courseInfos;
        if (list2B != null) {
            list2B.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Hands out the adapter's own list reference.
     */
    public ArrayList<NewMainCourseInfo> get2CData() {
        return list2C;
    }

    /**
     * Leaves list2C untouched; with both set, 2B entries follow the 2C sections.
     */
    public void setData2B(ArrayList<MainCourseInfoJson.CourseTypeDto> data) {
        this.list2B = data;
        notifyDataSetChanged();
    }

    public ArrayList<MainCourseInfoJson.CourseTypeDto> get2BData() {
        return list2B;
    }

    private class ViewHolder {
        private TextView type;
        private RecyclerView mRecyclerView;
        private MainCourseRecyclerAdapter secondAdapter;//公用的二级适配器
        private ImageView isFree;
        private LinearLayout loadMore;
    }

    /**
     * Only the fields a layout has are filled: refreshBtn is set only on recommended and lecture
     * rows, hicvp and videoName only on VIP rows, and the rest stay null.
     */
    public class MyViewHolder {
        public TextView title;//共用的标题栏
        public TextView moreBtn;//共用的更多按钮
        public RecyclerView mRecyclerView;//共用的rcv
        public HorizontalInfiniteCycleViewPager hicvp;//vip页使用ViewPager
        public TextView refreshBtn;//换一批按钮
        public TextView videoName;//共用的视频名称
    }

    /**
     * Builds one lecture row and one VIP row against a parent and keeps them in a
     * SparseArrayCompat keyed by layout resource id. It must be created after setData2C has
     * supplied at least two sections and after setVideoClickListener, since both are read in the
     * constructor.
     */
    public class PreViewLoader {
        private SparseArrayCompat<View> mPreViewList;

        public PreViewLoader(ViewGroup parent) {
            mPreViewList = new SparseArrayCompat<>();
            //初始化“讲座录像”页面
            MyViewHolder holder = new MyViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.new_main_course_item_jzlt, parent, false);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.refreshBtn = (TextView) view.findViewById(R.id.refresh);
            holder.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleview);

            CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            holder.mRecyclerView.setLayoutManager(layoutManager);
            final NewMainCourseJZLTRecyclerAdapter adapter = new NewMainCourseJZLTRecyclerAdapter(context);
            // The lecture grid is seeded from the second section; this throws if list2C is null or
            // has fewer than two entries.
            adapter.setData(list2C.get(1).videos);
            holder.mRecyclerView.setAdapter(adapter);
            adapter.setVideoClickListener(videoClickListener);

            holder.refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.updatePage();
                }
            });
            view.setTag(holder);
            mPreViewList.put(R.layout.new_main_course_item_jzlt, view);

            //初始化Vip页面
            MyViewHolder vipHolder = new MyViewHolder();
            View vipView = LayoutInflater.from(context).inflate(R.layout.new_main_course_item_vip, parent, false);
            vipHolder.title = (TextView) vipView.findViewById(R.id.title);
            vipHolder.videoName = (TextView) vipView.findViewById(R.id.video_name);
            vipHolder.moreBtn = (TextView) vipView.findViewById(R.id.more);
            vipHolder.hicvp = (HorizontalInfiniteCycleViewPager) vipView.findViewById(R.id.hicvp);

            // Only the Boolean flag is set; the default tag that getView puts on the button is
            // left empty here.
            vipHolder.moreBtn.setTag(R.id.more, true);
            vipHolder.moreBtn.setOnClickListener(onClickListener);

            final MyViewHolder finalHolder = vipHolder;
            vipHolder.hicvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (finalHolder.hicvp.getAdapter() != null && finalHolder.hicvp.getAdapter() instanceof MyPagerAdapter) {
                        MyPagerAdapter adapter = (MyPagerAdapter) finalHolder.hicvp.getAdapter();
                        if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                            int index = position % adapter.getData().size();
                            finalHolder.videoName.setText(adapter.getData().get(index).videoName);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            vipView.setTag(vipHolder);
            mPreViewList.put(R.layout.new_main_course_item_vip, vipView);
        }

        /**
         * Returns the cached view for a known layout id, or null for any other id.
         */
        public View getResourseLayoutView(int resourseId) {
            return mPreViewList.get(resourseId);
        }
    }
}
