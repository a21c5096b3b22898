/*
 * Copies the pay screen's views into PayActivity's fields and hooks up its click handling. bind
 * looks up each id in the source and casts it to the field's declared type, and it routes eight of
 * the views to the activity's single onViewClicked method. unbind clears the same 31 fields. bind
 * has to run after the layout is inflated, because every lookup is required and no field is left
 * unset.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

// Generated code from Butter Knife. Do not modify!
public class PayActivity$$ViewBinder<T extends com.valsalor.palmarcity.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and shares one local view variable between them. If any id
   * is missing from the inflated layout, findRequiredView throws, and the fields after it are
   * never assigned. The description string is used only to name the field and method in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both a field and a click target. The same view is cast into ivLeft and
    // then given a listener, so the listener does not depend on the cast succeeding first in any
    // other way.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView fails with a message naming the field if the view's real type does not match
    // ivLeft's declared type, here ImageButton.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops repeated taps that arrive while an earlier click is still
    // being dispatched, so a fast double tap calls onViewClicked once. Every click target here
    // forwards the clicked view, and the activity tells the targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound only as a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The six preset amount buttons, from 50 to 500, are bound the same way. Each sends its own
    // view to onViewClicked, where the id picks the amount to put in the input box.
    view = finder.findRequiredView(source, R.id.money50_tv, "field 'money50Tv' and method 'onViewClicked'");
    target.money50Tv = finder.castView(view, R.id.money50_tv, "field 'money50Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money100_tv, "field 'money100Tv' and method 'onViewClicked'");
    target.money100Tv = finder.castView(view, R.id.money100_tv, "field 'money100Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money150_tv, "field 'money150Tv' and method 'onViewClicked'");
    target.money150Tv = finder.castView(view, R.id.money150_tv, "field 'money150Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money200_tv, "field 'money200Tv' and method 'onViewClicked'");
    target.money200Tv = finder.castView(view, R.id.money200_tv, "field 'money200Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money300_tv, "field 'money300Tv' and method 'onViewClicked'");
    target.money300Tv = finder.castView(view, R.id.money300_tv, "field 'money300Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money500_tv, "field 'money500Tv' and method 'onViewClicked'");
    target.money500Tv = finder.castView(view, R.id.money500_tv, "field 'money500Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button is the last click target. Its click starts the order request in the activity
    // when the amount passes the checks there.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end, the 22 lookups only fill fields and attach no listeners. These views
    // are shown, hidden or filled from the activity code.
    view = finder.findRequiredView(source, R.id.money_et, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.money_et, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'");
    target.rbAlipay = finder.castView(view, R.id.rb_alipay, "field 'rbAlipay'");
    view = finder.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat'");
    target.rbWechat = finder.castView(view, R.id.rb_wechat, "field 'rbWechat'");
    view = finder.findRequiredView(source, R.id.ll_waterGas, "field 'llWaterGas'");
    target.llWaterGas = finder.castView(view, R.id.ll_waterGas, "field 'llWaterGas'");
    view = finder.findRequiredView(source, R.id.ll_heat, "field 'llHeat'");
    target.llHeat = finder.castView(view, R.id.ll_heat, "field 'llHeat'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_money_water, "field 'tvMoneyWater'");
    target.tvMoneyWater = finder.castView(view, R.id.tv_money_water, "field 'tvMoneyWater'");
    view = finder.findRequiredView(source, R.id.tv_money_old, "field 'tvMoneyOld'");
    target.tvMoneyOld = finder.castView(view, R.id.tv_money_old, "field 'tvMoneyOld'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_stage, "field 'tvStage'");
    target.tvStage = finder.castView(view, R.id.tv_stage, "field 'tvStage'");
    view = finder.findRequiredView(source, R.id.keypoitid_cv, "field 'keypoitidCv'");
    target.keypoitidCv = finder.castView(view, R.id.keypoitid_cv, "field 'keypoitidCv'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_money1, "field 'llMoney1'");
    target.llMoney1 = finder.castView(view, R.id.ll_money1, "field 'llMoney1'");
    view = finder.findRequiredView(source, R.id.ll_money2, "field 'llMoney2'");
    target.llMoney2 = finder.castView(view, R.id.ll_money2, "field 'llMoney2'");
    view = finder.findRequiredView(source, R.id.ll_money_old, "field 'llMoneyOld'");
    target.llMoneyOld = finder.castView(view, R.id.ll_money_old, "field 'llMoneyOld'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
  }

  /**
   * Sets every field that bind assigned back to null so the activity no longer holds its views.
   * The click listeners stay attached to the views themselves, and nothing here removes them.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.money50Tv = null;
    target.money100Tv = null;
    target.money150Tv = null;
    target.money200Tv = null;
    target.money300Tv = null;
    target.money500Tv = null;
    target.btnBind = null;
    target.moneyEt = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.llWaterGas = null;
    target.llHeat = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvMoneyWater = null;
    target.tvMoneyOld = null;
    target.tvCount = null;
    target.tvStage = null;
    target.keypoitidCv = null;
    target.tvMoney = null;
    target.tvState = null;
    target.tvName = null;
    target.tvAddress = null;
    target.llMoney1 = null;
    target.llMoney2 = null;
    target.llMoneyOld = null;
    target.area = null;
    target.tvArea = null;
  }
}
