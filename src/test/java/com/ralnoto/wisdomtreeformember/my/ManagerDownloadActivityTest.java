/*
 * Covers the download manager reached from the Mine tab, working from two sources of state: lesson
 * files on disk and records in the app's video database. Downloads run through
 * LessonDownLoadUtile, and the test waits until its `loaders` map is empty before reading the
 * file. The download manager lists records by course and shows a video count, and on opening it
 * drops records whose file is gone. Its edit mode must be on before rows can be chosen and
 * deleted, and leaving edit mode clears the choice. Deleting removes both the record and the file,
 * and the count follows each delete.
 */
package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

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

/** A lesson downloaded from the server and recorded in vip.db shows in the download manager of the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ManagerDownloadActivityTest extends ServerTest {

    /** Lesson 1.id of 数据结构 (course 300) as member 77's download records it. */
    private static VideoItem lesson(int id, String name, int fileName) {
        VideoItem item = new VideoItem();
        // The user-video id joins member and lesson id, so lesson 1 gets "771".
        item.setUserVideoId("77" + id);
        item.setId(id);
        item.setUserId("77");
        item.setVideoName(name);
        item.setHasChapter("");
        item.setIndex("1." + id);
        // `fileName` is the download id that names the lesson's file on disk, here 1234 or 1241 to
        // 1243.
        item.setFileName(fileName);
        item.setCourseName("数据结构");
        item.setCourseId("300");
        return item;
    }

    @Test
    public void downloadedLessonIsListedByCourse() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.login(3);
        // The listener passed in ignores progress, since the test only waits on the `loaders` map.
        LessonDownLoadUtile download = new LessonDownLoadUtile(app, FileUtil.init(), tag -> { });
        download.startDown(1234, "第一讲", "http://video.learning.example/lesson/1234.mp4", "0;0");
        // The path is the download folder, then the lesson id followed by the member id 77, then
        // the lesson id as the file name.
        File file = new File(LessonDownLoadUtile.downPath + "1234" + "77/1234");
        // `loaders` holds running downloads, so an empty map means this download has stopped.
        waitFor(() -> download.loaders.isEmpty());
        assertEquals(61, file.length());

        VideoItem item = lesson(1, "第一讲", 1234);
        // The record's size is taken from the downloaded file rather than a fixed number.
        item.setSize((int) file.length());
        assertTrue(new DBVideoCourse(app).addVideo(item));

        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "下载管理");
        ManagerDownloadActivity screen = next(main, ManagerDownloadActivity.class);
        List<String> texts = Screens.texts(screen);
        // The count and course name come from the record, while the lesson row's text starts with
        // a space.
        assertTrue(texts.toString(), texts.contains("1个视频"));
        assertTrue(texts.toString(), texts.contains("数据结构"));
        assertTrue(texts.toString(), texts.contains(" 第一讲"));

        // edit, select all, delete: the record and its file go
        Screens.tap(screen, R.id.title_tv_more);
        Screens.tap(screen, R.id.download_select_all);
        // With everything selected, delete removes the record from the database and the file from
        // disk.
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
        // Clears the stored folder and the cached new path, so `getPath4DownVideo` has to pick a
        // folder again.
        FileUtil.init().setPath4DownVideo("", app);
        FileUtil.newPathDownVideo = null;
        LessonDownLoadUtile download = new LessonDownLoadUtile(app, FileUtil.init(), tag -> { });
        String folder = FileUtil.init().getPath4DownVideo("", app);
        // With no volume listed, the folder chosen is the one `getPath4Sdcard` returns.
        assertEquals(FileUtil.init().getPath4Sdcard(), folder);
        download.startDown(1234, "第一讲", "http://video.learning.example/lesson/1234.mp4", "0;0");
        waitFor(() -> download.loaders.isEmpty());
        File file = new File(LessonDownLoadUtile.downPath + "1234" + "77/1234");
        // Checks that the file ends up under the chosen folder rather than in a fixed location.
        assertTrue(file.getPath(), file.getPath().startsWith(folder + "/"));
        assertEquals(61, file.length());
    }

    /** A download stopped while it still asks for the lesson's length fetches no more than its first bytes. */
    @Test
    public void downloadStoppedAtOnceStaysStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.login(3);
        LessonDownLoadUtile download = new LessonDownLoadUtile(app, FileUtil.init(), tag -> { });
        download.startDown(1235, "第二讲", "http://video.learning.example/lesson/1235.mp4", "0;1");
        // Stops the download right after `startDown`, while the length request is still in flight.
        download.stopLoader(0, "0;1");
        File file = new File(LessonDownLoadUtile.downPath + "1235" + "77/1235");
        // The `.pwd` file marks that the download got as far as writing its start.
        waitFor(() -> new File(file.getPath() + ".pwd").exists());
        // The wait gives a download that failed to stop time to write more before the length is
        // checked.
        Thread.sleep(1000);
        // Only the `pwd` bytes were written, so no lesson data followed the stop.
        assertEquals(LessonDownLoadUtile.pwd.length(), file.length());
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
        // No file exists for id 999, so opening the download manager removes this record.
        item.setFileName(999);
        item.setCourseName("数据结构");
        new DBVideoCourse(app).addVideo(item);

        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "下载管理");
        ManagerDownloadActivity screen = next(main, ManagerDownloadActivity.class);
        assertTrue(new DBVideoCourse(app).findAllVideo("77").isEmpty());
        assertTrue(screen.findViewById(R.id.download_empty).isShown());
    }

    /** A selection dropped with the edit mode deletes nothing, and the count follows each delete. */
    @Test
    public void videoCountFollowsDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.login(3);
        String[] names = {"第一讲", "第二讲", "第三讲"};
        for (int i = 1; i <= names.length; i++) {
            // Empty files are made at the path the manager checks, so all three records survive
            // the opening check.
            File file = new File(FileUtil.init().getNewPathOfDownVideo(app, "77") + (1240 + i) + "77/" + (1240 + i));
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
            assertTrue(new DBVideoCourse(app).addVideo(lesson(i, names[i - 1], 1240 + i)));
        }

        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "下载管理");
        ManagerDownloadActivity screen = next(main, ManagerDownloadActivity.class);
        ViewGroup list = screen.findViewById(R.id.downloads);
        assertTrue(Screens.texts(screen).contains("3个视频"));

        // a lesson chosen, the edit cancelled and opened again: delete finds nothing chosen
        Screens.tap(screen, R.id.title_tv_more);
        // Taps on a row choose it only after edit mode has been switched on.
        Screens.tap(Screens.row(list, " 第一讲"));
        Screens.tap(screen, R.id.title_tv_more);
        // The first tap leaves edit mode and drops the choice, and the second opens edit mode
        // again with nothing chosen.
        Screens.tap(screen, R.id.title_tv_more);
        Screens.tap(screen, R.id.download_delete);
        assertEquals("请选择需要删除的视频", Screens.toast());
        // The failed delete leaves all three lessons under the single course group.
        assertEquals(3, new DBVideoCourse(app).findAllVideo("77").get(0).getItems().size());

        // two lessons deleted one after the other
        Screens.tap(Screens.row(list, " 第一讲"));
        Screens.tap(screen, R.id.download_delete);
        // Edit mode stays on after a delete, so the next row can be chosen right away.
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("2个视频"));
        // This tap switches edit mode on again after the first delete left it off, before the
        // second lesson is chosen.
        Screens.tap(screen, R.id.title_tv_more);
        Screens.tap(Screens.row(list, " 第二讲"));
        Screens.tap(screen, R.id.download_delete);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("1个视频"));
    }
}
