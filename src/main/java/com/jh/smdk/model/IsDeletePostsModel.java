/*
 * BaseModel subtype that declares no members of its own.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class IsDeletePostsModel extends BaseModel{
}
