/*
 * Holds one service item as a two-level category: a big type code with its name, and a small type
 * code with its name, plus an id and guid.
 */
package com.android.drinkplus.beans;

/**
 * 服务项目列表类
 */
public class OrderTypeInfo {
    /**
     * Fields are public and also wrapped by getters and setters, so code can bypass the accessors;
     * both paths reach the same field and no check runs on either.
     */
    public int id;
    public String guid;
    public int big_type;
    public String big_name;
    /**
     * Stored as an int here, while ProfessionInfo keeps the same-named codes as Strings, so values
     * moved between the two need converting.
     */
    public int small_type;
    public String small_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getBig_type() {
        return big_type;
    }

    public void setBig_type(int big_type) {
        this.big_type = big_type;
    }

    public String getBig_name() {
        return big_name;
    }

    public void setBig_name(String big_name) {
        this.big_name = big_name;
    }

    public int getSmall_type() {
        return small_type;
    }

    public void setSmall_type(int small_type) {
        this.small_type = small_type;
    }

    public String getSmall_name() {
        return small_name;
    }

    public void setSmall_name(String small_name) {
        this.small_name = small_name;
    }
}
