/*
 * Keeps a LinearLayout in a static field, so each constructor call replaces it for every instance,
 * and keeps a per-instance Jiekou listener set through setmy.
 */
package com.jh.smdk.common.utils;

import android.widget.LinearLayout;

import com.jh.smdk.InterFace.Jiekou;

public class Myc {
	private static LinearLayout linearLayout;
	private Jiekou listener;
	
	public Myc() {
	}
	
	public Myc(LinearLayout linearLayout){
		Myc.linearLayout = linearLayout;
	}
	
	/**
	 * 设置监听
	 * @param listener
	 */
	public void setmy(Jiekou listener){
		this.listener = listener;
	}

}
