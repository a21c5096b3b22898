/*
 * Lets the user look up the progress of applications, shown as rows in a RecyclerView backed by
 * the shared list. initNet loads every GidBean stored in the local LitePal database and queries
 * each gid one after another on a background thread. Each reply comes back as message 1 and adds
 * one row. The search button checks that at least one of the three inputs is filled, then runs a
 * single search on a new thread. Its reply comes back as message 3 and replaces the rows. The
 * handler is created on the main thread, so all parsing and list updates happen there. Tapping a
 * row shows a waiting toast, a rejection dialog with its reason, or opens BaoZQueryActivity with
 * the row's sn.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.BaseAdapter;
import com.valsalor.palmarcity.adapter.ProgressQueryAdapter;
import com.valsalor.palmarcity.bean.GidBean;
import com.valsalor.palmarcity.bean.ProQueryBean;
import com.valsalor.palmarcity.bean.ProSelectBean;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.utils.HttpUtils;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.views.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 进度查询
 */
public class ProgressQueryActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_comName)
    EditText etComName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.rv)
    RecyclerView rv;


    /**
     * The rows the adapter shows. It is changed only in handler callbacks, each followed by
     * notifyDataSetChanged.
     */
    private List<ProQueryBean> list = new ArrayList<>();
    private ProgressQueryAdapter adapter;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_pro_query);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.query_progress));
        initRv();
    }

    private void initRv() {
        adapter = new ProgressQueryAdapter(this, R.layout.item_pro_query, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty status gives the waiting toast. "RejectedByReview" shows the stored
                // reason between two fixed strings. Any other status opens the detail screen for
                // that row's sn.
                switch (list.get(position).getStatus()){
                    case "":
                        ToastUtils.showMyToast(ProgressQueryActivity.this, CityApplication.getContext().getResources().getString(R.string.query_progress_waiting));
                        break;
                    case "RejectedByReview":
                        ToastUtils.showDialog(ProgressQueryActivity.this,CityApplication.getContext().getResources().getString(R.string.query_progress_result)+list.get(position).getReason()+CityApplication.getContext().getResources().getString(R.string.query_progress_ask));
                        break;
                    default:
                        Intent it = new Intent(ProgressQueryActivity.this, BaoZQueryActivity.class);
                        it.putExtra("sn", list.get(position).getSn());
                        startActivity(it);
                        break;
                }
            }
        });
    }

    @Override
    public void initNet() {
        //查询本地数据库所有的预约流程编号
        final List<GidBean> listGidBean = DataSupport.findAll(GidBean.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Queries run one at a time, because postData returns before the next gid is sent,
                // so messages arrive in table order, one per gid.
                for (int i = 0; i < listGidBean.size(); i++) {
                    doQuerySn(listGidBean.get(i).getGid());
                }
            }
        }).start();
    }

    /**
     * 根据预约流程编号进行查询
     */
    private void doQuerySn(String gid) {
        // The request body is a JSON object holding the Sign key and the gid. Its string form is
        // posted, and the raw reply is handed to the handler unparsed.
        JSONObject params = new JSONObject();
        try {
            //第三方平台授权唯一标识
            params.put("Sign", "YOUR_SIGN_KEY");
            //工作流程编号
            params.put("Gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsoncontent = params.toString();
        String strUrlPath = CityUris.CALL_HOST_BZ + "/api/webservice/bzgetsn.ashx";
        String json = HttpUtils.postData(jsoncontent, strUrlPath);
        Message msg = Message.obtain();
        msg.obj = json;
        // Code 1 sends the reply to afterSuccessQuerySn, which adds at most one row.
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @OnClick({R.id.iv_left, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.btn_search:
                // The loading indicator appears only when validation passes. afterSuccess
                // dismisses it in both its success and failure branches.
                if (checked()) {
                    showLoading();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            doSingleQuery();
                        }
                    }).start();
                }

                break;
        }
    }

    private boolean checked() {

        //进度编号查询,单位信息查询,手机号查询任选其一必须填写
        if (TextUtils.isEmpty(etNumber.getText().toString()) && TextUtils.isEmpty(etComName.getText().toString()) && TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.query_progress_only));
            return false;
        } else {
            return true;
        }

    }

    /**
     * 单个进度条查询
     */
    private void doSingleQuery() {
        JSONObject params = new JSONObject();
        try {
            //第三方平台授权唯一标识
            params.put("Sign", "YOUR_SIGN_KEY");
            //SN编号
            params.put("SN", etNumber.getText().toString());
            //申请单位
            params.put("Company", etComName.getText().toString());
            //申请人手机号
            params.put("LinkTel", etPhone.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsoncontent = params.toString();
        String strUrlPath = CityUris.CALL_HOST_BZ + "/api/webservice/BZSearch.ashx";
        String json = HttpUtils.postData(jsoncontent, strUrlPath);
        Message msg = Message.obtain();
        msg.obj = json;
        // Code 3 sends the reply to afterSuccess, which rebuilds the whole list.
        msg.what = 3;
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 3 handles search results, code 1 the per-gid results and code 2
            // afterSuccessQuery. Other codes are ignored.
            if (msg.what == 3) {
                afterSuccess(msg);
            } else if (msg.what == 1) {
                afterSuccessQuerySn(msg);
            } else if (msg.what == 2) {
                afterSuccessQuery(msg);
            }
        }
    };

    private void afterSuccessQuerySn(Message msg) {
        String json = (String) msg.obj;
        Log.i("json", "ProgressQueryActivity呼叫进度查询json=" + json);
        com.alibaba.fastjson.JSONObject parseObject = com.alibaba.fastjson.JSONObject.parseObject(json);
        // An empty reply parses to null; it and a reply without a "success" flag count as a failure.
        if (parseObject == null)
            parseObject = new com.alibaba.fastjson.JSONObject();
        // getBooleanValue gives false when the key is absent, so a reply without "success" takes
        // the failure branch.
        Boolean isSucces = parseObject.getBooleanValue("success");
        if (isSucces) {
            // Each successful reply overwrites "call_sn", so after several gids the sn from the
            // last reply processed is kept.
            PrefUtils.putString("call_sn", parseObject.getString("sn"));
            ProQueryBean bean = new ProQueryBean();
            bean.setSn(parseObject.getString("sn"));
            bean.setStatus(parseObject.getString("status"));
            bean.setStatusChar(parseObject.getString("statusChar"));
            bean.setCreatetime(parseObject.getString("createtime"));
            bean.setReason(parseObject.getString("reason"));
            // Appends rather than replaces, so rows from earlier replies and earlier searches stay
            // in the list.
            list.add(bean);
            adapter.notifyDataSetChanged();

        } else {
            dismissLoading();
            ToastUtils.showToast(CityApplication.getContext(), (String) parseObject.get("error")+CityApplication.getContext().getResources().getString(R.string.query_progress_waiting_no));
        }
    }

    /**
     * On success, this shows a no-data toast when "data" is missing or empty, and otherwise only
     * refreshes the adapter. The loading indicator is dismissed in every branch.
     */
    private void afterSuccessQuery(Message msg) {
        String json = (String) msg.obj;
        Log.i("json", "呼叫进度查询json=" + json);
        com.alibaba.fastjson.JSONObject parseObject = com.alibaba.fastjson.JSONObject.parseObject(json);
        Boolean isSucces = (Boolean) parseObject.get("success");
        if (isSucces) {
            JSONArray parseArray = (JSONArray) parseObject.get("data");
            if (parseArray == null || parseArray.size() == 0) {
                ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.no_data));
            } else {
                adapter.notifyDataSetChanged();
            }

        } else {
            ToastUtils.showToast(CityApplication.getContext(), (String) parseObject.get("error")+CityApplication.getContext().getResources().getString(R.string.query_progress_waiting_no));
        }
        dismissLoading();
    }

    /**
     * Rebuilds the list from the search reply. For example, a "data" array of two entries clears
     * the old rows and adds two new ones.
     */
    private void afterSuccess(Message msg) {
        String json = (String) msg.obj;
        Log.i("json", "呼叫进度查询json=" + json);
        com.alibaba.fastjson.JSONObject parseObject = com.alibaba.fastjson.JSONObject.parseObject(json);
        if (parseObject == null)
            parseObject = new com.alibaba.fastjson.JSONObject();
        Boolean isSucces = parseObject.getBooleanValue("success");
        if (isSucces) {
            JSONArray parseArray = (JSONArray) parseObject.get("data");
            if (parseArray == null || parseArray.size() == 0) {
                // An empty result clears the previous rows too.
                list.clear();
                adapter.notifyDataSetChanged();
                ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.no_data));
            } else {
                // The array is re-serialised and parsed into ProSelectBean objects. Their SN,
                // OrderStatus, NodeName and CreateTime become the row's sn, status, statusChar and
                // createtime. The reason field is left unset.
                List<ProSelectBean> listJson = JSON.parseArray(parseArray.toString(), ProSelectBean.class);
                list.clear();
                for (int i = 0; i < listJson.size(); i++) {
                    ProQueryBean bean = new ProQueryBean();
                    bean.setSn(listJson.get(i).getSN());
                    bean.setStatus(listJson.get(i).getOrderStatus());
                    bean.setStatusChar(listJson.get(i).getNodeName());
                    bean.setCreatetime(listJson.get(i).getCreateTime());
                    list.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

        } else {
            ToastUtils.showToast(CityApplication.getContext(), (String) parseObject.get("error")+CityApplication.getContext().getResources().getString(R.string.query_progress_waiting_no));
        }
        // Runs after the success and failure branches alike, closing the indicator opened by the
        // search click.
        dismissLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancel();
    }
}
