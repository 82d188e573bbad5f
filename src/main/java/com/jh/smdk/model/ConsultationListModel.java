package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class ConsultationListModel extends BaseModel {
    public class Consultation {
    }
}
