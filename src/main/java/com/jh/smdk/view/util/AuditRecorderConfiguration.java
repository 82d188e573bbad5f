/*
 * Immutable settings for ExtAudioRecorder, built through the nested Builder: the sample rate and
 * the listener that is told about failures. Defaults fill anything not set.
 */
package com.jh.smdk.view.util;

/**
 * ExtAudioRecorder的配置：采样率、失败回调
 */
public class AuditRecorderConfiguration {

    private final ExtAudioRecorder.RecorderListener recorderListener;
    private final int rate;

    private AuditRecorderConfiguration(Builder builder) {
        recorderListener = builder.recorderListener;
        rate = builder.rate;
    }

    public ExtAudioRecorder.RecorderListener getRecorderListener() {
        return recorderListener;
    }

    public int getRate() {
        return rate;
    }

    public static class Builder {
        /**
         * Defaults when not set: a new SimpleRecordFailed listener and 8000 Hz.
         */
        private ExtAudioRecorder.RecorderListener recorderListener = new SimpleRecordFailed();
        private int rate = 8000;

        public Builder recorderListener(ExtAudioRecorder.RecorderListener listener) {
            recorderListener = listener;
            return this;
        }

        public Builder rate(int rate) {
            this.rate = rate;
            return this;
        }

        // ExtAudioRecorder只录不压缩的WAV，这里不需要保存
        public Builder uncompressed(boolean uncompressed) {
            // The argument is ignored; the method only keeps the call chain going.
            return this;
        }

        /**
         * Copies the builder's current values, so later builder calls do not change a
         * configuration already built.
         */
        public AuditRecorderConfiguration builder() {
            return new AuditRecorderConfiguration(this);
        }
    }
}
