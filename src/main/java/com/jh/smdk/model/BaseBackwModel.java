package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 基础返回类
 */
public class BaseBackwModel extends BaseModel {
}
