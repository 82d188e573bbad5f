/*
 * Plain mutable holder for a type code, introduction text and an integer price; it does not extend
 * BaseModel and has a setter for each field.
 */
package com.jh.smdk.model;

/**
 * 优惠（闪测）服务的内容
 */
public class BenefitServiceDataModel {
    private int type;
    private String introduction;
    private int price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
