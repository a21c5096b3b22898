/*
 * Binds eleven view fields of BaoZhuangListActivity by id and wires clicks for eight of them. bind
 * looks each view up with findRequiredView and casts it to the field's type. For iv_left, water,
 * qi, re, zonghe, tv_right, iv_baozhuang and iv_search, it also sets a separate debouncing
 * listener that forwards the tapped view to the activity's single onClick, which branches on the
 * view id. rv, tv_title and scroll are bound as fields only. unbind nulls all eleven fields.
 */
package com.valsalor.palmarcity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class BaoZhuangListActivity$$ViewBinder<T extends BaoZhuangListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method because this id feeds both bindings.
        // ButterKnife shows it in the error when the view is missing.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // Each clickable view gets its own DebouncingOnClickListener. A repeat tap that arrives
        // before the previous one is handled is dropped, so fast double taps do not start two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // rv gets no view-level listener; taps on its items reach the adapter's item click
        // listener, which the activity sets up.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.water, "field 'water' and method 'onClick'");
        target.water = finder.castView(view, R.id.water, "field 'water'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qi, "field 'qi' and method 'onClick'");
        target.qi = finder.castView(view, R.id.qi, "field 'qi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re, "field 're' and method 'onClick'");
        target.re = finder.castView(view, R.id.re, "field 're'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zonghe, "field 'zonghe' and method 'onClick'");
        target.zonghe = finder.castView(view, R.id.zonghe, "field 'zonghe'");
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
        view = finder.findRequiredView(source, R.id.iv_baozhuang, "field 'ivBaoZhuang' and method 'onClick'");
        target.ivBaoZhuang = finder.castView(view, R.id.iv_baozhuang, "field 'ivBaoZhuang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // scroll has no listener; the activity uses it only to reset the scroll position.
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    }

    /**
     * Clears all eleven references so that the activity does not keep its views. The click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.tvTitle = null;
        target.rv = null;
        target.water = null;
        target.qi = null;
        target.re = null;
        target.zonghe = null;
        target.tvRight = null;
        target.ivBaoZhuang = null;
        target.ivSearch = null;
        target.scroll = null;
    }
}
