/*
 * Connects the settings screen's views to the fields of a SystemSettingActivity and wires its
 * click handling. bind looks up each required view by resource id in the given source and casts it
 * into the matching target field. For the back button, the right-hand title text and the confirm
 * button, it also attaches a debouncing listener that passes the tapped view to target.onClick.
 * unbind sets the same nine fields back to null, so the target must not use them again until bind
 * runs.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout, so
    // every field is non-null once bind returns. The description string names the field and method
    // that needed the view, for the error message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous click has been
    // handled, so a quick double tap on back or confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_base, "field 'etBase'");
    target.etBase = finder.castView(view, R.id.et_base, "field 'etBase'");
    view = finder.findRequiredView(source, R.id.et_base_prot, "field 'etBaseProt'");
    target.etBaseProt = finder.castView(view, R.id.et_base_prot, "field 'etBaseProt'");
    view = finder.findRequiredView(source, R.id.et_call, "field 'etCall'");
    target.etCall = finder.castView(view, R.id.et_call, "field 'etCall'");
    view = finder.findRequiredView(source, R.id.et_call_port, "field 'etCallPort'");
    target.etCallPort = finder.castView(view, R.id.et_call_port, "field 'etCallPort'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // Here the forwarded view lets onClick's switch on getId pick the confirm branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_dianzifp, "field 'etDianzifp'");
    target.etDianzifp = finder.castView(view, R.id.et_dianzifp, "field 'etDianzifp'");
  }

  /**
   * Only the view references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.etBase = null;
    target.etBaseProt = null;
    target.etCall = null;
    target.etCallPort = null;
    target.btnSure = null;
    target.etDianzifp = null;
  }
}
