package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ServiceModel extends BaseModel {
    public class Service {
    }
}
