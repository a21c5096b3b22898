/*
 * Looks up MainActivity's fragment container and tab bar by id in source, casts them to the
 * fields' types and stores them on target; unbind clears both. A missing id stops binding with an
 * error that names the field.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valsalor.palmarcity.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_fl, "field 'contentFl'");
    target.contentFl = finder.castView(view, R.id.content_fl, "field 'contentFl'");
    view = finder.findRequiredView(source, R.id.tablayout_ct, "field 'tablayoutCt'");
    target.tablayoutCt = finder.castView(view, R.id.tablayout_ct, "field 'tablayoutCt'");
  }

  @Override
  public void unbind(T target) {
    target.contentFl = null;
    target.tablayoutCt = null;
  }
}
