/*
 * Connects the bazi screen's layout to its activity fields. bind looks up each view ID in the
 * source object, casts the found view to the field's declared type and stores it on the target.
 * unbind sets those same fields back to null. bind must run after the layout has been set, because
 * the lookups search the inflated views. The pairs of ID and field here must stay in step with the
 * @Bind annotations in the activity and with the IDs in its layout.
 */
package com.jh.smdk.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

/**
 * The type bound T extends BaziActivity lets the binder write the activity's package-private view
 * fields directly and also serve subclasses. It keeps no state of its own, so one instance can
 * bind any number of targets.
 */
public class BaziActivity$$ViewBinder<T extends BaziActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a pair. findRequiredView fails with an error naming the quoted field when the ID
   * is absent from source, and castView then converts the found View to the field's type,
   * reporting the same description if the types disagree. The local view is reused for every pair.
   * Because each lookup is required, a layout missing one of these IDs stops binding at that point
   * and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Header block: the name, the xingbei label, sex, the gongli and nongli dates, jieqi,
    // minggong, taiyuan and rikong, all TextViews that the activity fills from the JSON result.
    view = finder.findRequiredView(source, R.id.tv_bazi_name, "field 'tvBaziName'");
    target.tvBaziName = finder.castView(view, R.id.tv_bazi_name, "field 'tvBaziName'");
    view = finder.findRequiredView(source, R.id.xingbei, "field 'xingbei'");
    target.xingbei = finder.castView(view, R.id.xingbei, "field 'xingbei'");
    view = finder.findRequiredView(source, R.id.tv_bazi_sex, "field 'tvBaziSex'");
    target.tvBaziSex = finder.castView(view, R.id.tv_bazi_sex, "field 'tvBaziSex'");
    view = finder.findRequiredView(source, R.id.tv_bazi_gongli, "field 'tvBaziGongli'");
    target.tvBaziGongli = finder.castView(view, R.id.tv_bazi_gongli, "field 'tvBaziGongli'");
    view = finder.findRequiredView(source, R.id.tv_bazi_nongli, "field 'tvBaziNongli'");
    target.tvBaziNongli = finder.castView(view, R.id.tv_bazi_nongli, "field 'tvBaziNongli'");
    view = finder.findRequiredView(source, R.id.tv_bazi_jieqi, "field 'tvBaziJieqi'");
    target.tvBaziJieqi = finder.castView(view, R.id.tv_bazi_jieqi, "field 'tvBaziJieqi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_minggong, "field 'tvBaziMinggong'");
    target.tvBaziMinggong = finder.castView(view, R.id.tv_bazi_minggong, "field 'tvBaziMinggong'");
    view = finder.findRequiredView(source, R.id.tv_bazi_taiyuan, "field 'tvBaziTaiyuan'");
    target.tvBaziTaiyuan = finder.castView(view, R.id.tv_bazi_taiyuan, "field 'tvBaziTaiyuan'");
    view = finder.findRequiredView(source, R.id.tv_bazi_rikong, "field 'tvBaziRikong'");
    target.tvBaziRikong = finder.castView(view, R.id.tv_bazi_rikong, "field 'tvBaziRikong'");
    // From here the rows go by column: each group has four IDs in the order nian, yue, ri, shi,
    // and the activity fills them from matching keys of the JSON it receives.
    view = finder.findRequiredView(source, R.id.tv_bazi_shishen_nian, "field 'tvBaziShishenNian'");
    target.tvBaziShishenNian = finder.castView(view, R.id.tv_bazi_shishen_nian, "field 'tvBaziShishenNian'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shishen_yue, "field 'tvBaziShishenYue'");
    target.tvBaziShishenYue = finder.castView(view, R.id.tv_bazi_shishen_yue, "field 'tvBaziShishenYue'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shishen_ri, "field 'tvBaziShishenRi'");
    target.tvBaziShishenRi = finder.castView(view, R.id.tv_bazi_shishen_ri, "field 'tvBaziShishenRi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shishen_shi, "field 'tvBaziShishenShi'");
    target.tvBaziShishenShi = finder.castView(view, R.id.tv_bazi_shishen_shi, "field 'tvBaziShishenShi'");
    // The tiangan and dizhi groups receive single characters cut from one eight-character bazi
    // string: the tiangan fields from even positions and the dizhi fields from odd ones.
    view = finder.findRequiredView(source, R.id.tv_bazi_tiangan_nian, "field 'tvBaziTianganNian'");
    target.tvBaziTianganNian = finder.castView(view, R.id.tv_bazi_tiangan_nian, "field 'tvBaziTianganNian'");
    view = finder.findRequiredView(source, R.id.tv_bazi_tiangan_yue, "field 'tvBaziTianganYue'");
    target.tvBaziTianganYue = finder.castView(view, R.id.tv_bazi_tiangan_yue, "field 'tvBaziTianganYue'");
    view = finder.findRequiredView(source, R.id.tv_bazi_tiangan_ri, "field 'tvBaziTianganRi'");
    target.tvBaziTianganRi = finder.castView(view, R.id.tv_bazi_tiangan_ri, "field 'tvBaziTianganRi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_tiangan_shi, "field 'tvBaziTianganShi'");
    target.tvBaziTianganShi = finder.castView(view, R.id.tv_bazi_tiangan_shi, "field 'tvBaziTianganShi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_dizhi_nian, "field 'tvBaziDizhiNian'");
    target.tvBaziDizhiNian = finder.castView(view, R.id.tv_bazi_dizhi_nian, "field 'tvBaziDizhiNian'");
    view = finder.findRequiredView(source, R.id.tv_bazi_dizhi_yue, "field 'tvBaziDizhiYue'");
    target.tvBaziDizhiYue = finder.castView(view, R.id.tv_bazi_dizhi_yue, "field 'tvBaziDizhiYue'");
    view = finder.findRequiredView(source, R.id.tv_bazi_dizhi_ri, "field 'tvBaziDizhiRi'");
    target.tvBaziDizhiRi = finder.castView(view, R.id.tv_bazi_dizhi_ri, "field 'tvBaziDizhiRi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_dizhi_shi, "field 'tvBaziDizhiShi'");
    target.tvBaziDizhiShi = finder.castView(view, R.id.tv_bazi_dizhi_shi, "field 'tvBaziDizhiShi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_canggan_nian, "field 'tvBaziCangganNian'");
    target.tvBaziCangganNian = finder.castView(view, R.id.tv_bazi_canggan_nian, "field 'tvBaziCangganNian'");
    view = finder.findRequiredView(source, R.id.tv_bazi_canggan_yue, "field 'tvBaziCangganYue'");
    target.tvBaziCangganYue = finder.castView(view, R.id.tv_bazi_canggan_yue, "field 'tvBaziCangganYue'");
    view = finder.findRequiredView(source, R.id.tv_bazi_canggan_ri, "field 'tvBaziCangganRi'");
    target.tvBaziCangganRi = finder.castView(view, R.id.tv_bazi_canggan_ri, "field 'tvBaziCangganRi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_canggan_shi, "field 'tvBaziCangganShi'");
    target.tvBaziCangganShi = finder.castView(view, R.id.tv_bazi_canggan_shi, "field 'tvBaziCangganShi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shishen2_nian, "field 'tvBaziShishen2Nian'");
    target.tvBaziShishen2Nian = finder.castView(view, R.id.tv_bazi_shishen2_nian, "field 'tvBaziShishen2Nian'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shishen2_yue, "field 'tvBaziShishen2Yue'");
    target.tvBaziShishen2Yue = finder.castView(view, R.id.tv_bazi_shishen2_yue, "field 'tvBaziShishen2Yue'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shishen2_ri, "field 'tvBaziShishen2Ri'");
    target.tvBaziShishen2Ri = finder.castView(view, R.id.tv_bazi_shishen2_ri, "field 'tvBaziShishen2Ri'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shishen2_shi, "field 'tvBaziShishen2Shi'");
    target.tvBaziShishen2Shi = finder.castView(view, R.id.tv_bazi_shishen2_shi, "field 'tvBaziShishen2Shi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shier_nian, "field 'tvBaziShierNian'");
    target.tvBaziShierNian = finder.castView(view, R.id.tv_bazi_shier_nian, "field 'tvBaziShierNian'");
    // This row's ID and field are spelled tv_bazi_shieri_yue and tvBaziShieriYue, unlike the other
    // three of the group. Renaming only one side breaks the lookup or the assignment, so the
    // layout, the annotation and this line must change together.
    view = finder.findRequiredView(source, R.id.tv_bazi_shieri_yue, "field 'tvBaziShieriYue'");
    target.tvBaziShieriYue = finder.castView(view, R.id.tv_bazi_shieri_yue, "field 'tvBaziShieriYue'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shier_ri, "field 'tvBaziShierRi'");
    target.tvBaziShierRi = finder.castView(view, R.id.tv_bazi_shier_ri, "field 'tvBaziShierRi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_shier_shi, "field 'tvBaziShierShi'");
    target.tvBaziShierShi = finder.castView(view, R.id.tv_bazi_shier_shi, "field 'tvBaziShierShi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_nayin_nian, "field 'tvBaziNayinNian'");
    target.tvBaziNayinNian = finder.castView(view, R.id.tv_bazi_nayin_nian, "field 'tvBaziNayinNian'");
    view = finder.findRequiredView(source, R.id.tv_bazi_nayin_yue, "field 'tvBaziNayinYue'");
    target.tvBaziNayinYue = finder.castView(view, R.id.tv_bazi_nayin_yue, "field 'tvBaziNayinYue'");
    view = finder.findRequiredView(source, R.id.tv_bazi_nayin_ri, "field 'tvBaziNayinRi'");
    target.tvBaziNayinRi = finder.castView(view, R.id.tv_bazi_nayin_ri, "field 'tvBaziNayinRi'");
    view = finder.findRequiredView(source, R.id.tv_bazi_nayin_shi, "field 'tvBaziNayinShi'");
    target.tvBaziNayinShi = finder.castView(view, R.id.tv_bazi_nayin_shi, "field 'tvBaziNayinShi'");
    // The WebView and the two RecyclerViews are cast to those types rather than TextView, so the
    // layout must declare them with matching classes for castView to succeed.
    view = finder.findRequiredView(source, R.id.wv_bazi, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_bazi, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_bazi_qiyun, "field 'tvBaziQiyun'");
    target.tvBaziQiyun = finder.castView(view, R.id.tv_bazi_qiyun, "field 'tvBaziQiyun'");
    view = finder.findRequiredView(source, R.id.tv_bazi_jiaoyun, "field 'tvBaziJiaoyun'");
    target.tvBaziJiaoyun = finder.castView(view, R.id.tv_bazi_jiaoyun, "field 'tvBaziJiaoyun'");
    // mRecyclerView1 and mRecyclerView2 map to rv_bazi_dayun and rv_bazi_xiaoyun. The activity
    // gives the first a horizontal list and the second an eight-column grid.
    view = finder.findRequiredView(source, R.id.rv_bazi_dayun, "field 'mRecyclerView1'");
    target.mRecyclerView1 = finder.castView(view, R.id.rv_bazi_dayun, "field 'mRecyclerView1'");
    view = finder.findRequiredView(source, R.id.rv_bazi_xiaoyun, "field 'mRecyclerView2'");
    target.mRecyclerView2 = finder.castView(view, R.id.rv_bazi_xiaoyun, "field 'mRecyclerView2'");
  }

  /**
   * Clears each field that bind set, in the same order, without touching the views themselves.
   * After this, any code that reads these fields sees null, so unbinding belongs after the screen
   * stops updating them.
   */
  @Override public void unbind(T target) {
    target.tvBaziName = null;
    target.xingbei = null;
    target.tvBaziSex = null;
    target.tvBaziGongli = null;
    target.tvBaziNongli = null;
    target.tvBaziJieqi = null;
    target.tvBaziMinggong = null;
    target.tvBaziTaiyuan = null;
    target.tvBaziRikong = null;
    target.tvBaziShishenNian = null;
    target.tvBaziShishenYue = null;
    target.tvBaziShishenRi = null;
    target.tvBaziShishenShi = null;
    target.tvBaziTianganNian = null;
    target.tvBaziTianganYue = null;
    target.tvBaziTianganRi = null;
    target.tvBaziTianganShi = null;
    target.tvBaziDizhiNian = null;
    target.tvBaziDizhiYue = null;
    target.tvBaziDizhiRi = null;
    target.tvBaziDizhiShi = null;
    target.tvBaziCangganNian = null;
    target.tvBaziCangganYue = null;
    target.tvBaziCangganRi = null;
    target.tvBaziCangganShi = null;
    target.tvBaziShishen2Nian = null;
    target.tvBaziShishen2Yue = null;
    target.tvBaziShishen2Ri = null;
    target.tvBaziShishen2Shi = null;
    target.tvBaziShierNian = null;
    target.tvBaziShieriYue = null;
    target.tvBaziShierRi = null;
    target.tvBaziShierShi = null;
    target.tvBaziNayinNian = null;
    target.tvBaziNayinYue = null;
    target.tvBaziNayinRi = null;
    target.tvBaziNayinShi = null;
    target.mWebView = null;
    target.tvBaziQiyun = null;
    target.tvBaziJiaoyun = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
  }
}
