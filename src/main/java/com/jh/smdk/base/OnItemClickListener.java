/*
 * Callback for a click or long click on a list item, given its view and position.
 */
package com.jh.smdk.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
