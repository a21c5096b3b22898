/*
 * Looks up the back button, title, tab indicator and view pager by id and casts each into
 * FenXiActivity's fields; unbind clears the same four fields.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.weight.CustomViewPager;
import com.valsalor.palmarcity.weight.TabPageIndicator;

public class FenXiActivity$$ViewBinder<T extends FenXiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No click listener is attached here, because FenXiActivity sets its own on ivLeft in
    // initView. Each lookup throws if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
