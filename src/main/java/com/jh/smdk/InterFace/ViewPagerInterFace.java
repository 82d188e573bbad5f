/*
 * Declares one no-argument callback, addPictureListener, that implementers provide.
 */
package com.jh.smdk.InterFace;

public interface ViewPagerInterFace {
	void addPictureListener();
}
