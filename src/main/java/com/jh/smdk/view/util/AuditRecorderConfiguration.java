package com.jh.smdk.view.util;

/**
 * ExtAudioRecorder的配置：采样率、是否不压缩（录成WAV）、失败回调
 */
public class AuditRecorderConfiguration {

    private final ExtAudioRecorder.RecorderListener recorderListener;
    private final int rate;
    private final boolean uncompressed;

    private AuditRecorderConfiguration(Builder builder) {
        recorderListener = builder.recorderListener;
        rate = builder.rate;
        uncompressed = builder.uncompressed;
    }

    public ExtAudioRecorder.RecorderListener getRecorderListener() {
        return recorderListener;
    }

    public int getRate() {
        return rate;
    }

    public boolean isUncompressed() {
        return uncompressed;
    }

    public static class Builder {
        private ExtAudioRecorder.RecorderListener recorderListener = new SimpleRecordFailed();
        private int rate = 8000;
        private boolean uncompressed = true;

        public Builder recorderListener(ExtAudioRecorder.RecorderListener listener) {
            recorderListener = listener;
            return this;
        }

        public Builder rate(int rate) {
            this.rate = rate;
            return this;
        }

        public Builder uncompressed(boolean uncompressed) {
            this.uncompressed = uncompressed;
            return this;
        }

        public AuditRecorderConfiguration builder() {
            return new AuditRecorderConfiguration(this);
        }
    }
}
