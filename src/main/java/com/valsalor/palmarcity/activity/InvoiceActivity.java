/*
 * Works only as a redirect: it shows no layout, builds the address from the user_phone and
 * user_code extras, opens PdfActivity with it as newUrls and finishes, so back returns to the
 * caller.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;

import com.valsalor.palmarcity.net.CityUris;

/**
 * Builds the e-invoice address of the chosen account and hands it to the PDF screen.
 */
public class InvoiceActivity extends BaseActivity {

    @Override
    public void setContent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initNet() {
        Intent intent = new Intent(this, PdfActivity.class);
        // String concatenation turns a missing extra into the text "null" inside the address.
        intent.putExtra("newUrls", CityUris.DZFP_HOST + "user_phone=" + getIntent().getStringExtra("user_phone")
                + "&user_code=" + getIntent().getStringExtra("user_code"));
        startActivity(intent);
        finish();
    }
}
