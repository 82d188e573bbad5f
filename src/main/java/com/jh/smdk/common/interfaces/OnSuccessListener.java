package com.jh.smdk.common.interfaces;

/**
 * 成功回调
 * 
 */
public interface OnSuccessListener {

    /**
     * 返回成功数据
     * 
     * @param result
     *            成功结果
     */
    void onSuccess(Object result);
}
