package com.jh.smdk.view.activity;

import android.support.v4.app.Fragment;

/**
 * TestActivity的测试页（TestActivity只把它放进列表，从不显示）。
 */
public class TestFragment extends Fragment {
}
