package com.jh.smdk.view.activity;

/**
 * 咨询列表和大师详情里的单张大图，与SpaceImageDetailActivity相同。
 */
public class SpaceImageDetailActivity2 extends SpaceImageDetailActivity {
}
