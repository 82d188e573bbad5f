package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class MyOrderModelone extends BaseModel {
    public class Order {
    }
}
