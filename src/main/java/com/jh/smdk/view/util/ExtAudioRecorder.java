/*
 * Records microphone audio as 16-bit mono PCM into a WAV file. prepare opens the recorder and
 * truncates the file behind a 44-byte blank header. start runs a thread that appends reads and
 * counts them in payloadSize. stop ends that loop, joins the thread, and goes back to write the
 * real header. Errors are never thrown to the caller; they are posted to the configured listener
 * on the main thread.
 */
package com.jh.smdk.view.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音：从AudioRecord读取16位单声道PCM写入WAV文件（停止时写RIFF文件头）。
 * 用法：setOutputFile、prepare、start、stop（返回录音秒数）、reset。
 * 只录不压缩的WAV。
 */
public class ExtAudioRecorder {

    public interface RecorderListener {
        void recordFailed(FailRecorder failRecorder);
    }

    /**
     * Canonical PCM WAV header: 12 bytes of RIFF chunk, 24 of fmt chunk and 8 of data chunk
     * header.
     */
    private static final int HEADER_SIZE = 44;

    private final AuditRecorderConfiguration configuration;
    /**
     * Main looper, so failures raised on the recording thread reach the listener on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String filePath;
    private AudioRecord audioRecord;
    private RandomAccessFile file;
    private Thread thread;
    /**
     * volatile because stop and reset clear it from another thread while the recording loop polls
     * it.
     */
    private volatile boolean recording;
    /**
     * Audio bytes after the header, written only by the recording thread and read after stop joins
     * it.
     */
    private int payloadSize;
    private long startTime;

    public ExtAudioRecorder(AuditRecorderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOutputFile(String path) {
        filePath = path;
    }

    /**
     * 打开麦克风和输出文件，先空出文件头的位置
     */
    public void prepare() {
        int rate = configuration.getRate();
        int bufferSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            // file stays null here, so a following start returns without doing anything.
            fail(FailRecorder.FailType.NO_PERMISSION, null);
            return;
        }
        try {
            file = new RandomAccessFile(filePath, "rw");
            // Drops old content so that a shorter recording leaves no leftover bytes.
            file.setLength(0);
            file.write(new byte[HEADER_SIZE]);
            payloadSize = 0;
        } catch (IOException e) {
            fail(FailRecorder.FailType.UNKNOWN, e);
        }
    }

    /**
     * 开始录音，在子线程中把读到的数据写入文件
     */
    public void start() {
        if (file == null) {
            return;
        }
        audioRecord.startRecording();
        // Catches a recorder that did not actually enter the recording state.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            fail(FailRecorder.FailType.NO_PERMISSION, null);
            return;
        }
        recording = true;
        startTime = System.currentTimeMillis();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[2048];
                try {
                    while (recording) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        // Zero or negative results (error codes) are skipped, so only real audio
                        // bytes are written and counted.
                        if (read > 0) {
                            file.write(buffer, 0, read);
                            payloadSize += read;
                        }
                    }
                } catch (IOException e) {
                    // Clearing the flag makes a later stop return -1 instead of writing a header.
                    recording = false;
                    fail(FailRecorder.FailType.UNKNOWN, e);
                }
            }
        });
        thread.start();
    }

    /**
     * 停止录音并写好文件头
     *
     * @return 录音秒数，没有在录音时为-1
     */
    public int stop() {
        if (!recording) {
            return -1;
        }
        recording = false;
        try {
            // Waits for the last write, so payloadSize is final before the header uses it.
            thread.join();
            audioRecord.stop();
            writeHeader();
            file.close();
            file = null;
        } catch (Exception e) {
            fail(FailRecorder.FailType.UNKNOWN, e);
            return -1;
        }
        // Wall-clock seconds since start, truncated: 2.9 s returns 2.
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /**
     * 释放麦克风和文件，可以重新setOutputFile、prepare
     */
    public void reset() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            file = null;
        }
    }

    /**
     * RIFF/WAVE文件头：PCM、单声道、16位
     */
    private void writeHeader() throws IOException {
        int rate = configuration.getRate();
        file.seek(0);
        file.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, so each number is byte-reversed into WAV's
        // little-endian order. One second at 8000 Hz gives 16000 data bytes and a RIFF size of
        // 16036.
        file.writeInt(Integer.reverseBytes(36 + payloadSize));
        file.writeBytes("WAVE");
        file.writeBytes("fmt ");
        file.writeInt(Integer.reverseBytes(16));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeInt(Integer.reverseBytes(rate));
        // Byte rate is rate × 2 bytes per mono 16-bit frame, after format 1 (PCM) and 1 channel;
        // the block align of 2 follows.
        file.writeInt(Integer.reverseBytes(rate * 2));
        file.writeShort(Short.reverseBytes((short) 2));
        file.writeShort(Short.reverseBytes((short) 16));
        file.writeBytes("data");
        file.writeInt(Integer.reverseBytes(payloadSize));
    }

    /**
     * 在主线程回调录音失败
     */
    private void fail(FailRecorder.FailType type, Throwable cause) {
        final FailRecorder failRecorder = new FailRecorder(type, cause);
        handler.post(new Runnable() {
            @Override
            public void run() {
                configuration.getRecorderListener().recordFailed(failRecorder);
            }
        });
    }
}
