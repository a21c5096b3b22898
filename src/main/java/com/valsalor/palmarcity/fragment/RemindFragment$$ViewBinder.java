/*
 * Connects RemindFragment's four view fields to the views with matching ids under the inflated
 * root when ButterKnife.bind runs, and clears them on unbind. Each lookup is required, so a layout
 * lacking one of these ids fails during bind, with the field named in the message.
 */
package com.valsalor.palmarcity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valsalor.palmarcity.R;

public class RemindFragment$$ViewBinder<T extends RemindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  /**
   * Clears the same four fields bind set, so the fragment keeps no view of its destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.rvList = null;
    target.swipeLayout = null;
  }
}
