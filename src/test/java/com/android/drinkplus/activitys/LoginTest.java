/*
 * Covers the login screen against the test server. A correct password stores the returned user and
 * leads to FieldActivity. Each rejected case shows its own toast and stores no user. An answer
 * with code 111 on a later request clears the stored token and goes back to login.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    @Test
    public void rightPasswordSavesTheShopAndOpensTheShopHome() {
        NewLoginActivity login = startToLogin();
        Activity home = login(login, "13800000001", "123456");
        assertTrue(home instanceof FieldActivity);
        // Once the login helper has taken the home screen, no second screen is left queued from
        // the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        User user = SysApplication.getInstance().getUser_2();
        assertEquals("shop_001", user.getGuid());
        assertEquals("123456", user.getPassword());
        // The token comes from the server's answer, so only its presence is checked.
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordUnknownNumberBlacklistAndShortPasswordAreTold() {
        NewLoginActivity login = startToLogin();
        type(login, R.id.et_user, "13800000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        assertEquals("账号或密码错误...", toastAfterAnswer("账号或密码错误..."));

        // The password field still holds 654321 from the first attempt; only the number changes.
        type(login, R.id.et_user, "13900000000");
        click(login, R.id.btn_login);
        assertEquals("手机号未注册...", toastAfterAnswer("手机号未注册..."));

        type(login, R.id.et_user, "13800000002");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertEquals("账号进入黑名单...", toastAfterAnswer("账号进入黑名单..."));

        type(login, R.id.et_password, "12345");
        click(login, R.id.btn_login);
        // Five characters fail the local length check, so the tip toast is read at once; after
        // idling, no screen has been started.
        assertEquals(login.getString(R.string.register_password_tip), ShadowToast.getTextOfLatestToast());
        idleAWhile();
        assertNull(shadowOf(login).getNextStartedActivity());
        // A null user shows that none of the four failed attempts stored anything.
        assertNull(SysApplication.getInstance().getUser_2());
    }

    @Test
    public void termsOpenFromTheLoginScreen() {
        NewLoginActivity login = startToLogin();
        click(login, R.id.btn_tioakuan1);
        assertTrue(next(login) instanceof XcydfuwuActivity);
    }

    @Test
    public void anAnswerWithCode111ClearsTheTokenAndOpensLogin() {
        login(startToLogin(), "13800000001", "123456");
        User user = SysApplication.getInstance().getUser_2();
        user.token = "expired";
        SysApplication.getDB().deleteAll(User.class);
        // The stored user is replaced by one with a bad token, so the password change below is the
        // request that gets code 111.
        SysApplication.getDB().save(user);

        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        type(modify, R.id.et_old_password, "123456");
        type(modify, R.id.edit_new_password1, "abcdef");
        type(modify, R.id.edit_new_password2, "abcdef");
        click(modify, R.id.btn_login);
        assertTrue(nextAfterAnswer(modify) instanceof NewLoginActivity);
        assertEquals("", SysApplication.getInstance().getUser_2().getToken());
    }
}
