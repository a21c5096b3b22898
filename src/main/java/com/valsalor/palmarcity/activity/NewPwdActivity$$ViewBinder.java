/*
 * Wires NewPwdActivity's eight view fields to its layout by id. Clicks from the back button, the
 * code-request button and the save button all go into the single onViewClicked method, which tells
 * them apart by the clicked view's id. unbind reverses the field assignments.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class NewPwdActivity$$ViewBinder<T extends NewPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups are required, so a layout missing any of these ids fails the bind instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view itself, and passing it on is what lets onViewClicked switch on
        // its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_val, "field 'btnVal' and method 'onViewClicked'");
    target.btnVal = finder.castView(view, R.id.btn_val, "field 'btnVal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password-visibility checkbox gets no click handler here, because the activity attaches
    // its own checked-change listener in initView.
    view = finder.findRequiredView(source, R.id.pass_see, "field 'passSee'");
    target.passSee = finder.castView(view, R.id.pass_see, "field 'passSee'");
    view = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.et_pass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * All eight fields are set to null, matching the eight assignments made in bind.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnVal = null;
    target.passSee = null;
    target.etPass = null;
    target.btnSave = null;
  }
}
