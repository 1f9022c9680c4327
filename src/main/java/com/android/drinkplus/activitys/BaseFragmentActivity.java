/*
 * Gives fragment-based activities the same first-stored-User lookup, returning null when the User
 * table is null or empty.
 */
package com.android.drinkplus.activitys;

import android.support.v4.app.FragmentActivity;

import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.User;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity{

    /**
     * 通过FinalDB获取数据库中的用户
     * 先判断数据库中有用户么 取索引为0的用户
     */
    public User getUser_2() {
        List<User> list = SysApplication.getDB().findAll(User.class);
        if (list == null || list.size() == 0) {
            return null;
        } else {
            // A second findAll is made here, and its element at index 0 is returned.
            return SysApplication.getDB().findAll(User.class).get(0);
        }
    }
}
