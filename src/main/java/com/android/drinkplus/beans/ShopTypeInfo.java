/*
 * Holds one shop category as big and small type codes with names, a guid and an extra int type.
 * Most fields are public but also wrapped in accessors.
 */
package com.android.drinkplus.beans;

/**
 * 夜店列表的信息
 */
public class ShopTypeInfo {
    public String guid;
    public int big_type;
    public String big_name;
    public int small_type;
    public String small_name;
    public int type;
    /**
     * Package-private and without a getter or setter, unlike every other field. Outside this
     * package it cannot be read or set, and it stays 0 unless same-package code assigns it.
     */
    int id;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
