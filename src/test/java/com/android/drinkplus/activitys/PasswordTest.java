/*
 * Tests for registering, resetting a forgotten password, logging in by SMS and changing a
 * password, each driven through typing and clicks against the test server. SMS codes are read back
 * from server.smsCode, so no real message is involved. Each flow first tries bad input and checks
 * the toast, then follows the good path. It ends by logging in with the new credentials, which
 * shows the server stored them.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.app.SysApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTestCase {

    /** Types the number and asks for an SMS code; returns the code the stand-in sent. */
    static String requestCode(Activity screen, String mobile) {
        type(screen, R.id.edit_login_account, mobile);
        click(screen, R.id.btn_sendMsg);
        // waitFor's result is ignored. When the server never stores a code for the number, as for
        // the malformed one below, this returns whatever smsCode gives, possibly null.
        waitFor(() -> server.smsCode(mobile) != null);
        return server.smsCode(mobile);
    }

    /**
     * Always differs from code: it returns "000000", or "111111" when the real code is "000000".
     */
    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void registerWithTheSmsCodeThenLogin() {
        NewLoginActivity login = startToLogin();
        click(login, R.id.btn_register);
        RegistActivity regist = next(login);
        // A second register screen, opened directly, takes the bad-number case, so no text is left
        // behind in the one reached from login.
        RegistActivity badNumber = open(RegistActivity.class);
        String bad = requestCode(badNumber, "1371234");
        type(badNumber, R.id.edit_password1, "abc123");
        type(badNumber, R.id.edit_password2, "abc123");
        type(badNumber, R.id.et_code, bad);
        click(badNumber, R.id.btn_next);
        // The seven-digit number is rejected locally with a toast, checked at once with no server
        // wait.
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        String code = requestCode(regist, "13912340001");
        assertNotNull(code);
        type(regist, R.id.edit_password1, "abc123");
        // abc123 and abc124 differ, so the two-passwords-differ toast is expected.
        type(regist, R.id.edit_password2, "abc124");
        type(regist, R.id.et_code, code);
        click(regist, R.id.btn_next);
        assertEquals("两次密码输入不相同，请重新输入", ShadowToast.getTextOfLatestToast());

        type(regist, R.id.edit_password2, "abc123");
        type(regist, R.id.et_code, wrong(code));
        click(regist, R.id.btn_next);
        assertEquals("验证码错误...", toastAfterAnswer("验证码错误..."));

        type(regist, R.id.et_code, code);
        // The agreement box starts ticked: one click unticks it, so next gives the please-agree
        // toast and starts nothing. The second click below ticks it again.
        click(regist, R.id.checkbox_xcb);
        click(regist, R.id.btn_next);
        // Idling lets any posted work run, so the following null check proves no activity was
        // started.
        idleAWhile();
        assertEquals("请同意", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(regist).getNextStartedActivity());

        click(regist, R.id.checkbox_xcb);
        click(regist, R.id.btn_next);
        assertTrue(nextAfterAnswer(regist) instanceof NewLoginActivity);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login(startToLogin(), "13912340001", "abc123") instanceof FieldActivity);
        // The bad-number attempt must not have created a shop.
        assertNull(server.find("shops", "mobile", "1371234"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        NewLoginActivity login = startToLogin();
        click(login, R.id.tv_forget_word);
        ForeverActivity forever = next(login);
        String code = requestCode(forever, "13800000001");
        type(forever, R.id.et_code, code);
        click(forever, R.id.btn_next);
        // A correct code leads to the screen where the new password is entered.
        MyActivity reset = next(forever);
        type(reset, R.id.edit_password1, "newpass1");
        type(reset, R.id.edit_password2, "newpass1");
        click(reset, R.id.btn_next);
        assertTrue(nextAfterAnswer(reset) instanceof NewLoginActivity);
        // Only the login screen is started after a reset; no second activity follows.
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertEquals("修改密码成功...", ShadowToast.getTextOfLatestToast());

        login = startToLogin();
        type(login, R.id.et_user, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The old password must now be refused by the server.
        assertEquals("账号或密码错误...", toastAfterAnswer("账号或密码错误..."));
        assertTrue(login(login, "13800000001", "newpass1") instanceof FieldActivity);
    }

    @Test
    public void quickSmsLoginOpensTheShopHome() {
        XcsqMobileActivity quick = open(XcsqMobileActivity.class);
        String code = requestCode(quick, "13800000001");
        type(quick, R.id.et_code, wrong(code));
        click(quick, R.id.btn_next);
        assertEquals("验证码错误...", toastAfterAnswer("验证码错误..."));
        type(quick, R.id.et_code, code);
        click(quick, R.id.btn_next);
        assertTrue(nextAfterAnswer(quick) instanceof FieldActivity);
        // The logged-in user is shop_001, the seeded shop for this number.
        assertEquals("shop_001", SysApplication.getInstance().getUser_2().getGuid());
    }

    @Test
    public void changePasswordChecksTheOldOneThenTheNewOneLogsIn() {
        // Logging in first gives the change-password screen a current user.
        login(startToLogin(), "13800000001", "123456");
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        type(modify, R.id.et_old_password, "000000");
        type(modify, R.id.edit_new_password1, "secret9");
        type(modify, R.id.edit_new_password2, "secret9");
        click(modify, R.id.btn_login);
        // A wrong old password is reported right after the click, with no wait for a server
        // answer.
        assertEquals("原密码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.et_old_password, "123456");
        type(modify, R.id.edit_new_password1, "secret9");
        type(modify, R.id.edit_new_password2, "secret9");
        click(modify, R.id.btn_login);
        assertEquals("修改密码成功!", toastAfterAnswer("修改密码成功!"));
        assertTrue(modify.isFinishing());

        // A second change, from secret9 to secret10, proves the first change was stored, since
        // secret9 is now accepted as the old password.
        modify = open(ModifyPasswordActivity.class);
        type(modify, R.id.et_old_password, "secret9");
        type(modify, R.id.edit_new_password1, "secret10");
        type(modify, R.id.edit_new_password2, "secret10");
        click(modify, R.id.btn_login);
        assertTrue(waitFor(modify::isFinishing));
        assertTrue(login(startToLogin(), "13800000001", "secret10") instanceof FieldActivity);
    }
}
