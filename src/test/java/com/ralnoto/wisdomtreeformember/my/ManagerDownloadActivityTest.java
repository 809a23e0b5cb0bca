package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.course.introduce.LessonDownLoadUtile;
import com.ralnoto.wisdomtreeformember.dao.DBVideoCourse;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.my.vo.VideoItem;
import com.ralnoto.wisdomtreeformember.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** M6: a lesson downloaded from the server and recorded in vip.db shows in the download manager of the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ManagerDownloadActivityTest extends ServerTest {

    @Test
    public void downloadedLessonIsListedByCourse() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.login(3);
        LessonDownLoadUtile download = new LessonDownLoadUtile(app, FileUtil.init(), tag -> { });
        download.startDown(1234, "第一讲", "http://video.learning.example/lesson/1234.mp4", "0;0");
        File file = new File(LessonDownLoadUtile.downPath + "1234" + "77/1234");
        waitFor(() -> download.loaders.isEmpty());
        assertEquals(61, file.length());

        VideoItem item = new VideoItem();
        item.setUserVideoId("771");
        item.setId(1);
        item.setUserId("77");
        item.setVideoName("第一讲");
        item.setHasChapter("");
        item.setIndex("1.1");
        item.setSize((int) file.length());
        item.setFileName(1234);
        item.setCourseName("数据结构");
        item.setCourseId("300");
        assertTrue(new DBVideoCourse(app).addVideo(item));

        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "下载管理");
        ManagerDownloadActivity screen = next(main, ManagerDownloadActivity.class);
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("1个视频"));
        assertTrue(texts.toString(), texts.contains("数据结构"));
        assertTrue(texts.toString(), texts.contains(" 第一讲"));

        // edit, select all, delete: the record and its file go
        Screens.tap(screen, R.id.title_tv_more);
        Screens.tap(screen, R.id.download_select_all);
        Screens.tap(screen, R.id.download_delete);
        assertTrue(screen.findViewById(R.id.download_empty).isShown());
        assertTrue(new DBVideoCourse(app).findAllVideo("77").isEmpty());
        assertFalse(file.exists());
    }

    /** No download folder stored yet and no storage volume listed (as on Robolectric): the lesson goes to the device's storage, which is then stored. */
    @Test
    public void downloadWithoutStoredFolderGoesToDeviceStorage() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.login(3);
        FileUtil.init().setPath4DownVideo("", app);
        FileUtil.newPathDownVideo = null;
        LessonDownLoadUtile download = new LessonDownLoadUtile(app, FileUtil.init(), tag -> { });
        String folder = FileUtil.init().getPath4DownVideo("", app);
        assertEquals(FileUtil.init().getPath4Sdcard(), folder);
        download.startDown(1234, "第一讲", "http://video.learning.example/lesson/1234.mp4", "0;0");
        waitFor(() -> download.loaders.isEmpty());
        File file = new File(LessonDownLoadUtile.downPath + "1234" + "77/1234");
        assertTrue(file.getPath(), file.getPath().startsWith(folder + "/"));
        assertEquals(61, file.length());
    }

    @Test
    public void recordWithoutFileIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.login(3);
        VideoItem item = new VideoItem();
        item.setUserVideoId("772");
        item.setId(2);
        item.setUserId("77");
        item.setVideoName("第二讲");
        item.setHasChapter("");
        item.setFileName(999);
        item.setCourseName("数据结构");
        new DBVideoCourse(app).addVideo(item);

        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "下载管理");
        ManagerDownloadActivity screen = next(main, ManagerDownloadActivity.class);
        assertTrue(new DBVideoCourse(app).findAllVideo("77").isEmpty());
        assertTrue(screen.findViewById(R.id.download_empty).isShown());
    }
}
