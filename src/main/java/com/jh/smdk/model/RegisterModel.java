/*
 * Adds nothing to BaseModel; it only gives that base type its own class name.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

public class RegisterModel extends BaseModel {
}
