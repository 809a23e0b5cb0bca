/*
 * Renders a user's collected items in four row layouts chosen by each item's type field: live
 * sessions, courses, videos with download progress, and posts. Every row root is a
 * MyHorizontalScrollView that reports swipes and taps back to this adapter, which keeps the
 * currently open row and two scroll flags behind the OnScrollEventListener getters and setters.
 * Delete buttons and download controls carry their row position as a tag and send clicks to the
 * listener given to the constructor. For videos, getView derives a file name and path, then
 * compares the file on disk with the cached length and the keys of downLoadUtile.loaders to choose
 * the download state shown.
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

public class SearchCollectionAdapter extends BaseEventAdapter implements InterfaceUtil.OnScrollEventListener {
    /**
     * These constants match CollectedInfo.type values 1 to 3; any other type value falls through
     * to GREAT_VIDEO_TYPE.
     */
    public final int DYNAMIC_TYPE = 1;//typr为1
    public final int COURSE_TYPE = 2;//typr为2
    public final int LIVE_COURSE_TYPE = 3;//typr为3课程为直播
    public final int GREAT_VIDEO_TYPE = 4;//typr为4
    public MyHorizontalScrollView currentScroll;
    public boolean isScroll = false;//是否都滚动
    public boolean isScroll_ = false;//是否都滚动
    private Context mContext;
    private ArrayList<CollectServerInfo.CollectedInfo> collectMap;
    private LayoutInflater inflater;
    private ImageOptions options;
    private LessonDownLoadUtile downLoadUtile;
    private DownLoadManger downManger;
    private String userId;
    private String score;
    public static Integer TYPE_4;

    /**
     * Static, so it is shared by every instance of this adapter. Each inflation appends the type
     * digit: after a course row and then a live row it reads "23".
     */
    public static String ALL_TYPE = "";
    public SearchCollectionAdapter(Context context, View.OnClickListener listener, ArrayList<CollectServerInfo.CollectedInfo> collectMap, DownLoadManger downManger,String userId,LessonDownLoadUtile downLoadUtile) {
        super(context, listener);
        mContext = context;
        this.collectMap = collectMap;
        this.downManger = downManger;
        this.userId = userId;
        this.downLoadUtile = downLoadUtile;
        options = ImageUtil.init().getImageOptions(false, R.drawable.defaul_icon);
    }

    @Override
    public InterfaceUtil.OnScrollEventListener getOnScrollEventListener() {
        return this;
    }

    @Override
    public int getCount() {
        // The adapter keeps the caller's list rather than a copy, so changes the caller makes
        // appear after a data-set change notice.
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
        // Positions past the end give -1. Otherwise type 1 maps to DYNAMIC_TYPE, 2 to COURSE_TYPE,
        // 3 to LIVE_COURSE_TYPE, and any other value, such as 0 or 5, maps to GREAT_VIDEO_TYPE.
        return position > collectMap.size() - 1 ? -1 : 1 == collectMap.get(position).type ? DYNAMIC_TYPE : 2 == collectMap.get(position).type ? COURSE_TYPE : 3 == collectMap.get(position).type ? LIVE_COURSE_TYPE : GREAT_VIDEO_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every returned type other than -1 to be below this count.
        // getItemViewType returns at most 4, so 5 covers all of them.
        return 5;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        ViewHolder4 holder4 = null;
        int type = getItemViewType(position);
        // 该类型的view尚未创建过时，不复用传入的view
        if(TextUtils.isEmpty(ALL_TYPE) || !ALL_TYPE.contains(type+"")) v = null;
        if (v == null) {
            // This runs on every inflation, not only the first per type, so the string grows with
            // each row view created.
            ALL_TYPE +=  type ;
            inflater = LayoutInflater.from(mContext);
            if (type == LIVE_COURSE_TYPE) { //直播view
                v = inflater.inflate(R.layout.collection_live1, parent, false);
                holder1 = new ViewHolder1();
                // The inflated root itself is the horizontal scroll view. Registering this adapter
                // on it lets the row report swipes and taps through OnScrollEventListener.
                holder1.scrollLayout = (MyHorizontalScrollView) v;
                holder1.scrollLayout.setOnScrollEventListener(this);
                holder1.contentLayout = (LinearLayout) v.findViewById(R.id.contentLayout);
                holder1.contentLayout.setLayoutParams(param);

                holder1.liveTv = (TextView) v.findViewById(R.id.live_tv);
                holder1.liveTime = (RelativeLayout) v.findViewById(R.id.liveTime);
                holder1.ivGit = (ImageView) v.findViewById(R.id.iv_git);
                holder1.time = (TextView) v.findViewById(R.id.time);
                holder1.titleTv = (TextView) v.findViewById(R.id.title_tv);
                holder1.contentTv = (TextView) v.findViewById(R.id.content_tv);
                holder1.delete = (Button) v.findViewById(R.id.delete);
                holder1.delete.setVisibility(View.VISIBLE);
                // The delete button receives its position tag during binding, so the shared
                // listener can tell which row it belongs to.
                holder1.delete.setOnClickListener(onClickListener);
                v.setTag(holder1);
            } else if (type == COURSE_TYPE) { //专业课view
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

            } else if (type == GREAT_VIDEO_TYPE) { //优课view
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

            } else if (type == DYNAMIC_TYPE) { //动态view
                v = inflater.inflate(R.layout.dongtai_item_layout1, parent, false);
                holder4 = new ViewHolder4();
                holder4.scrollLayout = (MyHorizontalScrollView) v;
                holder4.scrollLayout.setOnScrollEventListener(this);
                holder4.contentLayout = (RelativeLayout) v.findViewById(R.id.contentLayout);
                // Unlike the other three types, this delete button is neither made visible nor
                // given its listener at inflation; the listener is attached during binding below.
                holder4.delete = (Button) v.findViewById(R.id.delete);
                holder4.contentLayout.setLayoutParams(param);
                holder4.iv_dt_icon = (ImageView) v.findViewById(R.id.iv_dt_icon);
                holder4.iv_dt_name = (TextView) v.findViewById(R.id.iv_dt_name);

                v.setTag(holder4);
            }

        } else if (LIVE_COURSE_TYPE == type) {
            holder1 = (ViewHolder1) v.getTag();
        } else if (COURSE_TYPE == type) {
            holder2 = (ViewHolder2) v.getTag();
        } else if (GREAT_VIDEO_TYPE == type) {
            holder3 = (ViewHolder3) v.getTag();
        } else if (DYNAMIC_TYPE == type) {
            holder4 = (ViewHolder4) v.getTag();
        }

        CollectServerInfo.CollectObject collectObject = collectMap.get(position).object;


        if (type == LIVE_COURSE_TYPE) { //直播
            // Each bound row is scrolled back to its start, so a recycled view does not keep the
            // horizontal offset of the row it showed before.
            holder1.scrollLayout.scrollTo(0, 0);
            // When the start-time check returns false, the session shows as not started with its
            // start time. Otherwise the planned end time decides between ended and in progress.
            if (!TimeUtils.getInstance().timeToThisTime(collectObject.liveTime,collectObject.advanceJoinTime)){
                holder1.liveTv.setText("直播未开始");
                holder1.liveTime.setVisibility(View.VISIBLE);
                holder1.time.setVisibility(View.VISIBLE);
                holder1.ivGit.setVisibility(View.GONE);
                // For a liveTime shaped like yyyy-MM-dd HH:mm:ss, characters 5 to 10 give MM-dd,
                // shown as MM/dd, and characters 11 to 16 give HH:mm.
                holder1.time.setText(collectObject.liveTime.substring(5, 10).replace("-", "/") + " " + collectObject.liveTime.substring(11, 16));
            }else{
                if( TimeUtils.getInstance().timeToThisTime(collectObject.livePlanEndTime)){
                    holder1.liveTv.setText("直播已结束");
                    holder1.liveTime.setVisibility(View.GONE);
                }else{
                    holder1.liveTime.setVisibility(View.VISIBLE);
                    holder1.time.setVisibility(View.GONE);
                    holder1.ivGit.setVisibility(View.VISIBLE);
                    holder1.liveTv.setText("直播中");
                    ImageUtil.init().showGifPic(mContext,R.drawable.yinbo,holder1.ivGit);
                }
            }
            holder1.titleTv.setText(collectObject.liveName);
            holder1.contentTv.setText(collectObject.teacherUserIntroduce);
            holder1.delete.setTag(position);
        } else if (type == COURSE_TYPE) { //专业课
            holder2.scrollLayout.scrollTo(0, 0);
            holder2.tv_course_name.setText(collectObject.courseName);

            if (!TextUtils.isEmpty(collectObject.creditHour)) {
                // A credit value without a decimal point gets ".0" appended, so "3" shows as 3.0
                // and "2.5" stays 2.5; an empty or null value shows 0.0. score is a field reused
                // by every course row.
                score = ("" + collectObject.creditHour).contains(".") ? collectObject.creditHour : collectObject.creditHour + ".0";
            }else{
                score = "0.0";
            }
            holder2.tv_creditHour.setText("学分" + score);
            holder2.tv_classHour.setText(collectObject.classHour + "课时");

            holder2.tv_subject.setText(collectObject.subject);
            holder2.tv_courseSchool.setText(collectObject.courseSchool);
            holder2.tv_courseManager.setText(collectObject.courseManager);
            x.image().bind(holder2.iv_course_icon, collectObject.courseImage);
            // courseType 1 gets the first label; every other value gets the second.
            if (collectObject.courseType == 1) {
                holder2.tv_courseType.setText("通识课");
            } else {
                holder2.tv_courseType.setText("专业课");
            }
            holder2.delete.setTag(position);

        } else if (type == DYNAMIC_TYPE) { //动态
            holder4.scrollLayout.scrollTo(0, 0);
            // Rows without an image address are given the default icon explicitly, so a recycled
            // view does not keep the previous row's picture.
            if (!TextUtils.isEmpty(collectObject.imageAddress)) {
                x.image().bind(holder4.iv_dt_icon, collectObject.imageAddress, options);
            } else {
                holder4.iv_dt_icon.setImageResource(R.drawable.defaul_icon);
            }
            holder4.iv_dt_name.setText(collectObject.title);
            holder4.delete.setOnClickListener(onClickListener);
            holder4.delete.setTag(position);
        } else if (type == GREAT_VIDEO_TYPE) { //优课
            holder3.scrollLayout.scrollTo(0, 0);
            if (!TextUtils.isEmpty(collectObject.thumbnailPath))
                x.image().bind(holder3.iv_video_icon, collectObject.thumbnailPath, options);
            holder3.iv_video_name.setText(collectObject.videoName);

            // The row position is stored on the object; the loader check below looks for this
            // number among the keys of downLoadUtile.loaders.
            collectObject.downloadIndex = position;//记录下位置
            holder3.rl_down.setTag(position);
            holder3.rl_down.setOnClickListener(onClickListener);
            holder3.rl_downing.setTag(position);
            holder3.rl_downing.setOnClickListener(onClickListener);
            ///视频下载
            collectObject.fileName = (collectObject.id + collectObject.storage).hashCode();
            collectObject.videoLength = downManger.getCacheVideoLength(String.valueOf(collectObject.fileName));
            collectObject.file = new File(LessonDownLoadUtile.downPath + collectObject.fileName + userId + "/" + collectObject.fileName);

            // State 1 means no file on disk yet; only the download button is shown.
            if (!collectObject.file.exists()) {
                collectObject.downState = 1;
                holder3.rl_downing.setVisibility(View.GONE);
                holder3.rl_down.setVisibility(View.VISIBLE);
                holder3.tv_downed.setVisibility(View.GONE);
            }

            if (collectObject.file.exists()) {
                // The comma-terminated key list gets a leading comma so only whole indexes match.
                // Keys 3 and 17 give ",3,17,", where ",17," matches but ",1," and ",7," do not. A
                // match gives state 2 (downloading); otherwise the state is 3 (paused).
                if (("," + getLoaderIndexsLesson()).contains("," + collectObject.downloadIndex + ","))//如果下载器里面有，显示下载状态
                    collectObject.downState = 2;
                else
                    collectObject.downState = 3;
                holder3.rl_downing.setVisibility(View.VISIBLE);
                holder3.rl_down.setVisibility(View.GONE);
                holder3.tv_downed.setVisibility(View.GONE);
                //下载中
                holder3.v_downloading.setMaxSize(collectObject.videoLength);
                holder3.v_downloading.setProgress(collectObject.file.length());
            }

            /*完成下载*/
            if (collectObject.videoLength > 0) {
                long currentLength = collectObject.file.exists() ? collectObject.file.length() : 0;
                if (currentLength >= collectObject.videoLength) {
                    collectObject.downState = 4;
                    holder3.rl_downing.setVisibility(View.GONE);
                    holder3.rl_down.setVisibility(View.GONE);
                    holder3.tv_downed.setVisibility(View.VISIBLE);
                }
            }

            holder3.v_downloading.setDownState(collectObject.downState);
            // Only states 2 and 3 set the status text. In states 1 and 4 the text keeps its old
            // value, but rl_downing is hidden then.
            if (collectObject.downState == 3) {
                holder3.tv_downstatus.setText("已暂停");
            } else if (collectObject.downState == 2) {
                holder3.tv_downstatus.setText("下载中");
            }

            holder3.delete.setTag(position);
        }
        // The collected object is also stored on the row under tag_1, so code that receives the
        // row view can read its data without a position.
        v.setTag(R.id.tag_1, collectObject);
        return v;
    }

    @Override
    public MyHorizontalScrollView getScrollView() {
        return currentScroll;
    }

    @Override
    public void setScrollView(MyHorizontalScrollView scrollView) {
        // This records the row currently scrolled open. doScroll forwards to it and does nothing
        // until a row has been set.
        this.currentScroll = scrollView;
    }

    @Override
    public void setIsScroll(boolean scroll) {
        this.isScroll = scroll;
    }

    @Override
    public boolean isScroll() {
        return isScroll;
    }

    @Override
    public void doScroll(int type) {
        if (currentScroll != null) {
            currentScroll.scrollView(type);
        }
    }

    @Override
    public void onClick(final MyHorizontalScrollView view, int position) {
        // The row's id is set to 100 before the tap is forwarded. The shared listener can then
        // tell a row tap from delete or download clicks, which arrive with their own view ids.
        view.setId(100);
        onClickListener.onClick(view);
    }

    @Override
    public void setScrolled(boolean scroll) {
        // isScroll_ is a flag separate from isScroll and is exposed only through getScrolled.
        this.isScroll_ = scroll;
    }

    @Override
    public boolean getScrolled() {
        return isScroll_;
    }

    /*收藏的内容（直播）*/
    public class ViewHolder1 {
        private MyHorizontalScrollView scrollLayout;
        private LinearLayout contentLayout;
        private Button delete;
        private RelativeLayout liveTime;
        private ImageView ivGit;
        private TextView time;
        private TextView liveTv;
        private TextView titleTv;
        private TextView contentTv;
    }

    /*专业课*/
    public class ViewHolder2 {
        private MyHorizontalScrollView scrollLayout;
        private RelativeLayout contentLayout;
        private Button delete;
        private ImageView iv_course_icon;
        private TextView tv_course_name, tv_creditHour, tv_classHour, tv_courseType, tv_subject, tv_courseSchool, tv_courseManager;
    }

    /*优课*/
    public class ViewHolder3 {
        private MyHorizontalScrollView scrollLayout;
        private RelativeLayout contentLayout;
        private Button delete;
        private ImageView iv_video_icon;
        private TextView iv_video_name;

        public TextView tv_downed;
        public TextView tv_downstatus;
        public RelativeLayout rl_down;
        public RelativeLayout rl_downing;
        public RoundProgressBarNew v_downloading;
    }

    /*动态*/
    public class ViewHolder4 {
        private MyHorizontalScrollView scrollLayout;
        private RelativeLayout contentLayout;
        private Button delete;
        private ImageView iv_dt_icon;
        private TextView iv_dt_name;
    }

    private String getLoaderIndexsLesson() {
        String loaderIndexs = "";
        // The loader keys are joined as a comma-terminated string, such as "3,17,", which is empty
        // when nothing is queued.
        Object[] indexs = downLoadUtile.loaders.keySet().toArray();// 获取下载队列 资源的index数据
        for (int i = 0; indexs != null && i < indexs.length; i++) {
            loaderIndexs += indexs[i].toString() + ",";
        }
        return loaderIndexs;
    }
}
