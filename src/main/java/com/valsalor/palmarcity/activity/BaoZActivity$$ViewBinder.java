/*
 * Connects the views of BaoZActivity's inflated layout to the activity's fields, and sends clicks
 * on ten of them to its single onClick method. bind looks up every id in source through the
 * Finder, casts the view to the field's declared type and stores it. For the ten clickable ids,
 * the same view also gets a listener that forwards the clicked view. unbind nulls every field that
 * bind assigned. bind has to run after the layout exists and before the activity reads any of
 * these fields.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

/**
 * ButterKnife finds this class by the activity's class name plus the $$ViewBinder suffix when
 * ButterKnife.bind is called on the activity. The bound on T lets the same binder serve subclasses
 * of BaoZActivity.
 */
public class BaoZActivity$$ViewBinder<T extends BaoZActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the views are searched, here the activity itself. findRequiredView fails with
   * an error when an id has no view, and the description string names the field, or the field and
   * method, in that message. A layout missing one of these ids therefore stops binding at that id,
   * and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_name is both stored and made clickable; onClick opens the service-type popup for it.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    // castView checks the view against the field's declared type and fails with an error naming
    // the field when they do not match.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // DebouncingOnClickListener ignores further clicks on any view it wraps until the main thread
    // has finished handling the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Each listener passes the clicked view on, and onClick dispatches on its id, so all ten
        // clickable views share one handler.
        target.onClick(p0);
      }
    });
    // Ids bound without a method only fill a field; any listeners those views need are set by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_response, "field 'etResponse'");
    target.etResponse = finder.castView(view, R.id.et_response, "field 'etResponse'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.report_content, "field 'reportContent'");
    target.reportContent = finder.castView(view, R.id.report_content, "field 'reportContent'");
    view = finder.findRequiredView(source, R.id.et_contents, "field 'etContents'");
    target.etContents = finder.castView(view, R.id.et_contents, "field 'etContents'");
    // tv_company is clickable so that onClick can show the company popup for it.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_level is clickable so that onClick can show the level popup for it.
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    // gridview receives the activity's picture adapter later, in initShow, so it must be bound
    // before that runs.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    // btn_upload starts validation and submission in onClick.
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // iv_left closes the activity through onClick.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_right opens the operating procedure screen through onClick.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bz_result, "field 'etBzResult'");
    target.etBzResult = finder.castView(view, R.id.et_bz_result, "field 'etBzResult'");
    view = finder.findRequiredView(source, R.id.et_people, "field 'etPeople'");
    target.etPeople = finder.castView(view, R.id.et_people, "field 'etPeople'");
    view = finder.findRequiredView(source, R.id.et_agentpeople, "field 'etAgentpeople'");
    target.etAgentpeople = finder.castView(view, R.id.et_agentpeople, "field 'etAgentpeople'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'etTime'");
    target.etTime = finder.castView(view, R.id.et_time, "field 'etTime'");
    // The three service rows ll_waterBz, ll_qiBz and ll_reBz share onClick, which highlights the
    // chosen row and shows the attachment area.
    view = finder.findRequiredView(source, R.id.ll_waterBz, "field 'llWaterBz' and method 'onClick'");
    target.llWaterBz = finder.castView(view, R.id.ll_waterBz, "field 'llWaterBz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qiBz, "field 'llQiBz' and method 'onClick'");
    target.llQiBz = finder.castView(view, R.id.ll_qiBz, "field 'llQiBz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reBz, "field 'llReBz' and method 'onClick'");
    target.llReBz = finder.castView(view, R.id.ll_reBz, "field 'llReBz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The icon and label of each service row are plain fields; the activity swaps their drawable
    // and text color when a row is chosen.
    view = finder.findRequiredView(source, R.id.iv_water, "field 'ivWater'");
    target.ivWater = finder.castView(view, R.id.iv_water, "field 'ivWater'");
    view = finder.findRequiredView(source, R.id.tv_water, "field 'tvWater'");
    target.tvWater = finder.castView(view, R.id.tv_water, "field 'tvWater'");
    view = finder.findRequiredView(source, R.id.iv_qi, "field 'ivQi'");
    target.ivQi = finder.castView(view, R.id.iv_qi, "field 'ivQi'");
    view = finder.findRequiredView(source, R.id.tv_qi, "field 'tvQi'");
    target.tvQi = finder.castView(view, R.id.tv_qi, "field 'tvQi'");
    view = finder.findRequiredView(source, R.id.iv_re, "field 'ivRe'");
    target.ivRe = finder.castView(view, R.id.iv_re, "field 'ivRe'");
    view = finder.findRequiredView(source, R.id.tv_re, "field 'tvRe'");
    target.tvRe = finder.castView(view, R.id.tv_re, "field 'tvRe'");
    // btn_file opens the system document picker, and its text later shows the uploaded document's
    // path.
    view = finder.findRequiredView(source, R.id.btn_file, "field 'btnFile' and method 'onClick'");
    target.btnFile = finder.castView(view, R.id.btn_file, "field 'btnFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_file, "field 'rlFile'");
    target.rlFile = finder.castView(view, R.id.rl_file, "field 'rlFile'");
    // rbPic, rbFile and radioGroup get no listener here. The activity installs its own listener on
    // radioGroup and reads rbPic.isChecked() to choose between the grid and the document row.
    view = finder.findRequiredView(source, R.id.rb_pic, "field 'rbPic'");
    target.rbPic = finder.castView(view, R.id.rb_pic, "field 'rbPic'");
    view = finder.findRequiredView(source, R.id.rb_file, "field 'rbFile'");
    target.rbFile = finder.castView(view, R.id.rb_file, "field 'rbFile'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.et_house_property_card_numbe, "field 'etHousePropertyCardNumbe'");
    target.etHousePropertyCardNumbe = finder.castView(view, R.id.et_house_property_card_numbe, "field 'etHousePropertyCardNumbe'");
    view = finder.findRequiredView(source, R.id.et_license_key, "field 'etLicenseKey'");
    target.etLicenseKey = finder.castView(view, R.id.et_license_key, "field 'etLicenseKey'");
    // The spinner, like the three checkboxes below, gets its listener in the activity's initShow,
    // which therefore has to run after bind.
    view = finder.findRequiredView(source, R.id.spinnerarrive, "field 'spinnerarrive'");
    target.spinnerarrive = finder.castView(view, R.id.spinnerarrive, "field 'spinnerarrive'");
    view = finder.findRequiredView(source, R.id.cb_water, "field 'cbWater'");
    target.cbWater = finder.castView(view, R.id.cb_water, "field 'cbWater'");
    view = finder.findRequiredView(source, R.id.cb_gas, "field 'cbGas'");
    target.cbGas = finder.castView(view, R.id.cb_gas, "field 'cbGas'");
    view = finder.findRequiredView(source, R.id.cb_hot, "field 'cbHot'");
    target.cbHot = finder.castView(view, R.id.cb_hot, "field 'cbHot'");
  }

  /**
   * Clears the fields in the same order bind set them. Click listeners stay on the views, each
   * still holding target, until those views are released.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.etName = null;
    target.etResponse = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etContent = null;
    target.reportContent = null;
    target.etContents = null;
    target.tvCompany = null;
    target.tvLevel = null;
    target.tv = null;
    target.gridview = null;
    target.btnUpload = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etBzResult = null;
    target.etPeople = null;
    target.etAgentpeople = null;
    target.etTime = null;
    target.llWaterBz = null;
    target.llQiBz = null;
    target.llReBz = null;
    target.ivWater = null;
    target.tvWater = null;
    target.ivQi = null;
    target.tvQi = null;
    target.ivRe = null;
    target.tvRe = null;
    target.btnFile = null;
    target.rlFile = null;
    target.rbPic = null;
    target.rbFile = null;
    target.radioGroup = null;
    target.etHousePropertyCardNumbe = null;
    target.etLicenseKey = null;
    target.spinnerarrive = null;
    target.cbWater = null;
    target.cbGas = null;
    target.cbHot = null;
  }
}
