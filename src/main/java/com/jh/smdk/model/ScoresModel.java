package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

/**
 * 对回答进行评价
 */

public class ScoresModel extends BaseModel {}
