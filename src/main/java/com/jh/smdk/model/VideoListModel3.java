package com.jh.smdk.model;

public class VideoListModel3 {
}
