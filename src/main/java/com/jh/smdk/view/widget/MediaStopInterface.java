/*
 * Callback that hands the stopped MediaPlayer and an int to its handler.
 */
package com.jh.smdk.view.widget;

import android.media.MediaPlayer;

public interface MediaStopInterface {
    void onMediaStop(MediaPlayer mediaPlayer, int i);
}
