/*
 * Binds six views of ServiceWorkActivity from a source into the activity's fields. Clicks on the
 * back button and on the two tab rows are routed to the activity's single onClick(View). Each
 * listener passes the clicked view on, so onClick tells the three apart by id. unbind nulls all
 * six fields and leaves the listeners in place.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class ServiceWorkActivity$$ViewBinder<T extends ServiceWorkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw with this description in its message, so every
        // id looked up below must exist in the layout.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The three listeners are separate debouncing instances, but ButterKnife's debounce flag
        // is static and shared. A tap on one is therefore ignored if it lands right after a tap on
        // another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_multiple, "field 'llMultiple' and method 'onClick'");
        target.llMultiple = finder.castView(view, R.id.ll_multiple, "field 'llMultiple'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_hotline, "field 'llHotline' and method 'onClick'");
        target.llHotline = finder.castView(view, R.id.ll_hotline, "field 'llHotline'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two scroll views get no listener; onClick only switches their visibility.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.scrollView1, "field 'scrollView1'");
        target.scrollView1 = finder.castView(view, R.id.scrollView1, "field 'scrollView1'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvTitle = null;
        target.llMultiple = null;
        target.llHotline = null;
        target.scrollView = null;
        target.scrollView1 = null;
    }
}
