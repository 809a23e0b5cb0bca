package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.course.CarActivity;
import com.ralnoto.wisdomtreeformember.customs.payview.PayH5Activity;
import com.ralnoto.wisdomtreeformember.help.OnlineServiceActivity;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The Mine tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends ServerTest {

    /** A member's page: who they are, the counts and reminders from the server, and the entries it opens. */
    @Test
    public void mineTabShowsMemberAndOpensItsEntries() {
        UserShared sp = Screens.login(3);
        sp.setName("王老师");
        sp.setSchoolName("示范大学");
        sp.setPositions("讲师");
        MainFragmentGroupActivity main = MineTab.open();
        // one unread message, a cart of two, and the default password still in use
        waitFor(() -> main.findViewById(R.id.my_tip).isShown() && main.findViewById(R.id.setting_tip).isShown()
                && main.findViewById(R.id.recommendNum).isShown());
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(Arrays.asList(
                "王老师", "示范大学·讲师", "购物车", "2", "观摩", "在线客服", "下载管理", "邀请下载")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_buy_vipbtn).getVisibility());

        MineTab.tapMenu(main, "在线客服");
        started(main, OnlineServiceActivity.class);
        Screens.tap(main, R.id.my_recommand);
        started(main, CarActivity.class);
        Screens.tap(main, R.id.iv_buy_vipbtn);
        started(main, PayH5Activity.class);
    }

    /** A service administrator's page: the role instead of the school, and the account management entry. */
    @Test
    public void administratorSeesRoleAndAccounts() {
        Screens.login(1).setName("赵管理");
        MainFragmentGroupActivity main = MineTab.open();
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(Arrays.asList("赵管理", "服务管理员", "用户管理")));
        assertTrue(!Screens.texts(main).contains("观摩") && !main.findViewById(R.id.my_yin).isShown());
        MineTab.tapMenu(main, "用户管理");
        started(main, InviteUserActivity.class);
    }

    /** The main screen made anew (the device turned) still shows the Mine tab, alone. */
    @Test
    public void mineTabKeptWhenMainScreenIsMadeAnew() {
        Screens.login(3);
        ActivityController<MainFragmentGroupActivity> screen = Robolectric.buildActivity(MainFragmentGroupActivity.class).setup();
        Screens.tap(screen.get(), R.id.mineLayout);
        screen.recreate();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("MineFragment").isVisible());
        assertTrue(fragments.findFragmentByTag("WorkPageFragment").isHidden());
    }
}
