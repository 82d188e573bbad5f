/*
 * Declares a single callback, Zhi, receiving one int Type value.
 */
package com.jh.smdk.InterFace;

public interface Jiekou {

	public void Zhi(int Type);
}
