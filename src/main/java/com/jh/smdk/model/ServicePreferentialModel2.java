package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ServicePreferentialModel2 extends BaseModel {
}
