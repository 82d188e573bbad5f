/*
 * Subclasses BaseModel without adding fields or methods of its own.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class SaveInfoFavoriteModel extends BaseModel {}
