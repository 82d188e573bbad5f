/*
 * BaseModel subtype carrying a single int in data, which is 0 until set.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class CheckNumModel extends BaseModel{
    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
