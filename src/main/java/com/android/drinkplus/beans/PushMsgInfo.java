/*
 * Carries an order guid and a shop guid; the fields are public and also have getter and setter
 * pairs.
 */
package com.android.drinkplus.beans;

public class PushMsgInfo {

    public String orderGuid;
    public String shopGuid;

    public String getOrderGuid() {
        return orderGuid;
    }

    public void setOrderGuid(String orderGuid) {
        this.orderGuid = orderGuid;
    }

    public String getShopGuid() {
        return shopGuid;
    }

    public void setShopGuid(String shopGuid) {
        this.shopGuid = shopGuid;
    }
}
