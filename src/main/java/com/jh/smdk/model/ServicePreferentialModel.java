package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ServicePreferentialModel extends BaseModel {
    public class ServiceItmeModel {
    }
}
