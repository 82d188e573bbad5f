package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class CommentListModel extends BaseModel {
    public class CommentList {
    }
}
