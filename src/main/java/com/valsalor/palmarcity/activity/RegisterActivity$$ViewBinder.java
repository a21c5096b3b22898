/*
 * Connects the registration screen's seventeen views to a RegisterActivity. bind finds each view
 * by id in source, casts it to its field's type and stores it. The back button, the SMS-code
 * button and the register button also get a debouncing listener that passes the clicked view to
 * the activity's single onClick, which tells them apart by id. unbind sets every one of those
 * fields back to null.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order through finder; a required id that cannot be found stops binding at
   * that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method bound to this id, so a failed lookup
    // reports which binding broke.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    // castView casts to the type of the field it is assigned to; a layout view of another type
    // fails with the same description.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // All three listeners call the same onClick and pass the view on, because onClick switches on
    // view.getId() to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_val, "field 'btnVal' and method 'onClick'");
    target.btnVal = finder.castView(view, R.id.btn_val, "field 'btnVal'");
    // The activity disables btnVal during its countdown, and Android delivers no clicks to a
    // disabled view, so this listener stays silent until the countdown ends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.pass_see, "field 'passSee'");
    target.passSee = finder.castView(view, R.id.pass_see, "field 'passSee'");
    view = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.et_pass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.login_part, "field 'loginPart'");
    target.loginPart = finder.castView(view, R.id.login_part, "field 'loginPart'");
    view = finder.findRequiredView(source, R.id.ck_deal, "field 'ckDeal'");
    target.ckDeal = finder.castView(view, R.id.ck_deal, "field 'ckDeal'");
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal'");
    target.tvDeal = finder.castView(view, R.id.tv_deal, "field 'tvDeal'");
    // Register is the last binding, so every field onClick and checked() read has been set once
    // bind returns.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tv1 = null;
    target.etPhone = null;
    target.tv2 = null;
    target.etCode = null;
    target.btnVal = null;
    target.tv3 = null;
    target.passSee = null;
    target.etPass = null;
    target.loginPart = null;
    target.ckDeal = null;
    target.tvDeal = null;
    target.btnRegister = null;
  }
}
