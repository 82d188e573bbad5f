package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class InfoListModel3 extends BaseModel {
}
