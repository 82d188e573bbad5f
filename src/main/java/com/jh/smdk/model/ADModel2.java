package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ADModel2 extends BaseModel {
}
