/*
 * Read-only record of a name, an invalidtime string, an int price and a long couponid; nothing
 * here assigns them, so unfilled numbers read 0 and unfilled strings null.
 */
package com.jh.smdk.model;

/**
 * 本次可用的优惠券
 */
public class CouponYesModel {
    private String name;
    private String invalidtime;
    private int price;
    private long couponid;

    public String getName() {
        return name;
    }

    public String getInvalidtime() {
        return invalidtime;
    }

    public int getPrice() {
        return price;
    }

    public long getCouponid() {
        return couponid;
    }
}
