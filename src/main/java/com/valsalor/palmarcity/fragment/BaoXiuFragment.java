/*
 * Collects an order from the user and posts it as JSON to a web service. The order holds name,
 * phone, address, content and one more text field, plus four choices picked from popup lists, and
 * every field must be filled first. initView prefills name and address from a BindBean passed in
 * the arguments. Each selector tap builds a fresh ListPopup whose item callback writes the choice
 * back into a TextView. The upload button runs checked() on the main thread, then doUpload on a
 * new thread, which hands the parsed reply to the Handler. The uploading flag is set before that
 * thread starts and cleared when the reply arrives.
 */
package com.valsalor.palmarcity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.utils.DateUtils;
import com.valsalor.palmarcity.utils.HttpUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.weight.ListPopup;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class BaoXiuFragment extends BaseFragment{

    /**
     * These fields are filled by BaoXiuFragment$$ViewBinder and set to null again by
     * ButterKnife.unbind in onDestroyView, so any code running after that finds them null.
     */
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_3)
    TextView tv3;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_4)
    TextView tv4;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_5)
    TextView tv5;
    @Bind(R.id.tv_case)
    TextView tvCase;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_6)
    TextView tv6;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_7)
    TextView tv7;
    @Bind(R.id.et_response)
    EditText etResponse;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.btn_upload)
    Button btnUpload;
    /**
     * Read from the arguments in initView; supplies the prefilled name and address and the userId
     * sent as customerNo.
     */
    private BindBean bean;
    private ListPopup.Builder builder;
    /**
     * The option arrays are read once from string resources through the application context when
     * the fragment object is built. Their sizes matter: four, three, two and two. The popup
     * callback in showListPopwindow picks the target TextView by list size, and it tells levelArr
     * from caseArr by whether the first entry is the ordinary string.
     */
    private String[] typeArr = {CityApplication.getContext().getResources().getString(R.string.repair),
           CityApplication.getContext().getResources().getString(R.string.consultation),
            CityApplication.getContext().getResources().getString(R.string.praise),
            CityApplication.getContext().getResources().getString(R.string.complaint)};
    private String[] companyArr = {CityApplication.getContext().getResources().getString(R.string.hot_com),
            CityApplication.getContext().getResources().getString(R.string.water_com),
            CityApplication.getContext().getResources().getString(R.string.gas_com)};
    private String[] levelArr = {CityApplication.getContext().getResources().getString(R.string.ordinary),
            CityApplication.getContext().getResources().getString(R.string.urgent)};
    private String[] caseArr = {CityApplication.getContext().getResources().getString(R.string.customer_problem),
            CityApplication.getContext().getResources().getString(R.string.public_problems)};
    /**
     * Fixed-size list views over the arrays above, made in initView; the popups only read them.
     */
    private List<String> listType;
    private List<String> listCompany;
    private List<String> listLevel;
    private List<String> listCase;
    /**
     * Popup for the latest selector tap; each tap replaces it, and its own item callback dismisses
     * it.
     */
    private ListPopup mListPopup;
    /** True from an upload's start until the handler has its reply, so a tap meanwhile files no second order. */
    private boolean uploading;

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baoxiu, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void initView() {
        listType = Arrays.asList(typeArr);
        listCompany = Arrays.asList(companyArr);
        listLevel = Arrays.asList(levelArr);
        listCase = Arrays.asList(caseArr);
        // The arguments must hold a BindBean under the key bean. Its values only prefill the
        // EditTexts, so the user can still change them before the upload.
        bean = (BindBean) getArguments().getSerializable("bean");
        etName.setText(bean.getName());
        etAddress.setText(bean.getAddress());

    }

    @Override
    public void initNet() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_case, R.id.tv_company, R.id.tv_level, R.id.tv_name, R.id.btn_upload})
    public void onClick(View view) {
        // Each of the four selectors opens a popup over its own list. The list passed here is what
        // the popup callback later uses to decide which TextView to fill.
        switch (view.getId()) {
            case R.id.tv_name:
                initPop(listType);
                break;
            case R.id.tv_company:
                initPop(listCompany);
                break;
            case R.id.tv_level:
                initPop(listLevel);
                break;
            case R.id.tv_case:
                initPop(listCase);
                break;
            case R.id.btn_upload:
                // The upload does network I/O, so it runs on a new thread. It starts only after
                // every field has passed checked(), and not while an earlier upload is pending.
                if(!uploading && checked()) {
                    uploading = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            doUpload();
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * A Handler made with no Looper argument uses the Looper of the thread that builds the
     * fragment, so handleMessage runs there and not on the upload thread. Only what 1 is handled,
     * which is the code doUpload sends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                uploading = false;
                // msg.obj is the fastjson object parsed from the reply text. getBoolean gives null
                // when success is missing, and Boolean.TRUE.equals treats that as a failure.
                JSONObject json = (JSONObject) msg.obj;
                // Only a "success" of true files the order. Otherwise (no reply, or none that says
                // so) the "error" text, or the network error without one, is shown and the form
                // stays open. A reply after the screen was left shows its toast only.
                if (json != null && Boolean.TRUE.equals(json.getBoolean("success"))) {
                    // The toast uses the application context, which stays usable even if the
                    // fragment was detached while the upload ran.
                    ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.report_seccess));
                    if (isAdded()) {
                        getActivity().finish();
                    }
                } else {
                    String error = json == null ? null : json.getString("error");
                    ToastUtils.showToast(CityApplication.getContext(), error != null ? error : CityApplication.getContext().getResources().getString(R.string.network_err));
                }

            }
        }
    };

    /**
     * Runs on the thread started in onClick. It reads the view texts and builds the request with
     * org.json; the reply is parsed with fastjson instead. It then posts the request and ends by
     * sending message 1, which clears the uploading flag in the handler.
     */
    private void doUpload() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("sign", "YOUR_SIGN_KEY");
            params.put("Sn", System.currentTimeMillis() + CommonUtils.createRandom());
            params.put("customerNo",bean.getUserId());
            params.put("customerName", etName.getText().toString());
            params.put("callerName", etResponse.getText().toString());
            // The phone number goes out under two keys, callerPhone and Phone, and the address
            // likewise under repairAddress and customerAddress.
            params.put("callerPhone", etPhone.getText().toString());
            params.put("Phone", etPhone.getText().toString());
            params.put("repairAddress", etAddress.getText().toString());
            params.put("customerAddress", etAddress.getText().toString());
            params.put("repairContent", etContent.getText().toString());
            // The selector texts are sent exactly as shown, so the server gets the resource option
            // strings, not indexes.
            params.put("orderType", tvName.getText().toString());
            params.put("Company", tvCompany.getText().toString());
            params.put("processingLevel", tvLevel.getText().toString());
            params.put("caseTime", DateUtils.getDateFromMills(System.currentTimeMillis()));
            params.put("caseType", tvCase.getText().toString());
            params.put("orderSource", CityApplication.getContext().getResources().getString(R.string.appname));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsoncontent = params.toString();
        String strUrlPath = CityUris.CALL_HOST + "/api/webservice/completeworkorder.ashx";
        String json = HttpUtils.postData(jsoncontent, strUrlPath);
        Log.i("json", "上报json=" + json);
        com.alibaba.fastjson.JSONObject obj = JSON.parseObject(json);
        // Message.obtain takes a message from the shared pool; what 1 marks it as the upload reply
        // for the handler.
        Message msg = Message.obtain();
        msg.obj = obj;
        msg.what = 1;
        handler.sendMessage(msg);
    }


    /**
     * Checks nine fields in this order: etName, etResponse, etPhone, tvName, tvCompany, tvLevel,
     * etAddress, etContent, tvCase. It stops at the first empty one, so only one toast shows. For
     * example, with name and phone both empty only the name toast appears. tvName and tvCompany
     * share the et_type message. Returns true only when all nine are non-empty.
     */
    private boolean checked() {
        boolean flag = false;
        if(TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.user_name_et));
        }else if(TextUtils.isEmpty(etResponse.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.et_reflecting));
        }else if(TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.et_customname));
        }else if(TextUtils.isEmpty(tvName.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.et_type));
        }else if(TextUtils.isEmpty(tvCompany.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.et_type));
        }else if(TextUtils.isEmpty(tvLevel.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.et_level));
        }else if(TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.et_bxadd));
        }else if(TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.et_bxcontane));
        }else if(TextUtils.isEmpty(tvCase.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.et_matter));
        }else {
            flag = true;
        }
