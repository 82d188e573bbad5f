/*
 * Connects the add-file screen's view fields to the views in its layout, and clears them again.
 * bind looks up thirteen ids in the source through the finder, which treats each view as required.
 * It casts each view to the type of its field and stores it on the target. unbind sets the same
 * thirteen fields back to null. bind must run before the target reads any of these fields.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;

public class AddFileActivity$$ViewBinder<T extends AddFileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each lookup names the field being filled, so a lookup or cast failure can
   * report which field it was. Bounding T by AddFileActivity lets each field be assigned directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds one view and then casts it into one field. The pairs are independent of each
    // other, so their order does not change the result.
    view = finder.findRequiredView(source, R.id.iv_addfile_back, "field 'ivAddfileBack'");
    target.ivAddfileBack = finder.castView(view, R.id.iv_addfile_back, "field 'ivAddfileBack'");
    view = finder.findRequiredView(source, R.id.tv_addfile_title, "field 'tvAddfileTitle'");
    target.tvAddfileTitle = finder.castView(view, R.id.tv_addfile_title, "field 'tvAddfileTitle'");
    view = finder.findRequiredView(source, R.id.tv_addfile_sex, "field 'tvAddfileSex'");
    target.tvAddfileSex = finder.castView(view, R.id.tv_addfile_sex, "field 'tvAddfileSex'");
    view = finder.findRequiredView(source, R.id.iv_addfile_arrow1, "field 'ivAddfileArrow1'");
    target.ivAddfileArrow1 = finder.castView(view, R.id.iv_addfile_arrow1, "field 'ivAddfileArrow1'");
    view = finder.findRequiredView(source, R.id.tv_addfile_date, "field 'tvAddfileDate'");
    target.tvAddfileDate = finder.castView(view, R.id.tv_addfile_date, "field 'tvAddfileDate'");
    view = finder.findRequiredView(source, R.id.iv_addfile_arrow2, "field 'ivAddfileArrow2'");
    target.ivAddfileArrow2 = finder.castView(view, R.id.iv_addfile_arrow2, "field 'ivAddfileArrow2'");
    view = finder.findRequiredView(source, R.id.tv_addfile_time, "field 'tvAddfileTime'");
    target.tvAddfileTime = finder.castView(view, R.id.tv_addfile_time, "field 'tvAddfileTime'");
    view = finder.findRequiredView(source, R.id.iv_addfile_arrow3, "field 'ivAddfileArrow3'");
    target.ivAddfileArrow3 = finder.castView(view, R.id.iv_addfile_arrow3, "field 'ivAddfileArrow3'");
    view = finder.findRequiredView(source, R.id.rel_addfile_check, "field 'relAddfileCheck'");
    target.relAddfileCheck = finder.castView(view, R.id.rel_addfile_check, "field 'relAddfileCheck'");
    view = finder.findRequiredView(source, R.id.rel_addfile_sex, "field 'relAddfileSex'");
    target.relAddfileSex = finder.castView(view, R.id.rel_addfile_sex, "field 'relAddfileSex'");
    view = finder.findRequiredView(source, R.id.rel_addfile_date, "field 'relAddfileDate'");
    target.relAddfileDate = finder.castView(view, R.id.rel_addfile_date, "field 'relAddfileDate'");
    view = finder.findRequiredView(source, R.id.rel_addfile_time, "field 'relAddfileTime'");
    target.relAddfileTime = finder.castView(view, R.id.rel_addfile_time, "field 'relAddfileTime'");
    view = finder.findRequiredView(source, R.id.et_addfile_name, "field 'etAddfileName'");
    target.etAddfileName = finder.castView(view, R.id.et_addfile_name, "field 'etAddfileName'");
  }

  /**
   * Clears the fields in the same order bind filled them. Until bind runs again, all thirteen
   * fields read as null.
   */
  @Override public void unbind(T target) {
    target.ivAddfileBack = null;
    target.tvAddfileTitle = null;
    target.tvAddfileSex = null;
    target.ivAddfileArrow1 = null;
    target.tvAddfileDate = null;
    target.ivAddfileArrow2 = null;
    target.tvAddfileTime = null;
    target.ivAddfileArrow3 = null;
    target.relAddfileCheck = null;
    target.relAddfileSex = null;
    target.relAddfileDate = null;
    target.relAddfileTime = null;
    target.etAddfileName = null;
  }
}
