/*
 * Looks up ServiceItemActivity's four views in the given source and stores each one in the
 * matching field of the activity. It also wires the back button's click to the activity's
 * no-argument onClick. unbind only nulls the fields, so the click listener stays on the view.
 */
package com.valsalor.palmarcity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class ServiceItemActivity$$ViewBinder<T extends ServiceItemActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, with this description in the message, so
        // a layout without iv_left fails here and not at first use.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The debouncing listener ignores further clicks until a re-enable it posts to the view
        // has run, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvTitle = null;
        target.iv = null;
        target.rv = null;
    }
}
