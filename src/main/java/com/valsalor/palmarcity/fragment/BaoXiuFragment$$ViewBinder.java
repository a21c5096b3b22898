/*
 * Connects a BaoXiuFragment to its inflated layout. bind looks up seventeen views by id and stores
 * each in the matching field of the fragment. It gives five of them a click listener that forwards
 * to the fragment's single onClick method. unbind clears the same seventeen fields again. The
 * fragment calls bind through ButterKnife.bind in createView and unbind through ButterKnife.unbind
 * in onDestroyView, so the fields are usable only between those two calls.
 */
package com.valsalor.palmarcity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

/**
 * The type parameter lets one binder serve BaoXiuFragment and any subclass of it, since only the
 * fields and the onClick method declared there are touched.
 */
public class  BaoXiuFragment$$ViewBinder<T extends BaoXiuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. Every lookup is required, so binding stops
   * with an error naming the field from the description string if the layout lacks one of these
   * ids or holds a view of a different type there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    // Views listed with a method also get a listener. The one view variable is reused, so
    // setOnClickListener must follow this cast before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // re-enable, so a fast double tap reaches onClick once. Its flag is shared by all such
    // listeners, so taps on two of these five views in the same instant also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      };
    });
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      };
    });
    view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onClick'");
    target.tvCase = finder.castView(view, R.id.tv_case, "field 'tvCase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      };
    });
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      };
    });
    view = finder.findRequiredView(source, R.id.tv_6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv_6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tv_7, "field 'tv7'");
    target.tv7 = finder.castView(view, R.id.tv_7, "field 'tv7'");
    view = finder.findRequiredView(source, R.id.et_response, "field 'etResponse'");
    target.etResponse = finder.castView(view, R.id.et_response, "field 'etResponse'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      };
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay set on the views, which the fragment no
   * longer holds after this.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.etName = null;
    target.tv2 = null;
    target.etPhone = null;
    target.tv3 = null;
    target.tvName = null;
    target.tv4 = null;
    target.tvCompany = null;
    target.tv5 = null;
    target.tvCase = null;
    target.tvLevel = null;
    target.tv6 = null;
    target.etAddress = null;
    target.tv7 = null;
    target.etResponse = null;
    target.etContent = null;
    target.btnUpload = null;
  }
}
