package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ReplyModel extends BaseModel {
    public class Reply {
        public class children {
        }
    }
}
