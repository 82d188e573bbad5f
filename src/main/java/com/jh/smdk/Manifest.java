/*
 * Permission name constants, each prefixed with the package name, grouped in a nested class for
 * lookup by other code.
 */
package com.jh.smdk;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.jh.smdk.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.jh.smdk.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.jh.smdk.permission.MIPUSH_RECEIVE";
  }
}
