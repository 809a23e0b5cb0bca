/*
 * Drives the member-account form with Robolectric, checking the request lines kept by requests()
 * and the latest toast. Each test logs in as user 600 and opens the account list from the Mine
 * tab; from the list it either creates an account or edits one. fillForm takes the school picker
 * down its branch for a school that isn't listed, fills that branch's fields and a permission, and
 * keeps the list it opened in users. createAccountForTeacher then returns to that list once the
 * form closes.
 */
package com.ralnoto.wisdomtreeformember.login;

import static com.ralnoto.wisdomtreeformember.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.Screens;
import com.ralnoto.wisdomtreeformember.ServerTest;
import com.ralnoto.wisdomtreeformember.main.MainFragmentGroupActivity;
import com.ralnoto.wisdomtreeformember.main.SelectItemActivity;
import com.ralnoto.wisdomtreeformember.my.InviteUserActivity;
import com.ralnoto.wisdomtreeformember.my.MineTab;
import com.ralnoto.wisdomtreeformember.tool.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A service user creates or edits a member account (from the account list, my/InviteUserActivity). */
@RunWith(RobolectricTestRunner.class)
public class CreatVipUserActivityTest extends ServerTest {

    @Before
    public void user() {
        // Cleared before login so that the checks below see only requests made from this point on.
        clearRequests();
        // The id set here is the one the create request carries as serviceId=600.
        UserShared sp = Screens.login(1);
        sp.setId("600");
        sp.setName("客服小李");
    }

    /**
     * True if any one recorded request line contains s, so separate calls can match different
     * requests and don't prove that values were sent together.
     */
    private static boolean sent(String s) {
        return requests().stream().anyMatch(r -> r.contains(s));
    }

    private static TextView text(CreatVipUserActivity creat, int id) {
        return creat.findViewById(id);
    }

    /** A school not in the list: the form for a non-member teacher of an unlinked school, all filled in. */
    /** Tab 5, 用户管理: the account list. */
    private static InviteUserActivity users() {
        // tapMenu taps the named row of the Mine tab, and next returns the InviteUserActivity
        // started from main.
        MainFragmentGroupActivity main = MineTab.open();
        MineTab.tapMenu(main, "用户管理");
        return next(main, InviteUserActivity.class);
    }

    /**
     * Set by fillForm and read again by createAccountForTeacher after the form has finished, to
     * see the list reload.
     */
    private InviteUserActivity users;

    private CreatVipUserActivity fillForm(String phone) {
        // the account list's header 为用户创建账号
        users = users();
        // Waits for the list's first answer before the header is tapped.
        waitFor(() -> Screens.texts(users).contains("李老师"));
        tap(users, R.id.accountManagement);
        CreatVipUserActivity creat = next(users, CreatVipUserActivity.class);
        // The picker is opened from the school field; once the province row is tapped, it lists
        // that province's schools.
        SelectItemActivity select = RegistPhoneNumActivityTest.openPicker(creat, creat.findViewById(R.id.school_sel));
        RegistPhoneNumActivityTest.tapRow(select, "北京"); // the province, then its schools
        ExpandableListView schools = select.findViewById(R.id.select_items);
        waitFor(() -> Screens.row(schools, "示范大学") != null);
        // Tapping not_find_school instead of a school row chooses the unlinked non-member branch,
        // which the novip_nolink check confirms.
        tap(schools.findViewById(R.id.not_find_school)); // the school is not in the list
        RegistPhoneNumActivityTest.answer(creat, select);
        assertEquals(View.VISIBLE, creat.novip_nolink.getVisibility());
        assertEquals("北京", text(creat, R.id.province_sel).getText().toString());
        text(creat, R.id.school_sel_novip_nolink).setText("新星学院");
        text(creat, R.id.et_jgh_novip_nolink).setText("T1001");
        text(creat, R.id.et_real_name_novip_nolink).setText("赵老师");
        text(creat, R.id.tv_ssjg_novip_nolink).setText("教务处");
        tap(creat.permission_sel);
        // OK confirms the dialog's preselected entry, which the create request later sends as
        // userPower=3.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals("校级领导（选课、审核）", creat.permission_sel.getText().toString());
        creat.et_phone.setText(phone);
        // Gives the form a second of main-looper time to handle the typed phone before the button
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return creat;
    }

    @Test
    public void createAccountForTeacher() {
        CreatVipUserActivity creat = fillForm("13800004444");
        assertTrue(creat.creat_btn.isClickable());
        tap(creat.creat_btn);
        waitFor(creat::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // Unlike sent(), this requires every value in one request line, including the fixed
        // password and the serviceId of the logged-in user.
        assertTrue(requests().stream().anyMatch(r -> r.contains("/Login/createMobileMember ") && r.contains("phoneNumber=13800004444")
                && r.contains("schoolName=新星学院") && r.contains("userName=赵老师") && r.contains("collegeName=教务处")
                && r.contains("userPower=3") && r.contains("password=123456") && r.contains("serviceId=600")));
        // back on the list, which asks again; the stand-in answers by parameter, and for uuid-600
        // its list holds the new account
        assertFalse(Screens.texts(users).contains("赵老师"));
        new UserShared(creat).setUUID("uuid-600");
        // The uuid has to be stored before the list comes back, so that the reload it makes
        // carries uuid-600.
        MineTab.returnTo(users, creat.getIntent(), creat);
        waitFor(() -> Screens.texts(users).contains("赵老师"));
    }

    @Test
    public void badPhoneIsRefused() {
        // Seven digits: the form refuses them with a toast, sends no create request and stays
        // open.
        CreatVipUserActivity creat = fillForm("1380000");
        tap(creat.creat_btn);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("/Login/createMobileMember"));
        assertFalse(creat.isFinishing());
    }

    @Test
    public void editAccountSavesPermission() {
        InviteUserActivity users = users();
        waitFor(() -> Screens.texts(users).contains("李老师"));
        // Each row has its own edit button, so the form opens filled with that row's account.
        tap(Screens.row(users.findViewById(R.id.lv), "李老师").findViewById(R.id.edit_account));
        CreatVipUserActivity edit = next(users, CreatVipUserActivity.class);
        assertEquals("13900000000", edit.tv_phone.getText().toString());
        assertEquals("普通老师（选课）", edit.permission_sel.getText().toString());
        // The same activity edits: the phone is shown read-only in tv_phone, and the button text
        // changes.
        assertEquals("保存", edit.creat_btn.getText().toString());
        tap(edit.creat_btn);
        waitFor(edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The permission is sent even though it is unchanged, as userPower=1, together with the
        // account's applyId=11.
        assertTrue(sent("/Login/updateMobileMemberById ") && sent("applyId=11") && sent("userPower=1"));
        // Result code 2 with the name extra is what the form hands back to the list after an
        // update.
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals("李老师", shadowOf(edit).getResultIntent().getStringExtra("name"));
    }
}
