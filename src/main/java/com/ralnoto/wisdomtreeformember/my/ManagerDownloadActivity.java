/*
 * Shows the signed-in user's downloaded videos as an expandable list of course groups and lets the
 * user delete them. On creation it loads groups from the local database, drops records whose files
 * are gone, and shows the video count and storage. It then requests the user's observe-course
 * list; handleMessage marks from that reply which groups may be watched. The title's more button
 * toggles edit mode, in which group and child taps change selection flags and the running totals
 * num and selectSize instead of playing a video. Delete removes the selected files and database
 * rows, then refreshes the labels or shows the empty state.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseInfo;
import com.ralnoto.wisdomtreeformember.collection.ObserveCourseJson;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.introduce.LessonDownLoadUtile;
import com.ralnoto.wisdomtreeformember.dao.DBVideoCourse;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.my.adapter.ManagerDownloadAdapter;
import com.ralnoto.wisdomtreeformember.my.vo.VideoGroup;
import com.ralnoto.wisdomtreeformember.my.vo.VideoItem;
import com.ralnoto.wisdomtreeformember.player.InitLive;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManagerDownloadActivity extends MyBaseActivity implements OnTitleClickListener,
        View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private MyTitleView tv_title = null;
    private TextView tv_empty = null;
    private TextView tv_num = null, tv_tip = null, tv_storage = null;
    private View line = null;
    private TextView tv_size = null, tv_all = null;
    private Button btn_delete = null;
    private ImageView iv_all = null;
    private ExpandableListView elv_downloads = null;
    private ManagerDownloadAdapter adapter = null;
    private List<VideoGroup> data = null;
    private DBVideoCourse dbVideo = null;
    private RelativeLayout rl_yin = null;
    private FileUtil fileUtil = null;
    /**
     * isChange is edit mode, and isSelectAll mirrors the select-all icon.
     */
    private boolean isChange = false, isServer = false, isSelectAll = false;
    /**
     * num is the number of selected videos and count the number of listed videos; checkSelectNum
     * compares the two.
     */
    private int num = 0, count = 0;
    /**
     * selectSize sums the byte sizes of selected videos; storageSize is the stored total, lowered
     * after each delete.
     */
    private long selectSize = 0;
    private long storageSize = 0;
    private String userId = null;
    private LessonDownLoadUtile lessonDownLoadUtile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_download);
        // findHead must follow findView because it adds the header to elv_downloads, and initData
        // needs the header views before showEmpty or the count label use them.
        findView();
        findHead();
        initData();
        setListener();
    }

    /**
     * Back closes the screen; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are reported under the same page name so the statistics service can pair
        // them.
        StatService.onPageStart(this, "下载管理页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "下载管理页面");
    }

    @Override
    protected void findView() {
        tv_title = (MyTitleView) findViewById(R.id.download_title);
        tv_empty = (TextView) findViewById(R.id.download_empty);
        elv_downloads = (ExpandableListView) findViewById(R.id.downloads);
        rl_yin = (RelativeLayout) findViewById(R.id.download_yin);
        tv_all = (TextView) findViewById(R.id.download_select_all);
        tv_size = (TextView) findViewById(R.id.download_size);
        tv_storage = (TextView) findViewById(R.id.download_storage);
        iv_all = (ImageView) findViewById(R.id.download_all);
        btn_delete = (Button) findViewById(R.id.download_delete);
    }

    private void findHead() {
        View v = LayoutInflater.from(this).inflate(R.layout.head_manager_download, null);
        line = v.findViewById(R.id.download_line);
        tv_tip = (TextView) v.findViewById(R.id.download_tip);
        tv_num = (TextView) v.findViewById(R.id.download_num);
        elv_downloads.addHeaderView(v);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        dbVideo = new DBVideoCourse(this);
        UserShared sp = new UserShared(this);
        userId = sp.getId();
        // isServer is set true here and passed to the adapter; onChildClick treats it as leave to
        // play.
        isServer = true;

        List<VideoGroup> cData = dbVideo.findAllVideo(userId);
        if (cData != null) {
            data.addAll(cData);
        }

        fileUtil = FileUtil.init();
        // This must run before the empty check and the count label, because it removes stale
        // records from data and sets count.
        deleteNoFileLog();

        if (data.size() == 0) {
            showEmpty();
        } else {
            tv_title.setTitleMoreText("编辑");
            tv_title.setTitleMoreColor(getResources().getColor(R.color.green));
            adapter = new ManagerDownloadAdapter(this, data, isServer);
            elv_downloads.setAdapter(adapter);
            int len = data.size();
            // Every group starts expanded.
            for (int i = 0; i < len; i++) {
                elv_downloads.expandGroup(i);
            }
            // count comes from deleteNoFileLog; for example, 6 records with 1 missing file give
            // 5个视频.
            tv_num.setText(count + "个视频");
            tv_storage.setText("已下载" + dbVideo.getStorageSize() + "，剩余" + CommonTool.translateFromByteBackLable
                    (fileUtil.getAvailableInternalMemorySize(), "0.0"));
            // storageSize keeps a raw byte total so later deletes can subtract selectSize from it.
            storageSize = dbVideo.getStorage();
        }
        CollectionUrlUtil.init().getAllObserveCourseByVIPUserId(userId, hand, GET_OBSERVE);
        fileUtil.deleteFile(fileUtil.getPath4DownVideo(this));
        lessonDownLoadUtile =new LessonDownLoadUtile(this,fileUtil,null);
    }
private static final int GET_OBSERVE=22;
    @Override
    public boolean handleMessage(Message msg) {
        // Runs only for GET_OBSERVE messages and only while the inherited gson is set; msg.obj is
        // parsed as ObserveCourseJson.
        if (msg.what==GET_OBSERVE&&gson!=null){
            ObserveCourseJson ocJson = gson.fromJson(msg.obj.toString(), ObserveCourseJson.class);
            if (ocJson.rt != null && ocJson.rt.size() > 0) {
                int len1 = data.size();
                // For each group, entries with a matching courseId are scanned in order. A match
                // with watchStatus 1 sets canWatch true and stops the scan, and any other match
                // sets it false, so a later 1 still wins. Groups with no match keep their flag.
                for (int i = 0; i < len1; i++) {
                    int len2 = ocJson.rt.size();
                    for (int j = 0; j < len2; j++) {
                        ObserveCourseInfo info = ocJson.rt.get(j);
                        if (info.courseInfo.courseId.equals(data.get(i).getCourseId())) {
                            if ("1".equals(info.watchStatus)) {
                                data.get(i).setCanWatch(true);
                                break;
                            } else {
                                data.get(i).setCanWatch(false);
                            }
                        }
                    }
                }
            }
            msg.arg1 = -1;
            // adapter stays null when the list was empty at start, so only an existing adapter is
            // refreshed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        return super.handleMessage(msg);
    }

    // Removes database records whose downloaded file no longer exists
    private void deleteNoFileLog() {
        // Iterators are used so groups and items can be removed while walking them.
        int deleteNum = 0;
        Iterator<VideoGroup> group = data.iterator();
        String path = fileUtil.getNewPathOfDownVideo(ManagerDownloadActivity.this, userId);

        while (group.hasNext()) {
            int courseNum = 0, length = 0;
            Iterator<VideoItem> item = group.next().getItems().iterator();
            while (item.hasNext()) {
                // count grows for every item seen, including ones removed below; deleteNum is
                // subtracted at the end, so 4 items with 1 missing file leave count at 3.
                count++;
                courseNum++;
                VideoItem it = item.next();
                // The file is expected under the download directory, in a folder named fileName
                // plus userId, as fileName; fillObject plays from the same path.
                File file = new File(path + it.getFileName() + userId + "/" + it.getFileName());
                if (!file.exists()) {
                    // An item leaves the list only when its database row was deleted, which keeps
                    // data and the database in step.
                    if (dbVideo.deleteVideoById(userId, "" + it.getId())) {
                        item.remove();
                        deleteNum++;
                        length++;
                    }
                }
            }
            // A group is removed only when every item in it was removed; a group with no items
            // also matches, since 0 equals 0.
            if (courseNum == length) {
                group.remove();
            }
        }
        count = count - deleteNum;
    }

    /**
     * Hides the header, storage label and edit bar, and blanks the title's more text so edit mode
     * is not offered.
     */
    private void showEmpty() {
        tv_empty.setVisibility(View.VISIBLE);
        tv_tip.setVisibility(View.GONE);
        tv_num.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tv_storage.setVisibility(View.GONE);
        rl_yin.setVisibility(View.GONE);
        tv_title.setTitleMoreText("");
    }

    @Override
    protected void setListener() {
        tv_title.setTitleClickListener(this);
        btn_delete.setOnClickListener(this);
        iv_all.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        elv_downloads.setOnChildClickListener(this);
        elv_downloads.setOnGroupClickListener(this);
    }

    /**
     * Drops the references to views, adapter, data and database helper.
     */
    @Override
    protected void releaseMemory() {
        tv_all = null;
        tv_empty = null;
        tv_num = null;
        tv_size = null;
        tv_storage = null;
        tv_tip = null;
        tv_title = null;
        iv_all = null;
        btn_delete = null;
        elv_downloads = null;
        adapter = null;
        rl_yin = null;
        data = null;
        dbVideo = null;
    }

    @Override
    public void onTitleClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else {
            // Leaving edit mode calls reset; entering it shows the select bar and clears the
            // selection display. isChange then flips, and the adapter shows or hides its delete
            // controls to match.
            if (isChange) {
                reset();
            } else {
                tv_title.setTitleMoreText("取消");
                rl_yin.setVisibility(View.VISIBLE);
                tv_storage.setVisibility(View.GONE);
                selectSize = 0;
                isSelectAll = false;
                iv_all.setImageResource(R.drawable.pass_no);
                tv_size.setVisibility(View.GONE);
            }
            isChange = !isChange ? true : false;
            adapter.showOrDisappearDelete(isChange);
        }
    }

    private void reset() {
        tv_title.setTitleMoreText("编辑");
        rl_yin.setVisibility(View.GONE);
        tv_storage.setVisibility(View.VISIBLE);
        // With false, this only clears the selected flags, so num and selectSize are zeroed here.
        num = 0;
        selectSize = 0;
        selectAllOrCancel(false);
    }

    private void checkSelectNum() {
        // A negative num is put back to 0 without touching the icon; num equal to count means
        // every video is selected, so the select-all icon turns on.
        if (num < 0) {
            num = 0;
        } else if (num == count) {
            isSelectAll = true;
            iv_all.setImageResource(R.drawable.pass_yes);
        } else {
            isSelectAll = false;
            iv_all.setImageResource(R.drawable.pass_no);
        }

        // The size label is shown only while the selected size is positive.
        if (selectSize > 0) {
            tv_size.setText(CommonTool.translateFromByteBackLable(selectSize, "0.0"));
            tv_size.setVisibility(View.VISIBLE);
        } else {
            tv_size.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the selected flag on every group and item. With true it also adds each item to num and
     * selectSize, so callers zero both first.
     */
    private void selectAllOrCancel(boolean isSelectAll) {
        int len = data.size();
        for (int i = 0; i < len; i++) {
            data.get(i).setSelected(isSelectAll);
            int len1 = data.get(i).getItems().size();
            for (int j = 0; j < len1; j++) {
                data.get(i).getItems().get(j).setSelected(isSelectAll);
                if (isSelectAll) {
                    num++;
                    selectSize += data.get(i).getItems().get(j).getSize();
                }
            }
        }
        if (isSelectAll) {
            tv_size.setText(CommonTool.translateFromByteBackLable(selectSize, "0.0"));
            tv_size.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_all:
            case R.id.download_select_all:
                // Both totals are zeroed first because selectAllOrCancel(true) adds to them
                // starting from their current values.
                num = 0;
                selectSize = 0;
                if (isSelectAll) {
                    tv_size.setVisibility(View.GONE);
                    tv_size.setText("");
                    iv_all.setImageResource(R.drawable.pass_no);
                } else {
                    iv_all.setImageResource(R.drawable.pass_yes);
                }
                isSelectAll = !isSelectAll ? true : false;
                selectAllOrCancel(isSelectAll);
                break;
            default:
                // When nothing is selected, delete only shows a message.
                if (num == 0 && !isSelectAll) {
                    toast("请选择需要删除的视频");
                    return;
                }
                List<String> ids = new ArrayList<>();
                List<String> fileNames = new ArrayList<>();
                Iterator<VideoGroup> group = data.iterator();
                // Selected items are collected and removed from data, and a group whose items were
                // all selected is removed as well.
                while (group.hasNext()) {
                    int itemSize = 0, itemNum = 0;
                    Iterator<VideoItem> child = group.next().getItems().iterator();
                    while (child.hasNext()) {
                        itemSize++;
                        VideoItem item = child.next();
                        if (item.isSelected()) {
                            ids.add(String.valueOf(item.getId()));
                            fileNames.add(String.valueOf(item.getFileName()));
                            child.remove();
                            itemNum++;
                        }
                    }
                    if (itemNum == itemSize) {
                        group.remove();
                    }
                }
                // Files are deleted before the database rows; labels and counts change only when
                // the database delete succeeds.
                fileUtil.deleteMoreDownVideos(ManagerDownloadActivity.this, userId, fileNames);
                if (dbVideo.deleteAllVideos(userId, ids)) {
                    adapter.showOrDisappearDelete(false);
                    adapter.notifyDataSetChanged();
                    // selectSize is the byte total of what was just deleted.
                    storageSize -= selectSize;
                    // The label shows count minus num. For example, count 5 with num 2 shows
                    // "3个视频". count is then lowered by num.
                    if (count - num > 0 && data.size() > 0) {
                        tv_num.setText((count - num) + "个视频");
                        tv_storage.setText("已下载" + CommonTool.translateFromByteBackLable(storageSize, "0.0") + "，剩余" +
                                CommonTool.translateFromByteBackLable(fileUtil.getAvailableInternalMemorySize(), "0.0"));
                        count -= num;
                        isChange = false;
                        reset();
                    } else {
                        showEmpty();
                    }
                }
                break;
        }
    }

    private void isDeleteChildSelect(int group, int position) {
        // Toggles one item and keeps num and selectSize in step with its size; deselecting any
        // item also clears its group flag.
        if (data.get(group).getItems().get(position).isSelected()) {
            data.get(group).getItems().get(position).setSelected(false);
            num--;
            selectSize -= data.get(group).getItems().get(position).getSize();
            data.get(group).setSelected(false);
        } else {
            data.get(group).getItems().get(position).setSelected(true);
            num++;
            selectSize += data.get(group).getItems().get(position).getSize();
        }

        // The group flag is set when all of its items are selected, so a true group flag means
        // every item in that group is selected.
        int groupItemCount = 0;
        List<VideoItem> tempVideo = data.get(group).getItems();
        int len = tempVideo.size();
        for (int i = 0; i < len; i++) {
            if (tempVideo.get(i).isSelected()) {
                groupItemCount++;
            }
        }

        if (data.get(group).getItems().size() == groupItemCount) {
            data.get(group).setSelected(true);
        }

        checkSelectNum();
        adapter.notifyDataSetChanged();
    }

    private void isDeleteGroupSelect(int group) {
        boolean isSelected;
        if (!data.get(group).isSelected()) {
            isSelected = true;
        } else {
            isSelected = false;
        }

        data.get(group).setSelected(isSelected);
        List<VideoItem> temp = data.get(group).getItems();
        int len = temp.size();
        for (int i = 0; i < len; i++) {
            // On select, only items not yet selected are added, so nothing is counted twice; a
            // group of 3 with 1 already selected adds 2 to num.
            if (isSelected) {
                if (!temp.get(i).isSelected()) {
                    num++;
                    selectSize += temp.get(i).getSize();
                }
            }
            data.get(group).getItems().get(i).setSelected(isSelected);

            if (!isSelected) {
                selectSize -= temp.get(i).getSize();
            }
        }
        // On deselect the group flag was true, so every item was selected and the whole group's
        // count and sizes are taken off.
        if (!isSelected) {
            num -= data.get(group).getItems().size();
        }

        checkSelectNum();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // In edit mode a tap changes selection; otherwise it plays the video when the group can be
        // watched or isServer is set.
        if (isChange) {
            isDeleteChildSelect(groupPosition, childPosition);
        } else {
            if (data.get(groupPosition).isCanWatch() || isServer) {
                fillObject(groupPosition, childPosition);
            } else {
                VideoItem item = data.get(groupPosition).getItems().get(childPosition);
                // Otherwise only items whose index starts with 0. or 1. play. A 1. item whose name
                // contains the marker text gets the ended-observation message instead.
                if (item.getIndex().startsWith("0.") || item.getIndex().startsWith("1.")) {
                    if (item.getVideoName().contains("绪章") && item.getIndex().startsWith("1.")
                            ) {
                        toast("该课程观摩已结束，如需观看请联系服务工程师重新开通观摩！");
                    } else {
                        fillObject(groupPosition, childPosition);
                    }
                } else {
                    toast("该课程观摩已结束，如需观看请联系服务工程师重新开通观摩！");
                }
            }
        }
        // Returning false leaves the click to the list's default handling.
        return false;
    }

    /**
     * Builds a course object with a single default stream line pointing at the local file and
     * starts local playback; the path has the same shape as the one deleteNoFileLog checks.
     */
    private void fillObject(int group, int position) {

        VideoItem item = data.get(group).getItems().get(position);
        LiveCourseInfo1.LiveCourse temLiveInfo = new LiveCourseInfo1.LiveCourse();
        temLiveInfo.initLive = new InitLive();
        temLiveInfo.liveId = item.getId();
        temLiveInfo.liveName = item.getVideoName();
        temLiveInfo.duration =""+ item.getDuration();
        temLiveInfo.initLive.lines = new ArrayList<>();
        StreamLine sl = new StreamLine();
        sl.lineDefault = true;
        sl.lineUrl = fileUtil.getNewPathOfDownVideo(ManagerDownloadActivity.this, userId) + item.getFileName() + userId
                + "/" + item.getFileName();
        String dir = fileUtil.getNewPathOfDownVideo(ManagerDownloadActivity.this, userId) + item.getFileName() + userId;
        if (LessonDownLoadUtile.getLocalVideo("" + item.getFileName(), dir)) {
            sl.lineUrl = fileUtil.getNewPathOfDownVideo(ManagerDownloadActivity.this, userId) + item.getFileName() + userId
                    + "/" + item.getFileName();
        }
        temLiveInfo.initLive.lines.add(sl);
        LiveVideoUtil.init().toPlayLocalVideo(temLiveInfo, this);

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (isChange) {
            isDeleteGroupSelect(groupPosition);
        }
        // Returning true consumes the tap, so clicking a group never expands or collapses it; in
        // edit mode the tap toggles the group's selection.
        return true;
    }
}
