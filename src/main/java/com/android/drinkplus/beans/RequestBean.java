package com.android.drinkplus.beans;

/**
 * 竞价页(BiddingActivity)所报价的需求
 */
public class RequestBean {
}
