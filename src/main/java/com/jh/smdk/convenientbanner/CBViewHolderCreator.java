/*
 * Factory contract whose single method, createHolder, returns a holder of whatever type the caller
 * binds to Holder.
 */
package com.jh.smdk.convenientbanner;

public interface CBViewHolderCreator<Holder>
{

    // 返回Holder
    public Holder createHolder();

}
