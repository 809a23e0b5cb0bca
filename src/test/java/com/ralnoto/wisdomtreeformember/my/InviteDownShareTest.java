/*
 * Opens the invite-download screen from the Mine tab while logged in, then shares from its panel
 * to Weibo and to WeChat. Each share target opens the share panel again first, because a share
 * closes it. WeChat sharing is tried twice: first with no WeChat package known to the package
 * manager, which ends in a toast, then after the package is installed, when the app starts
 * WXEntryActivity. Each launched share activity is built and must report success by toast and
 * finish.
 */
package com.ralnoto.wisdomtreeformember.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.wbapi.WBShareActivity;
import com.ralnoto.wisdomtreeformember.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invite to download from the Mine tab, shared to Weibo and WeChat through their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class InviteDownShareTest extends ServerTest {

    @Test
    public void shareToWeiboAndWeChat() {
        // Logs in before the tab opens, so the Mine menu shows its logged-in entries.
        Screens.login(3);
        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "邀请下载");
        InviteDownActivity invite = next(main, InviteDownActivity.class);
        View panel = invite.findViewById(R.id.share);
        Screens.tap(invite, R.id.bt_shared);
        // The share button only reveals the panel and starts nothing yet.
        assertEquals(View.VISIBLE, panel.getVisibility());

        Screens.tap(invite, R.id.share_weibo);
        // The Weibo entry starts WBShareActivity at once, so the Intent can be taken without
        // waiting.
        Intent weibo = shadowOf(invite).getNextStartedActivity();
        WBShareActivity wb = Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Building the Weibo activity runs the share callback, which toasts success and finishes
        // it.
        assertTrue(wb.isFinishing());

        Screens.tap(invite, R.id.bt_shared);
        Screens.tap(invite, R.id.share_weixin);
        // With no WeChat package installed, a toast is shown and no activity is started.
        assertEquals("微信客户端未安装", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager is what lets the installed-app
        // check pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Screens.tap(invite, R.id.bt_shared);
        Screens.tap(invite, R.id.share_weixin);
        // After the check passes, the WeChat share starts its activity asynchronously, so the test
        // waits for it.
        waitFor(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent wx = shadowOf(invite).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
