/*
 * Exception that tells why a recording failed. Its message is the type's name, and any underlying
 * error is kept as the cause.
 */
package com.jh.smdk.view.util;

/**
 * 录音失败的原因
 */
public class FailRecorder extends Exception {

    public enum FailType {
        /** 无法打开麦克风，多半是没有录音权限 */
        NO_PERMISSION,
        /** 其他错误，如写文件失败 */
        UNKNOWN
    }

    private final FailType type;

    public FailRecorder(FailType type, Throwable cause) {
        super(type.name(), cause);
        this.type = type;
    }

    public FailType getType() {
        return type;
    }
}
