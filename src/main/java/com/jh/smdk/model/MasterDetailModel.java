package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class MasterDetailModel extends BaseModel {
    public class MasterDetail {
        public class ServiceItem {
        }
    }
}
