package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class InfoListModel2 extends BaseModel {
}
