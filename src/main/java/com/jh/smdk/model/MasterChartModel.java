/*
 * Read-only row used as the element of MasterListChartModel's list. masterid, orderAmount and
 * haopingdu are Strings, while type, lowprice, isonline and dsdj are ints that read 0 when
 * unfilled.
 */
package com.jh.smdk.model;

/**
 * 大师排行的一条
 */
public class MasterChartModel {
    /**
     * masterid is a String here, whereas MasterModel and MasterDetailModel hold userId as a long,
     * so matching across them needs a conversion.
     */
    private String masterid;
    private String masterName;
    private String introduction;
    private String specialty;
    private String orderAmount;
    private String imgurl;
    private int type;
    private String haopingdu;
    private String liveness;
    private int lowprice;
    private int isonline;
    private int dsdj;
    /**
     * tab1 to tab5 are five separate fields rather than a list, so callers read each one through
     * its own getter.
     */
    private String tab1;
    private String tab2;
    private String tab3;
    private String tab4;
    private String tab5;

    public String getMasterid() {
        return masterid;
    }

    public String getMasterName() {
        return masterName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getType() {
        return type;
    }

    public String getHaopingdu() {
        return haopingdu;
    }

    public String getLiveness() {
        return liveness;
    }

    public int getLowprice() {
        return lowprice;
    }

    public int getIsonline() {
        return isonline;
    }

    public int getDsdj() {
        return dsdj;
    }

    public String getTab1() {
        return tab1;
    }

    public String getTab2() {
        return tab2;
    }

    public String getTab3() {
        return tab3;
    }

    public String getTab4() {
        return tab4;
    }

    public String getTab5() {
        return tab5;
    }
}
