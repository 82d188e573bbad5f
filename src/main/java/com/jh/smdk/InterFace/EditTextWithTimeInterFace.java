/*
 * Declares one no-argument callback, addButtonListener, that implementers define.
 */
package com.jh.smdk.InterFace;

public interface EditTextWithTimeInterFace {
	void addButtonListener();
}
