/*
 * Read-only record of two int amounts (price and greatprice), an int status, and the invalidtime
 * string, which is returned as stored and never parsed.
 */
package com.jh.smdk.model;

/**
 * 优惠券
 */
public class CouponModel {
    private int price;
    private String invalidtime;
    private int greatprice;
    private int status;

    public int getPrice() {
        return price;
    }

    public String getInvalidtime() {
        return invalidtime;
    }

    public int getGreatprice() {
        return greatprice;
    }

    public int getStatus() {
        return status;
    }
}
