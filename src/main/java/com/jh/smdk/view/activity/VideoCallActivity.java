/*
 * The same call page as the voice one, titled for a video call.
 */
package com.jh.smdk.view.activity;

/**
 * 视频通话：与语音通话页相同，只是名称不同。
 */
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    protected String callName() {
        return "视频通话";
    }
}
