package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class MasterArticleModel extends BaseModel {
    public class MasterArticle {
    }
}
