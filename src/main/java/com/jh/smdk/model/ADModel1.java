package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ADModel1 extends BaseModel {
}
