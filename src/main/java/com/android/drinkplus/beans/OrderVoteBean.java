/*
 * Public-field holder for one order's shop details, its position as longitude and latitude
 * doubles, a score, an amount of money and a creation time kept as text.
 */
package com.android.drinkplus.beans;

/**
 * ManagerOrder Vote的时候使用的类
 */
public class OrderVoteBean {

    public int id;
    public String guid;
    public String shop_guid;
    public String order_guid;
    public String shop_name;
    public String shop_mobile;
    public String shop_address;
    public String shop_head_image;
    /**
     * lng is declared before lat; mixing up the order when building a map coordinate swaps the
     * axes.
     */
    public double shop_lng;
    public double shop_lat;
    public String create_time;
    public double score;
    public double money;

    public int shop_id;
}
