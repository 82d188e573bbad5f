/*
 * Single-method callback that receives the int position of a clicked item.
 */
package com.jh.smdk.convenientbanner;

public interface OnItemClickListener
{
    public void onItemClick(int position);
}
