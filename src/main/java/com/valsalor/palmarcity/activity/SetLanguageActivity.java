/*
 * Lets the user pick the app language. initView ticks the row for the type stored in
 * MultiLanguageUtil, and a tap on a row saves the new type and launches MainActivity. Every
 * context this activity uses is first wrapped by MultiLanguageUtil in attachBaseContext, which
 * runs before onCreate. The set*Visible helpers keep the three tick images exclusive, each showing
 * at most one.
 */
package com.valsalor.palmarcity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.utils.LanguageType;
import com.valsalor.palmarcity.utils.MultiLanguageUtil;

public class SetLanguageActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_simplified_chinese)
    ImageView ivSimplifiedChinese;
    @Bind(R.id.rl_simplified_chinese)
    RelativeLayout rlSimplifiedChinese;
    @Bind(R.id.iv_traditional_chinese)
    ImageView ivTraditionalChinese;
    @Bind(R.id.rl_traditional_chinese)
    RelativeLayout rlTraditionalChinese;
    @Bind(R.id.iv_english)
    ImageView ivEnglish;
    @Bind(R.id.rl_english)
    RelativeLayout rlEnglish;
    @Bind(R.id.rl_rusia)
    RelativeLayout rlRusia;
    @Bind(R.id.rl_span)
    RelativeLayout rlSpan;
    //用户上次选择的语言类型
    private int savedLanguageType;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_setlanguage);
    }

    @Override
    public void initView() {
        //初始化标题
        tvTitle.setText(getResources().getString(R.string.select_lan));
        savedLanguageType = MultiLanguageUtil.getInstance().getLanguageType();//获取用户上次选择的语言
        // Stored type codes read here: 0 follows the system, 1 is English, 2 is simplified, 3 is
        // traditional. Any other value, including 4 and 7 written by onViewClicked, has no tick
        // of its own and shows none.
        if (savedLanguageType == LanguageType.LANGUAGE_FOLLOW_SYSTEM) {
            setFollowSytemVisible();

        } else if (savedLanguageType == LanguageType.LANGUAGE_CHINESE_TRADITIONAL) {
            setTraditionalVisible();

        } else if (savedLanguageType == LanguageType.LANGUAGE_EN) {
            setEnglishVisible();

        } else if (savedLanguageType == LanguageType.LANGUAGE_CHINESE_SIMPLIFIED) {
            setSimplifiedVisible();
        } else {
            setFollowSytemVisible();
        }
    }

    //1.Activity在onCreate创建之前回调方法
    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources read later, including the title string in initView, come from the context that
        // MultiLanguageUtil returns here.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    private void setSimplifiedVisible() {
        ivEnglish.setVisibility(View.GONE);
        ivSimplifiedChinese.setVisibility(View.VISIBLE);
        ivTraditionalChinese.setVisibility(View.GONE);
    }

    private void setTraditionalVisible() {
        ivEnglish.setVisibility(View.GONE);
        ivSimplifiedChinese.setVisibility(View.GONE);
        ivTraditionalChinese.setVisibility(View.VISIBLE);
    }

    private void setEnglishVisible() {
        ivEnglish.setVisibility(View.VISIBLE);
        ivSimplifiedChinese.setVisibility(View.GONE);
        ivTraditionalChinese.setVisibility(View.GONE);
    }

    /**
     * Hides all three ticks; used both for following the system and for any type that has no tick
     * of its own.
     */
    private void setFollowSytemVisible() {
        ivEnglish.setVisibility(View.GONE);
        ivSimplifiedChinese.setVisibility(View.GONE);
        ivTraditionalChinese.setVisibility(View.GONE);
    }

    @Override
    public void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind runs after super.onCreate returns and looks up each bound id in the content view
        // set on the activity at that point. A missing id throws.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_simplified_chinese, R.id.rl_traditional_chinese, R.id.rl_english, R.id.rl_rusia, R.id.rl_span})
    public void onViewClicked(View view) {
        // Every case overwrites this value, and each of the five ids bound to this handler has a
        // case. The 0 would only remain for an id with no case.
        int languageType = 0;
        switch (view.getId()) {
            case R.id.rl_simplified_chinese:
                setSimplifiedVisible();
                languageType = LanguageType.LANGUAGE_CHINESE_SIMPLIFIED;
                break;
            case R.id.rl_traditional_chinese:
                setTraditionalVisible();
                languageType = LanguageType.LANGUAGE_CHINESE_TRADITIONAL;
                break;
            case R.id.rl_english:
                setEnglishVisible();
                languageType = LanguageType.LANGUAGE_EN;
                break;
            // These two rows change no tick, so whichever tick was showing stays as it is.
            case R.id.rl_rusia:
                languageType = LanguageType.LANGUAGE__RUSSIA;
                break;
            case R.id.rl_span:
                languageType = LanguageType.LANGUAGE_MOXIGE;
                break;
        }
        MultiLanguageUtil.getInstance().updateLanguage(languageType);
        Intent intent = new Intent(SetLanguageActivity.this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in this
        // task, this screen included; the method itself never calls finish.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
