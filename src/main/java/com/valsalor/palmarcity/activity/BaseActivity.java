/*
 * Gives every screen the same life cycle and helpers. onCreate calls setContent, binds the
 * ButterKnife views, then runs initView and initNet in that order, so subclasses can use bound
 * views in initView and look them up before any network reply arrives. The screen's context is
 * wrapped with the chosen language. Each screen keeps one lazily created progress dialog, and a
 * reply whose message asks for a new login reopens the login screen.
 */
package com.valsalor.palmarcity.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.utils.MultiLanguageUtil;

import butterknife.ButterKnife;
import retrofit.Response;

/**
 * Base of every screen: sets the content, binds the views, then sets up the views and the network.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created on the first showLoading call and reused afterwards; dismissLoading hides it but
     * keeps it for the next call.
     */
    private ProgressDialog progressDialog;

    /**
     * Every screen shows the language chosen on the language screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContent must come first, because ButterKnife.bind and the findViewById calls in
        // initView need the inflated layout.
        setContent();
        ButterKnife.bind(this);
        initView();
        initNet();
    }

    public abstract void setContent();

    public abstract void initView();

    public abstract void initNet();

    /**
     * Shows the title bar's back button, which closes the screen, and the title.
     */
    protected void initTitle(int titleId) {
        View ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(titleId));
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Set on every call, so a reused dialog never keeps the previous message.
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissLoading() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens the login screen when the server refused the token, i.e. its message is the
     * login_again text.
     */
    public <T> void turn2Login(Response<ResultBean<T>> response) {
        String loginAgain = CityApplication.getContext().getResources().getString(R.string.login_again);
        // An exact text match against the login_again resource; any other message, success replies
        // included, leaves the screen as it is.
        if (loginAgain.equals(response.body().getMessage())) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
