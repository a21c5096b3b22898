/*
 * Binds BaoXiuActivity's five view fields to their layout views by id and clears them again on
 * unbind. bind looks up each view with findRequiredView and casts it to the field's declared type,
 * so the layout must contain all five ids. unbind nulls the same five fields so the activity stops
 * holding its views.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.weight.CustomViewPager;
import com.valsalor.palmarcity.weight.TabPageIndicator;

public class BaoXiuActivity$$ViewBinder<T extends BaoXiuActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field; ButterKnife puts it in the error it
        // throws when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override public void unbind(T target) {
        target.ivLeft = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.indicator = null;
        target.viewPager = null;
    }
}
