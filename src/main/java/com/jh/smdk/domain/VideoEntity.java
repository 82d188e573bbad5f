/*
 * Mutable holder of a video's file path, ID, duration, size and title.
 */
package com.jh.smdk.domain;

/**
 * 视频信息
 * 
 */
public class VideoEntity {
	public String filePath;
	public int ID, duration, size;
	public String title  ;

}
