/*
 * Gives activities a helper that returns the first User stored in the application's FinalDb, or
 * null when there is none.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;

import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;
import com.android.drinkplus.utils.ManageLog;

import java.util.List;

public class BaseActivity extends Activity {

    /**
     * 通过FinalDB获取数据库中的用户
     * 先判断数据库中有用户么 取索引为0的用户
     */
    public User getUser_2() {
        User user = null;
        List<User> list = SysApplication.getDB().findAll(User.class);
        if (list == null || list.size() == 0) {

        } else {
            ManageLog.e("用户的个数为:" + list.size());
            // The table is queried a second time and the row at index 0 is returned, so the first
            // stored user is the one used.
            user = SysApplication.getDB().findAll(User.class).get(0);
        }
        return user;
    }
}
