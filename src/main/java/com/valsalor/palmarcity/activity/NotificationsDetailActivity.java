/*
 * Shows one notification: the title bar reads the notice label, and the title and content fields
 * show a NewsBean taken from the Intent's "news" extra, each after a localized label. The back
 * button finishes the activity.
 */
package com.valsalor.palmarcity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.NewsBean;

public class NotificationsDetailActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.content_tv)
    TextView contentTv;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_notificationsdetail);
    }

    @Override
    public void initView() {

        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.my_notice));
        Bundle bundle = getIntent().getExtras();
        // The value stored under "news" is cast to NewsBean; when nothing is stored there the cast
        // yields null, and the text views keep their layout text.
        NewsBean newsBean = (NewsBean)bundle.getSerializable("news");

        if(newsBean != null){
            titleTv.setText(getResources().getString(R.string.title) + newsBean.getTitle());
            contentTv.setText(getResources().getString(R.string.content) + newsBean.getContent());
        }
    }

    @Override
    public void initNet() {

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
