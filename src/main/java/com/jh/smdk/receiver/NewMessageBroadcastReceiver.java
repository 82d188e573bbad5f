/*
 * Declares a broadcast receiver whose onReceive returns at once and uses no intent.
 */
package com.jh.smdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewMessageBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
