/*
 * Callback contract with one method taking a single string argument.
 */
package com.jh.smdk.InterFace;

public interface QueryMaster {

    /**
     * 搜索Master昵称
     */
    void MasterName(String masterName);
}
