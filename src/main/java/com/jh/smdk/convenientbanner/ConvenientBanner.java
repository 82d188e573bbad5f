/*
 * A self-contained banner view: a ViewPager fills the layout and a row of dot ImageViews sits at
 * the bottom. setPages installs the page factory and the data list, setPageIndicator builds one
 * dot per page, and a page-change listener recolors the dots. startTurning posts a repeating
 * Runnable on this view that first resyncs the page count with the caller's list and then advances
 * one page with wraparound. Call setPages before setPageIndicator, because the dots are counted
 * from count.
 */
package com.jh.smdk.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * 广告轮播：ViewPager 翻页显示 setPages 给的数据，底部圆点指示当前页，startTurning 后自动翻页。
 * 保存的是调用方的列表本身，列表被清空后在下一次自动翻页时页面随之清空。
 */
public class ConvenientBanner extends RelativeLayout {

    /** 指示点的位置，取值为 RelativeLayout 的规则 */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(RelativeLayout.CENTER_HORIZONTAL);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    /** 翻页效果 */
    public enum Transformer {
        DefaultTransformer
    }

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private CBViewHolderCreator<? extends Holder> holderCreator;
    /**
     * Kept by reference, not copied; the Runnable compares its size with count to pick up changes.
     */
    private List<?> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Image ids for the unselected [0] and selected [1] dot, reused when the Runnable rebuilds the
     * dots.
     */
    private int[] indicatorIds;
    /** 适配器上一次通知时的页数 */
    private int count;
    private long turningTime;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Returns the cached count rather than datas.size(), because ViewPager expects the
            // count to change only together with notifyDataSetChanged, which is where count is
            // updated.
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-create every page on
            // notifyDataSetChanged, so each page is rebuilt from the current data.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new Holder for each page, so each holder's view belongs to exactly one page.
            Holder holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports the position captured when this page was created.
                    onItemClickListener.onItemClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            // If the list grew or shrank since the last sync, count, the adapter and the dots are
            // updated before turning.
            if (datas != null && datas.size() != count) {
                count = datas.size();
                adapter.notifyDataSetChanged();
                setPageIndicator(indicatorIds);
            }
            if (count > 0) {
                // Wraps to the first page: with count 3, page 2 moves to (2 + 1) % 3 = 0. A count
                // of 0 skips turning but keeps the loop alive.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            // Reposts itself, so turning continues until stopTurning or the next startTurning
            // removes it.
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // 8 dp converted to pixels; a density of 2 gives 16 px.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the selected dot in step with both swipes and automatic turns.
                updateIndicator(position);
            }
        });
    }

    /**
     * 设置页面：holderCreator 为每页新建一个 Holder，datas 为各页数据，点击某页回调 onItemClickListener
     */
    public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder> holderCreator, List<?> datas,
                                     OnItemClickListener onItemClickListener) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        this.onItemClickListener = onItemClickListener;
        // count is set before setAdapter because ViewPager reads getCount when the adapter is
        // attached.
        count = datas.size();
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 设置指示点图片：ids[0] 为未选中，ids[1] 为选中
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        // Old dots are removed first so that repeated calls do not pile up dots.
        indicatorLayout.removeAllViews();
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(padding, 0, padding, 0);
            indicatorLayout.addView(point);
        }
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicatorLayout.getLayoutParams()).addRule(align.rule);
        // The rule is added to the existing layout params, so a relayout is requested for it to
        // take effect.
        indicatorLayout.requestLayout();
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // DefaultTransformer 即 ViewPager 自带的平移翻页，不用另设
        return this;
    }

    /**
     * 每隔 autoTurningTime 毫秒翻到下一页
     */
    public void startTurning(long autoTurningTime) {
        // Removing first keeps a single pending Runnable; without it, repeated calls would run
        // several loops and turn pages faster.
        removeCallbacks(turning);
        turningTime = autoTurningTime;
        postDelayed(turning, autoTurningTime);
    }

    public void stopTurning() {
        removeCallbacks(turning);
    }

    private void updateIndicator(int position) {
        // Child i gets ids[1] when it is the selected page and ids[0] otherwise; children exist
        // only after setPageIndicator has stored ids.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }
}
