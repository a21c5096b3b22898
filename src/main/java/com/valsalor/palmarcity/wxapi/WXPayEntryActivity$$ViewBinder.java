/*
 * Binds the activity's left image button and title text view by resource id when bind runs, and
 * clears both fields in unbind so the activity no longer holds those views.
 */
package com.valsalor.palmarcity.wxapi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsalor.palmarcity.R;

public class WXPayEntryActivity$$ViewBinder<T extends com.valsalor.palmarcity.wxapi.WXPayEntryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding outright when the id is absent, rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
  }
}
