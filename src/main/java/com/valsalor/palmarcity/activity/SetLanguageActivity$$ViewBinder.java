/*
 * Binds nine views of SetLanguageActivity from a source: the title, three tick images and five
 * rows. Clicks on all five rows go to onViewClicked with the clicked row. The rl_rusia and rl_span
 * rows have no tick image bound beside them. unbind nulls each field but does not remove the
 * listeners.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsalor.palmarcity.R;

public class SetLanguageActivity$$ViewBinder<T extends SetLanguageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // There is no iv_left lookup here, so this screen binds no back button.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // Tick images are bound only as fields, and the activity toggles their visibility itself.
        view = finder.findRequiredView(source, R.id.iv_simplified_chinese, "field 'ivSimplifiedChinese'");
        target.ivSimplifiedChinese = finder.castView(view, R.id.iv_simplified_chinese, "field 'ivSimplifiedChinese'");
        // findRequiredView throws with this description if rl_simplified_chinese is not in the
        // layout. The same holds for every lookup in bind, so all nine ids must exist.
        view = finder.findRequiredView(source, R.id.rl_simplified_chinese, "field 'rlSimplifiedChinese' and method 'onViewClicked'");
        target.rlSimplifiedChinese = finder.castView(view, R.id.rl_simplified_chinese, "field 'rlSimplifiedChinese'");
        // Each row gets its own debouncing listener, and a click dropped by the debounce never
        // reaches onViewClicked. A double tap therefore saves the language only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_traditional_chinese, "field 'ivTraditionalChinese'");
        target.ivTraditionalChinese = finder.castView(view, R.id.iv_traditional_chinese, "field 'ivTraditionalChinese'");
        view = finder.findRequiredView(source, R.id.rl_traditional_chinese, "field 'rlTraditionalChinese' and method 'onViewClicked'");
        target.rlTraditionalChinese = finder.castView(view, R.id.rl_traditional_chinese, "field 'rlTraditionalChinese'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_english, "field 'ivEnglish'");
        target.ivEnglish = finder.castView(view, R.id.iv_english, "field 'ivEnglish'");
        view = finder.findRequiredView(source, R.id.rl_english, "field 'rlEnglish' and method 'onViewClicked'");
        target.rlEnglish = finder.castView(view, R.id.rl_english, "field 'rlEnglish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_rusia and rl_span get only click listeners; their handler cases change the stored
        // type but show no tick.
        view = finder.findRequiredView(source, R.id.rl_rusia, "field 'rlRusia' and method 'onViewClicked'");
        target.rlRusia = finder.castView(view, R.id.rl_rusia, "field 'rlRusia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_span, "field 'rlSpan' and method 'onViewClicked'");
        target.rlSpan = finder.castView(view, R.id.rl_span, "field 'rlSpan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivSimplifiedChinese = null;
        target.rlSimplifiedChinese = null;
        target.ivTraditionalChinese = null;
        target.rlTraditionalChinese = null;
        target.ivEnglish = null;
        target.rlEnglish = null;
        target.rlRusia = null;
        target.rlSpan = null;
    }
}
