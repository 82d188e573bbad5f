/*
 * Builds three TestFragment instances and three label strings into lists and starts anim1 on the
 * image view. When that animation ends, its listener clears it and sets a fresh copy of anim1 with
 * a BounceInterpolator. The copy has no listener, so the sequence stops after the bounce run.
 */
package com.jh.smdk.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    TestFragment testFragment1;
    TestFragment testFragment2;
    TestFragment testFragment3;

    List<Fragment> fragments;
    List<String> list = new ArrayList<String>();
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);


        // The three fragments are separate objects of the same class, listed in the same order as
        // the three labels below.
        fragments = new ArrayList<>();
        testFragment1 = new TestFragment();
        testFragment2 = new TestFragment();
        testFragment3 = new TestFragment();

        fragments.add(testFragment1);
        fragments.add(testFragment2);
        fragments.add(testFragment3);

        list.add("测试1");
        list.add("测试2");
        list.add("测试3");

        iv = (ImageView) findViewById(R.id.img_main);
        //创建动画
        final Animation anim = AnimationUtils.loadAnimation(this,R.anim.anim1);
        //设置动画监听
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后执行的动作
                iv.clearAnimation();
                // A new Animation object is loaded instead of reusing the finished one, so the
                // bounce interpolator applies only to this second run.
                Animation anim = AnimationUtils.loadAnimation(TestActivity.this,R.anim.anim1);
                anim.setInterpolator(new BounceInterpolator());
                iv.setAnimation(anim);
            }
        });
        //要移动的物件进行动画设置
        iv.setAnimation(anim);

    }

}
