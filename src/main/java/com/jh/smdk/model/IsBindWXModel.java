/*
 * Holds one DataBean with an int flag, which reads 0 when unfilled; data itself may be null.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 是否已绑定微信
 */
public class IsBindWXModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int flag;

        public int getFlag() {
            return flag;
        }
    }
}
