/*
 * Connects ShengxiaoActivity's 42 view fields to the views of its inflated layout and later
 * releases them. bind looks up each id in source through the ButterKnife Finder, casts the found
 * View to the field's declared type and stores it on target; unbind writes null into the same 42
 * fields. The activity calls ButterKnife.bind(this) right after setContentView, so every id must
 * exist in activity_shengxiao by then. Its click handlers and handler messages rely on every field
 * being non-null. Each field and id pair here must stay in step with the matching @Bind annotation
 * in the activity.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * Typed on T extends ShengxiaoActivity, so one binder serves the activity and any subclass of it.
 * It writes the activity's package-private fields directly, which is why it sits in the same
 * package and why those fields cannot be private.
 */
public class ShengxiaoActivity$$ViewBinder<T extends ShengxiaoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the views are searched in; for ButterKnife.bind(this) in an activity,
     * that is the activity itself. findRequiredView throws an IllegalStateException naming the
     * field from the last argument when an id is not found, so a missing id fails here at bind
     * time rather than as a later NullPointerException.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the found View from findRequiredView to
        // castView.
        View view;
        // Each pair below follows one pattern: find by id, then cast with the same id and
        // description, so a wrong view type reports which field failed. ivHead receives the user's
        // photo in initDetail and opens PersonalDataActivity on click.
        view = finder.findRequiredView(source, R.id.iv_shengxiao_touxiang, "field 'ivHead'");
        // castView casts to the field type inferred from the assignment. If the layout holds a
        // different widget class, the library reports it as an IllegalStateException naming the
        // field instead of a bare ClassCastException.
        target.ivHead = finder.castView(view, R.id.iv_shengxiao_touxiang, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_shengxiao_name, "field 'tvName'");
        // The description uses the field name tvBrith as declared, not the id, because the error
        // messages report fields.
        view = finder.findRequiredView(source, R.id.tv_shengxiao_birth, "field 'tvBrith'");
        target.tvBrith = finder.castView(view, R.id.tv_shengxiao_birth, "field 'tvBrith'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_bazi, "field 'tvBazi'");
        target.tvBazi = finder.castView(view, R.id.tv_shengxiao_bazi, "field 'tvBazi'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_caiyun, "field 'tvCaiyun'");
        target.tvCaiyun = finder.castView(view, R.id.tv_shengxiao_caiyun, "field 'tvCaiyun'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_yuefen, "field 'tvYuefen'");
        target.tvYuefen = finder.castView(view, R.id.tv_shengxiao_yuefen, "field 'tvYuefen'");
        // llShengxiaoCaiyun and llShengxiaoXingyun are bound alongside the TextViews tvCaiyun,
        // tvYuefen, tvTaohua and tvYanyu, which initDetail fills from intent extras.
        view = finder.findRequiredView(source, R.id.ll_shengxiao_caiyun, "field 'llShengxiaoCaiyun'");
        target.llShengxiaoCaiyun = finder.castView(view, R.id.ll_shengxiao_caiyun, "field 'llShengxiaoCaiyun'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_taohua, "field 'tvTaohua'");
        target.tvTaohua = finder.castView(view, R.id.tv_shengxiao_taohua, "field 'tvTaohua'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_yanyu, "field 'tvYanyu'");
        target.tvYanyu = finder.castView(view, R.id.tv_shengxiao_yanyu, "field 'tvYanyu'");
        view = finder.findRequiredView(source, R.id.ll_shengxiao_xingyun, "field 'llShengxiaoXingyun'");
        target.llShengxiaoXingyun = finder.castView(view, R.id.ll_shengxiao_xingyun, "field 'llShengxiaoXingyun'");
        // tvMingliCon is filled by handler message 1 with seven labelled lines taken from the
        // mingli object returned by the page.
        view = finder.findRequiredView(source, R.id.tv_mingli, "field 'tvMingli'");
        target.tvMingli = finder.castView(view, R.id.tv_mingli, "field 'tvMingli'");
        view = finder.findRequiredView(source, R.id.tv_mingli_con, "field 'tvMingliCon'");
        target.tvMingliCon = finder.castView(view, R.id.tv_mingli_con, "field 'tvMingliCon'");
        // relMingli gets no click listener in initView, unlike the seven rel_ containers bound
        // after it.
        view = finder.findRequiredView(source, R.id.rel_mingli, "field 'relMingli'");
        target.relMingli = finder.castView(view, R.id.rel_mingli, "field 'relMingli'");
        view = finder.findRequiredView(source, R.id.iv_shengxiao, "field 'ivShengxiao'");
        target.ivShengxiao = finder.castView(view, R.id.iv_shengxiao, "field 'ivShengxiao'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_con, "field 'tvShengxiaoCon'");
        target.tvShengxiaoCon = finder.castView(view, R.id.tv_shengxiao_con, "field 'tvShengxiaoCon'");
        view = finder.findRequiredView(source, R.id.rel_shengxiao, "field 'relShengxiao'");
        target.relShengxiao = finder.castView(view, R.id.rel_shengxiao, "field 'relShengxiao'");
        // From here on each section binds four views: a title TextView, a content TextView (_con),
        // an arrow ImageView (next to next6) and a RelativeLayout container. initView registers
        // the activity as click listener on each container, and onClick switches on these
        // container ids.
        view = finder.findRequiredView(source, R.id.tv_shengxiao_aiqing, "field 'tvShengxiaoAiqing'");
        target.tvShengxiaoAiqing = finder.castView(view, R.id.tv_shengxiao_aiqing, "field 'tvShengxiaoAiqing'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_aiqing_con, "field 'tvShengxiaoAiqingCon'");
        target.tvShengxiaoAiqingCon = finder.castView(view, R.id.tv_shengxiao_aiqing_con, "field 'tvShengxiaoAiqingCon'");
        view = finder.findRequiredView(source, R.id.iv_shengxiao_next, "field 'ivShengxiaoNext'");
        target.ivShengxiaoNext = finder.castView(view, R.id.iv_shengxiao_next, "field 'ivShengxiaoNext'");
        view = finder.findRequiredView(source, R.id.rel_shengxiao_aiqing, "field 'relShengxiaoAiqing'");
        target.relShengxiaoAiqing = finder.castView(view, R.id.rel_shengxiao_aiqing, "field 'relShengxiaoAiqing'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_shiye, "field 'tvShengxiaoShiye'");
        target.tvShengxiaoShiye = finder.castView(view, R.id.tv_shengxiao_shiye, "field 'tvShengxiaoShiye'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_shiye_con, "field 'tvShengxiaoShiyeCon'");
        target.tvShengxiaoShiyeCon = finder.castView(view, R.id.tv_shengxiao_shiye_con, "field 'tvShengxiaoShiyeCon'");
        view = finder.findRequiredView(source, R.id.iv_shengxiao_next2, "field 'ivShengxiaoNext2'");
        target.ivShengxiaoNext2 = finder.castView(view, R.id.iv_shengxiao_next2, "field 'ivShengxiaoNext2'");
        view = finder.findRequiredView(source, R.id.rel_shengxiao_shiye, "field 'relShengxiaoShiye'");
        target.relShengxiaoShiye = finder.castView(view, R.id.rel_shengxiao_shiye, "field 'relShengxiaoShiye'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_caiyun2, "field 'tvShengxiaoCaiyun2'");
        target.tvShengxiaoCaiyun2 = finder.castView(view, R.id.tv_shengxiao_caiyun2, "field 'tvShengxiaoCaiyun2'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_caiyun_con, "field 'tvShengxiaoCaiyunCon'");
        target.tvShengxiaoCaiyunCon = finder.castView(view, R.id.tv_shengxiao_caiyun_con, "field 'tvShengxiaoCaiyunCon'");
        view = finder.findRequiredView(source, R.id.iv_shengxiao_next3, "field 'ivShengxiaoNext3'");
        target.ivShengxiaoNext3 = finder.castView(view, R.id.iv_shengxiao_next3, "field 'ivShengxiaoNext3'");
        view = finder.findRequiredView(source, R.id.rel_shengxiao_caiyun, "field 'relShengxiaoCaiyun'");
        target.relShengxiaoCaiyun = finder.castView(view, R.id.rel_shengxiao_caiyun, "field 'relShengxiaoCaiyun'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_xingge, "field 'tvShengxiaoXingge'");
        target.tvShengxiaoXingge = finder.castView(view, R.id.tv_shengxiao_xingge, "field 'tvShengxiaoXingge'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_xingge_con, "field 'tvShengxiaoXinggeCon'");
        target.tvShengxiaoXinggeCon = finder.castView(view, R.id.tv_shengxiao_xingge_con, "field 'tvShengxiaoXinggeCon'");
        view = finder.findRequiredView(source, R.id.iv_shengxiao_next4, "field 'ivShengxiaoNext4'");
        target.ivShengxiaoNext4 = finder.castView(view, R.id.iv_shengxiao_next4, "field 'ivShengxiaoNext4'");
        view = finder.findRequiredView(source, R.id.rel_shengxiao_xingge, "field 'relShengxiaoXingge'");
        target.relShengxiaoXingge = finder.castView(view, R.id.rel_shengxiao_xingge, "field 'relShengxiaoXingge'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_jiankang, "field 'tvShengxiaoJiankang'");
        target.tvShengxiaoJiankang = finder.castView(view, R.id.tv_shengxiao_jiankang, "field 'tvShengxiaoJiankang'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_jiankang_con, "field 'tvShengxiaoJiankangCon'");
        target.tvShengxiaoJiankangCon = finder.castView(view, R.id.tv_shengxiao_jiankang_con, "field 'tvShengxiaoJiankangCon'");
        view = finder.findRequiredView(source, R.id.iv_shengxiao_next5, "field 'ivShengxiaoNext5'");
        target.ivShengxiaoNext5 = finder.castView(view, R.id.iv_shengxiao_next5, "field 'ivShengxiaoNext5'");
        // The id and the field both read shengixao here, and onClick's case label uses the same
        // id, so renaming one means renaming all three.
        view = finder.findRequiredView(source, R.id.rel_shengixao_jiankang, "field 'relShengixaoJiankang'");
        target.relShengixaoJiankang = finder.castView(view, R.id.rel_shengixao_jiankang, "field 'relShengixaoJiankang'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_youquedian, "field 'tvShengxiaoYouquedian'");
        target.tvShengxiaoYouquedian = finder.castView(view, R.id.tv_shengxiao_youquedian, "field 'tvShengxiaoYouquedian'");
        view = finder.findRequiredView(source, R.id.tv_shengxiao_youquedian_con, "field 'tvShengxiaoYouquedianCon'");
        target.tvShengxiaoYouquedianCon = finder.castView(view, R.id.tv_shengxiao_youquedian_con, "field 'tvShengxiaoYouquedianCon'");
        view = finder.findRequiredView(source, R.id.iv_shengxiao_next6, "field 'ivShengxiaoNext6'");
        target.ivShengxiaoNext6 = finder.castView(view, R.id.iv_shengxiao_next6, "field 'ivShengxiaoNext6'");
        view = finder.findRequiredView(source, R.id.rel_shengxiao_youquedian, "field 'relShengxiaoYouquedian'");
        target.relShengxiaoYouquedian = finder.castView(view, R.id.rel_shengxiao_youquedian, "field 'relShengxiaoYouquedian'");
        // scrollShengxiao is the view that ScreenShot renders into a bitmap, so anything meant to
        // appear in the shared image must sit inside it.
        view = finder.findRequiredView(source, R.id.scroll_shengxiao, "field 'scrollShengxiao'");
        target.scrollShengxiao = finder.castView(view, R.id.scroll_shengxiao, "field 'scrollShengxiao'");
        // The field aerweima is bound from iv_erweima. The activity toggles its visibility around
        // the screenshot, so it must be an ImageView present in the layout even while it is
        // hidden.
        view = finder.findRequiredView(source, R.id.iv_erweima, "field 'aerweima'");
        target.aerweima = finder.castView(view, R.id.iv_erweima, "field 'aerweima'");
    }

    /**
     * Clears every field bound above, in the same order, so the activity no longer holds
     * references to the views of a torn-down layout. Code that touches these fields after this
     * call must expect null.
     */
    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvBrith = null;
        target.tvBazi = null;
        target.tvCaiyun = null;
        target.tvYuefen = null;
        target.llShengxiaoCaiyun = null;
        target.tvTaohua = null;
        target.tvYanyu = null;
        target.llShengxiaoXingyun = null;
        target.tvMingli = null;
        target.tvMingliCon = null;
        target.relMingli = null;
        target.ivShengxiao = null;
        target.tvShengxiaoCon = null;
        target.relShengxiao = null;
        target.tvShengxiaoAiqing = null;
        target.tvShengxiaoAiqingCon = null;
        target.ivShengxiaoNext = null;
        target.relShengxiaoAiqing = null;
        target.tvShengxiaoShiye = null;
        target.tvShengxiaoShiyeCon = null;
        target.ivShengxiaoNext2 = null;
        target.relShengxiaoShiye = null;
        target.tvShengxiaoCaiyun2 = null;
        target.tvShengxiaoCaiyunCon = null;
        target.ivShengxiaoNext3 = null;
        target.relShengxiaoCaiyun = null;
        target.tvShengxiaoXingge = null;
        target.tvShengxiaoXinggeCon = null;
        target.ivShengxiaoNext4 = null;
        target.relShengxiaoXingge = null;
        target.tvShengxiaoJiankang = null;
        target.tvShengxiaoJiankangCon = null;
        target.ivShengxiaoNext5 = null;
        target.relShengixaoJiankang = null;
        target.tvShengxiaoYouquedian = null;
        target.tvShengxiaoYouquedianCon = null;
        target.ivShengxiaoNext6 = null;
        target.relShengxiaoYouquedian = null;
        // Every field assigned in bind has a matching null here; when adding a binding, add its
        // line in both methods.
        target.scrollShengxiao = null;
        target.aerweima = null;
    }
}
