package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** M1: the Mine tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends ServerTest {

    @Test
    public void mineTabShowsMemberAndMenu() {
        UserShared sp = Screens.login(3);
        sp.setName("王老师");
        sp.setSchoolName("示范大学");
        sp.setPositions("讲师");
        MainFragmentGroupActivity main = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup().get();
        main.findViewById(R.id.mineLayout).performClick();
        waitFor(() -> main.findViewById(R.id.my_tip) != null && main.findViewById(R.id.my_tip).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.setting_tip).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(Arrays.asList(
                "王老师", "示范大学·讲师", "观摩", "在线客服", "下载管理", "邀请下载")));

        ListView menu = main.findViewById(R.id.mys);
        View downloads = Screens.row(menu, "下载管理");
        menu.performItemClick(downloads, menu.getPositionForView(downloads), 0);
        assertEquals(ManagerDownloadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
