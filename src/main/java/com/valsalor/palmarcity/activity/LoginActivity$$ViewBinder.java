/*
 * Connects LoginActivity's annotated fields and its click handler to the views of the inflated
 * login layout. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. The five tappable views also get a listener that forwards
 * to target.onClick, which tells them apart by view id. unbind undoes bind by clearing every field
 * it set.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick and pass the tapped view, whose id then
        // selects the action.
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
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.pass_see, "field 'passSee'");
    target.passSee = finder.castView(view, R.id.pass_see, "field 'passSee'");
    view = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.et_pass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.login_part, "field 'loginPart'");
    target.loginPart = finder.castView(view, R.id.login_part, "field 'loginPart'");
    view = finder.findRequiredView(source, R.id.ck_remeber_pwd, "field 'ckRemeberPwd'");
    target.ckRemeberPwd = finder.castView(view, R.id.ck_remeber_pwd, "field 'ckRemeberPwd'");
    view = finder.findRequiredView(source, R.id.ck_auto_login, "field 'ckAutoLogin'");
    target.ckAutoLogin = finder.castView(view, R.id.ck_auto_login, "field 'ckAutoLogin'");
    // btn_login, btn_setting, tv_forget_pwd and tv_register repeat the iv_left pattern. These ids
    // must stay in step with the @OnClick list on LoginActivity.onClick, whose switch handles
    // exactly these ids.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.iv1 = null;
    target.etName = null;
    target.iv2 = null;
    target.passSee = null;
    target.etPass = null;
    target.loginPart = null;
    target.ckRemeberPwd = null;
    target.ckAutoLogin = null;
    target.btnLogin = null;
    target.btnSetting = null;
    target.tvForgetPwd = null;
    target.tvRegister = null;
  }
}