return flag;
    }

    /**
     * mListPopup is cleared and then assigned inside showListPopwindow, so showPopupWindow has to
     * come after that call.
     */
    private void initPop(final List<String> listTemp) {
        mListPopup = null;
        showListPopwindow(listTemp);
        mListPopup.showPopupWindow();
    }


    /**
     * Builds a new builder and popup on every call. Items get their list index as id, and the
     * callback reads listTemp.get(what), so what is used as that index: a what of 1 from the
     * levelArr popup sets tvLevel to levelArr[1].
     */
    private void showListPopwindow(final List<String> listTemp) {
        builder = new ListPopup.Builder(getActivity());
        for (int i = 0; i < listTemp.size(); i++) {
            builder.addItem(i, listTemp.get(i));
        }
        mListPopup = builder.build();
        mListPopup.setOnListPopupItemClickListener(new ListPopup.OnListPopupItemClickListener() {
            @Override
            public void onItemClick(int what) {
                // the list size tells which selector opened the popup
                switch (listTemp.size()) {
                    // listType has four items, so case 4 fills tvName; listCompany has three, so
                    // case 3 fills tvCompany.
                    case 4:
                        tvName.setText(listTemp.get(what));
                        mListPopup.dismiss();
                        break;
                    case 3:
                        tvCompany.setText(listTemp.get(what));
                        mListPopup.dismiss();
                        break;
                    case 2:
                        // listLevel and listCase both have two items. Only listLevel starts with
                        // the ordinary string, so a list that begins with it fills tvLevel and any
                        // other list of two fills tvCase.
                        if (listTemp.get(0).equals(CityApplication.getContext().getResources().getString(R.string.ordinary))) {
                            tvLevel.setText(listTemp.get(what));
                            mListPopup.dismiss();
                        } else {
                            tvCase.setText(listTemp.get(what));
                            mListPopup.dismiss();
                        }
                }
            }
        });
    }

}
