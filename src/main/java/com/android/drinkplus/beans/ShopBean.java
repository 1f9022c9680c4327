/*
 * Public-field holder for one shop's id, guid, name, address, head image, longitude, latitude and
 * score.
 */
package com.android.drinkplus.beans;

/**
 * 首页热点Map所使用到的类
 */
public class ShopBean {

    public int id;
    public String guid;
    public String name;
    public String address;
    public String head_image;
    public double lng;
    public double lat;
    public double score;
}
