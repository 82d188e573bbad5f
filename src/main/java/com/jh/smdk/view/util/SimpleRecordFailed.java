/*
 * A RecorderListener whose recordFailed ignores every failure it receives.
 */
package com.jh.smdk.view.util;

public class SimpleRecordFailed implements ExtAudioRecorder.RecorderListener {

    @Override
    public void recordFailed(FailRecorder exception) {
    }

}
