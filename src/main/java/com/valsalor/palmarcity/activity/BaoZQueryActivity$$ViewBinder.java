/*
 * Binds BaoZQueryActivity's four view fields by id and routes clicks on the back button to the
 * activity's onClick. The click listener is a DebouncingOnClickListener, so a second tap that
 * arrives before the first one is handled is dropped. unbind nulls the four fields and leaves the
 * listener attached to the view.
 */
package com.valsalor.palmarcity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class BaoZQueryActivity$$ViewBinder<T extends BaoZQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // target is final so that the anonymous listener can call back into the activity; the
        // tapped view is passed on unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    }

    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rv = null;
    }
}
