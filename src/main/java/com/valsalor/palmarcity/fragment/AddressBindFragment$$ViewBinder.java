/*
 * Wires AddressBindFragment's views. bind looks up each required view by id, casts it into the
 * matching target field, and gives the image and the bind button a debounced listener that
 * forwards to target.onClick. unbind nulls the same seven fields but leaves the listeners in
 * place.
 */
package com.valsalor.palmarcity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class AddressBindFragment$$ViewBinder<T extends com.valsalor.palmarcity.fragment.AddressBindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id bound here must exist in fragment_address_bind.
    view = finder.findRequiredView(source, R.id.iv_11, "field 'iv11' and method 'onClick'");
    target.iv11 = finder.castView(view, R.id.iv_11, "field 'iv11'");
    // The debounced listener drops a repeat click that arrives before the previous one has been
    // handled, then passes the view to the fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five text fields get no listener.
    view = finder.findRequiredView(source, R.id.et_community, "field 'etCommunity'");
    target.etCommunity = finder.castView(view, R.id.et_community, "field 'etCommunity'");
    view = finder.findRequiredView(source, R.id.et_block, "field 'etBlock'");
    target.etBlock = finder.castView(view, R.id.et_block, "field 'etBlock'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.et_room, "field 'etRoom'");
    target.etRoom = finder.castView(view, R.id.et_room, "field 'etRoom'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, so the fields must not be touched after this until bind
   * runs again.
   */
  @Override
  public void unbind(T target) {
    target.iv11 = null;
    target.etCommunity = null;
    target.etBlock = null;
    target.etUnit = null;
    target.etRoom = null;
    target.etName = null;
    target.btnBind = null;
  }
}
