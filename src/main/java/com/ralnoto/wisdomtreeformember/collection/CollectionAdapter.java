/*
 * Binds a list of collected items to swipeable list rows and picks one of four layouts from each
 * item's type: live session, course, dynamic item or video. getView inflates a row and its holder
 * only when a recycled view cannot be reused. It then fills the holder from the item's object and
 * tags the delete and download controls with the item's objectPosition for the shared click
 * listener. For videos it also works out the local cache file and a download state from the file
 * size, the cached video length and the active loader keys of the LessonDownLoadUtile. Each row's
 * horizontal scroll view reports back to this adapter, which keeps the current row and the scroll
 * flags for the scroll event interface.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseEventAdapter;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.introduce.LessonDownLoadUtile;
import com.ralnoto.wisdomtreeformember.download.DownLoadManger;
import com.ralnoto.wisdomtreeformember.download.RoundProgressBarNew;
import com.ralnoto.wisdomtreeformember.util.ImageUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;

import java.io.File;
import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CollectionAdapter extends BaseEventAdapter implements InterfaceUtil.OnScrollEventListener {
    /**
     * Static, so it is shared by all adapter instances. Each inflation appends one digit, giving
     * for example "2124" after four inflations, and getView reuses a convertView only once its
     * type's digit is present.
     */
    public static String ALL_TYPE = "";
    public static Integer TYPE_4;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * These are the type ids returned by getItemViewType. They start at 1, and VISIT_TYPE doubles
     * as the view type count.
     */
    public final int DYNAMIC_TYPE = 1;
    public final int COURSE_TYPE = 2;
    public final int LIVE_COURSE_TYPE = 3;
    public final int GREAT_VIDEO_TYPE = 4;
    public final int VISIT_TYPE = 5;

    /**
     * Holds the formatted credit value of the course row being bound and is overwritten on each
     * course bind.
     */
    private String score;
    /**
     * getCount, getItem and getView read this list directly, so indexes in it are the adapter
     * positions.
     */
    public ArrayList<CollectServerInfo.CollectedInfo> collectMap;
    private DownLoadManger downManger;
    private String userId;
    private ImageOptions options;

    /**
     * isScroll and isScroll_ are separate flags exposed through setIsScroll/isScroll and
     * setScrolled/getScrolled. This class only stores them.
     */
    public boolean isScroll = false;
    public boolean isScroll_=false;
    /**
     * Holds the row scroll view last registered through setScrollView, which doScroll moves.
     */
    public MyHorizontalScrollView currentScroll;
    /**
     * Supplies the active loader keys that decide whether an existing video file counts as
     * downloading or paused.
     */
    private LessonDownLoadUtile downLoadUtile;

    public CollectionAdapter(Context context,View.OnClickListener onClickListener,ArrayList<CollectServerInfo.CollectedInfo> collectMap,DownLoadManger downManger,String userId
            ,LessonDownLoadUtile downLoadUtile) {
        super(context,onClickListener);
        this.mContext = context;
        this.collectMap = collectMap;
        this.downManger = downManger;
        this.userId = userId;
        this.downLoadUtile = downLoadUtile;
        // These options, with a default icon, are used for dynamic and video thumbnails. Course
        // images are bound without them.
        options = ImageUtil.init().getImageOptions(false, R.drawable.defaul_icon);
    }

    @Override
    public InterfaceUtil.OnScrollEventListener getOnScrollEventListener() {
        return this;
    }

    @Override
    public int getCount() {
        return collectMap.size();
    }

    @Override
    public Object getItem(int position) {
        return collectMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position > collectMap.size() - 1 ? -1 : (1 == collectMap.get(position).type ? DYNAMIC_TYPE :
                2 == collectMap.get(position).type ? COURSE_TYPE :
                        3 == collectMap.get(position).type ? LIVE_COURSE_TYPE : GREAT_VIDEO_TYPE);
    }

    @Override
    public int getViewTypeCount() {
        return VISIT_TYPE;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Only the holder matching the row's type gets assigned below; the other three stay null
        // for this call.
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        ViewHolder4 holder4 = null;
        ViewHolder1 holder1 = null;
        int type = getItemViewType(position);
        // Recycled views are discarded until a view of this type has been inflated
        if (TextUtils.isEmpty(ALL_TYPE) || !ALL_TYPE.contains(type + "")) {
            v = null;
        }
        if (v == null) {
            ALL_TYPE = ALL_TYPE + type;
            // The inflater is fetched again on each inflation from the stored context.
            inflater = LayoutInflater.from(mContext);
            if (type == LIVE_COURSE_TYPE) {
                v = inflater.inflate(R.layout.collection_live1, parent, false);
                holder1 = new ViewHolder1();
                // In every layout the inflated root is the swipeable scroll view itself.
                holder1.scrollLayout = (MyHorizontalScrollView) v;
                holder1.scrollLayout.setOnScrollEventListener(this);
                holder1.contentLayout = (LinearLayout) v.findViewById(R.id.contentLayout);
                // The content area takes the layout params supplied by the base adapter through
                // param.
                holder1.contentLayout.setLayoutParams(param);
                holder1.liveTv = (TextView) v.findViewById(R.id.live_tv);
                holder1.liveTime = (RelativeLayout) v.findViewById(R.id.liveTime);
                holder1.ivGit = (ImageView) v.findViewById(R.id.iv_git);
                holder1.time = (TextView) v.findViewById(R.id.time);
                holder1.titleTv = (TextView) v.findViewById(R.id.title_tv);
                holder1.contentTv = (TextView) v.findViewById(R.id.content_tv);
                holder1.delete = (Button) v.findViewById(R.id.delete);
                // Live, course and video rows make delete visible and wire it at inflation.
                // Dynamic rows wire their delete listener during binding instead.
                holder1.delete.setVisibility(View.VISIBLE);
                holder1.delete.setOnClickListener(onClickListener);
                v.setTag(holder1);
            } else if (type == COURSE_TYPE) {
                v = inflater.inflate(R.layout.allcourse_item_layout1, parent, false);
                holder2 = new ViewHolder2();
                holder2.scrollLayout = (MyHorizontalScrollView) v;
                holder2.scrollLayout.setOnScrollEventListener(this);
                holder2.contentLayout = (RelativeLayout) v.findViewById(R.id.contentLayout);
                holder2.contentLayout.setLayoutParams(param);
                holder2.iv_course_icon = (ImageView) v.findViewById(R.id.iv_course_icon);
                holder2.tv_course_name = (TextView) v.findViewById(R.id.tv_course_name);
                holder2.tv_creditHour = (TextView) v.findViewById(R.id.tv_creditHour);
                holder2.tv_classHour = (TextView) v.findViewById(R.id.tv_classHour);
                holder2.tv_courseType = (TextView) v.findViewById(R.id.tv_courseType);
                holder2.tv_subject = (TextView) v.findViewById(R.id.tv_subject);
                holder2.tv_courseSchool = (TextView) v.findViewById(R.id.tv_courseSchool);
                holder2.tv_courseManager = (TextView) v.findViewById(R.id.tv_courseManager);
                holder2.delete = (Button) v.findViewById(R.id.delete);
                holder2.delete.setVisibility(View.VISIBLE);
                holder2.delete.setOnClickListener(onClickListener);
                v.setTag(holder2);
            } else if (type == GREAT_VIDEO_TYPE) {
                v = inflater.inflate(R.layout.greatvideo_item_layout1, parent, false);
                holder3 = new ViewHolder3();
                holder3.scrollLayout = (MyHorizontalScrollView) v;
                holder3.scrollLayout.setOnScrollEventListener(this);
                holder3.contentLayout = (RelativeLayout) v.findViewById(R.id.contentLayout);
                holder3.contentLayout.setLayoutParams(param);
                holder3.iv_video_icon = (ImageView) v.findViewById(R.id.iv_video_icon);
                holder3.iv_video_name = (TextView) v.findViewById(R.id.iv_video_name);
                holder3.tv_downed = (TextView) v.findViewById(R.id.tv_downed);
                holder3.tv_downstatus = (TextView) v.findViewById(R.id.tv_downstatus);
                holder3.rl_down = (RelativeLayout) v.findViewById(R.id.rl_down);
                holder3.rl_downing = (RelativeLayout) v.findViewById(R.id.rl_downing);
                holder3.v_downloading = (RoundProgressBarNew) v.findViewById(R.id.v_downloading);
                holder3.delete = (Button) v.findViewById(R.id.delete);
                holder3.delete.setVisibility(View.VISIBLE);
                holder3.delete.setOnClickListener(onClickListener);
                v.setTag(holder3);
            } else if (type == DYNAMIC_TYPE) {
                v = inflater.inflate(R.layout.dongtai_item_layout1, parent, false);
                holder4 = new ViewHolder4();
                holder4.scrollLayout = (MyHorizontalScrollView) v;
                holder4.scrollLayout.setOnScrollEventListener(this);
                holder4.contentLayout = (RelativeLayout) v.findViewById(R.id.contentLayout);
                holder4.delete= (Button) v.findViewById(R.id.delete);
                holder4.contentLayout.setLayoutParams(param);
                holder4.iv_dt_icon = (ImageView) v.findViewById(R.id.iv_dt_icon);
                holder4.iv_dt_name = (TextView) v.findViewById(R.id.iv_dt_name);
                v.setTag(holder4);
            }
        } else {
            // A recycled view is used only if its holder tag is the class for this type; otherwise
            // that holder stays null.
            if (type == LIVE_COURSE_TYPE) {
                if (v.getTag() instanceof ViewHolder1) {
                    holder1 = (ViewHolder1) v.getTag();
                }
            } else if (type == COURSE_TYPE) {
                if (v.getTag() instanceof ViewHolder2) {
                    holder2 = (ViewHolder2) v.getTag();
                }
            } else if (type == GREAT_VIDEO_TYPE) {
                if (v.getTag() instanceof ViewHolder3) {
                    holder3 = (ViewHolder3) v.getTag();
                }
            } else if (type == DYNAMIC_TYPE) {
                if (v.getTag() instanceof ViewHolder4) {
                    holder4 = (ViewHolder4) v.getTag();
                }
            }
        }
        // All four bind branches read their fields from this object.
        CollectServerInfo.CollectObject collectObject = collectMap.get(position).object;

        if (type == LIVE_COURSE_TYPE) {
            // Resets the horizontal offset so a recycled row does not keep the swipe position of
            // the item it showed before.
            holder1.scrollLayout.scrollTo(0, 0);
            // The first branch shows the "live not started" text with the start time. The second
            // shows "live ended" and hides liveTime. The last shows "live in progress" with the
            // animated gif and hides the time.
            if (!TimeUtils.getInstance().timeToThisTime(collectObject.liveTime, collectObject.advanceJoinTime)) {
                holder1.liveTv.setText("直播未开始");
                holder1.liveTime.setVisibility(View.VISIBLE);
                holder1.time.setVisibility(View.VISIBLE);
                holder1.ivGit.setVisibility(View.GONE);
                // Takes characters 5–9 with dashes turned into slashes, plus characters 11–15. A
                // "yyyy-MM-dd HH:mm" value therefore shows as "MM/dd HH:mm".
                holder1.time.setText(collectObject.liveTime.substring(5, 10).replace("-", "/") + " " + collectObject.liveTime.substring(11, 16));
            }else if (TimeUtils.getInstance().timeToThisTime(collectObject.livePlanEndTime)) {
                holder1.liveTv.setText("直播已结束");
                holder1.liveTime.setVisibility(View.GONE);
            } else {
                holder1.liveTime.setVisibility(View.VISIBLE);
                holder1.time.setVisibility(View.GONE);
                holder1.ivGit.setVisibility(View.VISIBLE);
                holder1.liveTv.setText("直播中");
                ImageUtil.init().showGifPic(mContext, R.drawable.yinbo, holder1.ivGit);
            }
            holder1.titleTv.setText(collectObject.liveName);
            holder1.contentTv.setText(collectObject.courseName);
            // The delete button carries objectPosition, so the shared listener can tell which item
            // was hit.
            holder1.delete.setTag(collectObject.objectPosition);
        }else if (type == COURSE_TYPE) {
            holder2.scrollLayout.scrollTo(0, 0);
            holder2.tv_course_name.setText(collectObject.courseName);
            // A value without a dot gets ".0" appended: "2" becomes "2.0", while "2.5" is kept as
            // is, and a null or empty value gives "0.0". The label prefix means credits.
            if (!TextUtils.isEmpty(collectObject.creditHour)) {
                score = ("" + collectObject.creditHour).contains(".") ? collectObject.creditHour : (collectObject.creditHour + ".0");
            } else {
                score = "0.0";
            }
            holder2.tv_creditHour.setText("学分" + score);
            // The suffix means class hours.
            holder2.tv_classHour.setText(collectObject.classHour + "课时");
            holder2.tv_subject.setText(collectObject.subject);
            holder2.tv_courseSchool.setText(collectObject.courseSchool);
            holder2.tv_courseManager.setText(collectObject.courseManager);
            // The course image is bound by URL without the default-icon options.
            x.image().bind(holder2.iv_course_icon, collectObject.courseImage);
            // A courseType of 1 shows the general-education label; every other value shows the
            // specialized-course label.
            if (collectObject.courseType == 1) {
                holder2.tv_courseType.setText("通识课");
            } else {
                holder2.tv_courseType.setText("专业课");
            }

            holder2.delete.setTag(collectObject.objectPosition);
        }else if (type == DYNAMIC_TYPE) {
            holder4.scrollLayout.scrollTo(0, 0);
            if (!TextUtils.isEmpty(collectObject.imageAddress)) {
                x.image().bind(holder4.iv_dt_icon, collectObject.imageAddress, options);
            } else {
                holder4.iv_dt_icon.setImageResource(R.drawable.defaul_icon);
            }
            holder4.iv_dt_name.setText(collectObject.title);
            // Unlike the other types, the dynamic row's delete listener is attached on every bind.
            holder4.delete.setOnClickListener(onClickListener);
            holder4.delete.setTag(collectObject.objectPosition);
        }else if (type == GREAT_VIDEO_TYPE) {
            holder3.scrollLayout.scrollTo(0, 0);
            // With no thumbnail path the image view is left as is, so a recycled row keeps its
            // previous picture.
            if (!TextUtils.isEmpty(collectObject.thumbnailPath)) {
                x.image().bind(holder3.iv_video_icon, collectObject.thumbnailPath, options);
            }
            holder3.iv_video_name.setText(collectObject.videoName);
            // downloadIndex mirrors objectPosition and is matched against the loader keys further
            // down.
            collectObject.downloadIndex = collectObject.objectPosition;
            holder3.rl_down.setTag(collectObject.objectPosition);
            holder3.rl_down.setOnClickListener(onClickListener);
            holder3.rl_downing.setTag(collectObject.objectPosition);
            holder3.rl_downing.setOnClickListener(onClickListener);
            // The local name is the int hash of id concatenated with storage. That number keys the
            // cached length and names both the directory (with userId appended) and the file, so
            // hash 123 and user u1 give downPath + "123u1/123".
            collectObject.fileName = (collectObject.id + collectObject.storage).hashCode();
            collectObject.videoLength = downManger.getCacheVideoLength(String.valueOf(collectObject.fileName));
            collectObject.file = new File(LessonDownLoadUtile.downPath + collectObject.fileName + userId + "/" + collectObject.fileName);
            // downState: 1 not downloaded, 2 downloading, 3 paused, 4 finished
            if (!collectObject.file.exists()) {
                collectObject.downState = 1;
                holder3.rl_downing.setVisibility(View.GONE);
                holder3.rl_down.setVisibility(View.VISIBLE);
                holder3.tv_downed.setVisibility(View.GONE);
            }
            if (collectObject.file.exists()) {
                // Loader keys arrive as "a,b,", and the leading comma brackets every key. With
                // keys 3 and 12 the text ",3,12," matches index 12 but not 1 or 2, so 12 gets
                // state 2 and the others state 3 (paused).
                if(("," + getLoaderIndexsLesson()).contains(("," + collectObject.downloadIndex + ","))) {
                    collectObject.downState = 2;
                }else{
                    collectObject.downState = 3;
                }
                holder3.rl_downing.setVisibility(View.VISIBLE);
                holder3.rl_down.setVisibility(View.GONE);
                holder3.tv_downed.setVisibility(View.GONE);
                // The progress ring uses the cached video length as its maximum and the bytes on
                // disk as progress.
                holder3.v_downloading.setMaxSize(collectObject.videoLength);
                holder3.v_downloading.setProgress(collectObject.file.length());
            }
            // This check overrides the earlier states. A known positive length fully covered on
            // disk gives state 4 and shows only the finished label, while a cached length of 0
            // never counts as finished.
            if (collectObject.videoLength > 0&& (collectObject.file.exists() ? collectObject.file.length() : 0L)>= collectObject.videoLength) {
                collectObject.downState= 4;
                holder3.rl_downing.setVisibility(View.GONE);
                holder3.rl_down.setVisibility(View.GONE);
                holder3.tv_downed.setVisibility(View.VISIBLE);
            }
            // The ring receives the final state after all three checks.
            holder3.v_downloading.setDownState(collectObject.downState);
            // Only the paused and downloading states set the status text. States 1 and 4 leave
            // whatever text the row held before.
            if (collectObject.downState == 3) {
                holder3.tv_downstatus.setText("已暂停");
            }else if (collectObject.downState == 2) {
                holder3.tv_downstatus.setText("下载中");
            }

            holder3.delete.setTag(collectObject.objectPosition);
        }
        // Stores the bound object under a keyed tag, separate from the holder kept in the plain
        // tag.
        v.setTag(R.id.tag_1, collectObject);
        return v;
    }

    @Override
    public MyHorizontalScrollView getScrollView() {
        return currentScroll;
    }

    @Override
    public void setScrollView(MyHorizontalScrollView scrollView) {
        // Replaces the tracked row; later doScroll calls move this one.
        currentScroll = scrollView;
    }

    @Override
    public void setIsScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean isScroll() {
        return isScroll;
    }

    @Override
    public void doScroll(int scrollX) {
        if (currentScroll != null) {
            currentScroll.scrollView(scrollX);
        }
    }
    @Override
    public void onClick(MyHorizontalScrollView view, int position) {
        // Overwrites the row's id with 100 before passing it to the same click listener that also
        // receives the delete and download clicks.
        view.setId(100);
        onClickListener.onClick(view);
    }

    @Override
    public void setScrolled(boolean scroll) {
        isScroll_ = scroll;
    }

    @Override
    public boolean getScrolled() {
        return isScroll_;
    }


    /**
     * Joins every active loader key with a trailing comma, so keys 3 and 12 give "3,12," and no
     * loaders gives an empty string.
     */
    private String getLoaderIndexsLesson(){
        String ids = "";
        Object[] loader = downLoadUtile.loaders.keySet().toArray();
        for(int i = 0;loader!= null&&i < loader.length;i++){
            ids = ids + loader[i].toString()+",";
        }
        return ids;
    }
    /**
     * Holds the views of a dynamic row. Its delete button is wired during binding, not at
     * inflation.
     */
    public class ViewHolder4 {
        private RelativeLayout contentLayout;
        private Button delete;
        private MyHorizontalScrollView scrollLayout;
        private ImageView iv_dt_icon;
        private TextView iv_dt_name;
    }

    /**
     * Holds the views of a video row. rl_down and rl_downing are switched by download state, and
     * tv_downed shows only once the file is complete.
     */
    public class ViewHolder3 {
        public RoundProgressBarNew v_downloading;
        private RelativeLayout contentLayout;
        private Button delete;
        private MyHorizontalScrollView scrollLayout;
        private ImageView iv_video_icon;
        private TextView iv_video_name;
        public RelativeLayout rl_down;
        public RelativeLayout rl_downing;
        public TextView tv_downstatus;
        public TextView tv_downed;
    }

    /**
     * Holds the views of a course row, filled entirely from the collected object on each bind.
     */
    public class ViewHolder2 {
        private RelativeLayout contentLayout;
        private Button delete;
        private MyHorizontalScrollView scrollLayout;
        private ImageView iv_course_icon;
        private TextView tv_course_name;
        private TextView tv_creditHour;
        private TextView tv_classHour;
        private TextView tv_courseType;
        private TextView tv_subject;
        private TextView tv_courseSchool;
        private TextView tv_courseManager;
    }

    /**
     * Holds the views of a live row. liveTime is shown for sessions not yet started or in progress
     * and hidden once they have ended.
     */
    public class ViewHolder1 {
        private LinearLayout contentLayout;
        private Button delete;
        private MyHorizontalScrollView scrollLayout;
        private TextView liveTv;
        private RelativeLayout liveTime;
        private TextView time;
        private TextView titleTv;
        private TextView contentTv;
        private ImageView ivGit;
    }



}
