package com.ralnoto.wisdomtreeformember.vlcplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.dao.DBVideoCourse;
import com.ralnoto.wisdomtreeformember.my.vo.VideoGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

/** L10: a course's chapter player, opened from the course detail page; playing and downloading a lesson. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivity1Test extends ServerTest {

    @Test
    public void chaptersPlayAndDownload() {
        Screens.login(3);
        Course course = new Gson().fromJson("{\"courseId\":\"300\",\"rootCourseId\":\"300\",\"courseName\":\"数据结构\",\"canAllWatch\":1}", Course.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity1.class)
                .putExtra("courseInfo", course).putExtra("isInExportCourse", false).putExtra("isExcellentCourse", false);
        PlayerActivity1 player = Robolectric.buildActivity(PlayerActivity1.class, i).setup().get();
        waitFor(() -> Screens.texts(player).contains("1.1 课程介绍"));
        assertTrue(Screens.texts(player).contains("第一章 绪论"));

        // the device: on Wi-Fi, with free storage
        ConnectivityManager cm = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);

        ListView chapters = player.findViewById(R.id.lv_course_chapter);
        Screens.row(chapters, "1.1 课程介绍").findViewById(R.id.lesson_down_btn).performClick();
        assertEquals("存储卡状态异常，无法下载文件", Screens.toast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.row(chapters, "1.1 课程介绍").findViewById(R.id.lesson_down_btn).performClick();
        waitFor(() -> {
            List<VideoGroup> saved = new DBVideoCourse(player).findAllVideo("77");
            return saved != null && saved.size() == 1;
        });
        VideoGroup saved = new DBVideoCourse(player).findAllVideo("77").get(0);
        assertEquals("数据结构", saved.getName());
        assertEquals("1.1课程介绍", saved.getItems().get(0).getVideoName());

        Screens.row(chapters, "1.1 课程介绍").findViewById(R.id.ll_lesson).performClick();
        assertEquals(android.view.View.VISIBLE, player.findViewById(R.id.vlcPlayer).getVisibility());
        assertTrue(Screens.texts(player).toString(), Screens.texts(player).contains("1.1 课程介绍"));
    }
}
