package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class VideoListModel2 extends BaseModel {
}
