/*
 * Declares one no-argument callback, updateDisplay, that implementers define.
 */
package com.jh.smdk.InterFace;

public interface PersonalHomePageDisplay {
	 void updateDisplay();
}
