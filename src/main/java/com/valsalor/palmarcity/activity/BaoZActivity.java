/*
 * Shows a connection application form for water, gas or heat, uploads attached pictures or a
 * document, and submits the form once per checked service. initView fills the option lists from
 * the "Data" extra and builds the picture grid. Each chosen picture or document is uploaded at
 * once by doUploadPic, whose reply puts a file id into a PicBean that is appended to listPicBean;
 * allSelectedPicture and selectedPicBean stay aligned by position. The upload button runs
 * checked(), then getBZTypeUpLoadData on a worker thread, which calls doUploadData per service.
 * Each reply reaches handler, which on success saves the returned gid and shows a closing popup.
 */
package com.valsalor.palmarcity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.GidBean;
import com.valsalor.palmarcity.bean.PicBean;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.utils.GetPathFromUri4kitkat;
import com.valsalor.palmarcity.utils.HttpUtils;
import com.valsalor.palmarcity.utils.PopUtils;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.weight.ListPopup;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 报装申请界面
 */

public class BaoZActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in onCreate; each
     * stays null until then and again after unbind.
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_response)
    EditText etResponse;
    /**
     * etPhone is one of the fields checked() requires before any upload.
     */
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.report_content)
    TextView reportContent;
    @Bind(R.id.et_contents)
    EditText etContents;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.btn_upload)
    Button btnUpload;
    /**
     * name is the "Data" extra that picks the option lists. Whether_to_entrust holds the spinner's
     * current item and is sent as IsDelegation; it stays empty until the spinner reports a
     * selection.
     */
    String name = "";
    String Whether_to_entrust = "";
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * Three sets of popup options, one per service. Each service's type array lists its own
     * company first, so the type popup starts with the service being applied for.
     */
    private String[] typeArr = {"自来水公司", "燃气公司", "供热公司"};
    private String[] companyArr = {"民用", "商用", "工业", "居民小区", "企事业单位", "消防", "绿化", "其他", "用久", "临时"};
    private String[] levelArr = {"新建", "改扩建", "原用其他水源"};
    private String[] typeArr_qi = {"燃气公司", "自来水公司", "供热公司"};
    private String[] companyArr_qi = {"民用", "商用", "工业"};
    private String[] levelArr_qi = {"新建", "扩建"};
    private String[] typeArr_re = {"供热公司", "自来水公司", "燃气公司"};
    private String[] companyArr_re = {"地暖", "散热器", "空调", " 其他"};
    private String[] levelArr_re = {"新建", "扩建"};
    @Bind(R.id.et_bz_result)
    EditText etBzResult;
    @Bind(R.id.et_people)
    EditText etPeople;
    @Bind(R.id.et_agentpeople)
    EditText etAgentpeople;
    @Bind(R.id.et_time)
    EditText etTime;
    @Bind(R.id.ll_waterBz)
    LinearLayout llWaterBz;
    @Bind(R.id.ll_qiBz)
    LinearLayout llQiBz;
    @Bind(R.id.ll_reBz)
    LinearLayout llReBz;
    @Bind(R.id.iv_water)
    ImageView ivWater;
    @Bind(R.id.tv_water)
    TextView tvWater;
    @Bind(R.id.iv_qi)
    ImageView ivQi;
    @Bind(R.id.tv_qi)
    TextView tvQi;
    @Bind(R.id.iv_re)
    ImageView ivRe;
    @Bind(R.id.tv_re)
    TextView tvRe;
    @Bind(R.id.btn_file)
    Button btnFile;
    @Bind(R.id.rl_file)
    RelativeLayout rlFile;
    @Bind(R.id.rb_pic)
    RadioButton rbPic;
    @Bind(R.id.rb_file)
    RadioButton rbFile;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.et_house_property_card_numbe)
    EditText etHousePropertyCardNumbe;
    @Bind(R.id.et_license_key)
    EditText etLicenseKey;
    @Bind(R.id.spinnerarrive)
    Spinner spinnerarrive;
    @Bind(R.id.cb_water)
    CheckBox cbWater;
    @Bind(R.id.cb_gas)
    CheckBox cbGas;
    @Bind(R.id.cb_hot)
    CheckBox cbHot;
    /**
     * Both are rebuilt each time a popup opens, so the popup lists exactly the items of the list
     * passed to initPop.
     */
    private ListPopup.Builder builder;
    private ListPopup mListPopup;
    /**
     * These alias one of the array sets through Arrays.asList and so are fixed-size.
     * showListPopwindow compares the passed list against them by reference to decide which
     * TextView to fill.
     */
    private List<String> listCompany;
    private List<String> listLevel;
    private List<String> listType;
    /**
     * Request code of the picture picker. The document picker uses the literal 1, and
     * onActivityResult treats every code other than 1 as a picture result.
     */
    private static final int REQUEST_PICK = 0;
    /**
     * Local paths shown in the grid. selectedPicBean holds each picture's bean at the same
     * position; listPicBean holds the beans whose upload succeeded, documents included.
     */
    private ArrayList<String> allSelectedPicture = new ArrayList<>();
    /**
     * Holds only the latest batch returned by the picker. It is replaced on each result, and its
     * paths are appended to allSelectedPicture.
     */
    private ArrayList<String> selectedPicture = new ArrayList<>();
    private GridAdapter gridAdapter;
    /**
     * Set by the three service rows. Inside doUploadData, the parameter of the same name is used
     * instead, and getBZTypeUpLoadData supplies it from the checked boxes.
     */
    private String Corporation = ""; //公司
    private List<PicBean> listPicBean = new ArrayList<>();
    private List<PicBean> selectedPicBean = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.fragment_baozhuang);
    }

    /**
     * ImageLoader is configured here before any picture can be shown in the grid. Clearing
     * listPicBean and allSelectedPicture starts the grid with only its add cell.
     */
    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.bz_apply));
        tvRight.setText(getResources().getString(R.string.operating_procedure));
        initImageLoader();
        initShow();
        initRadioButton();//rediobutton点击切换图片或者文件
        listPicBean.clear();
        allSelectedPicture.clear();
    }

    /**
     * Switches the attachment area between the picture grid with its hint and the document row.
     * The visibility of radioGroup and btnUpload is left to the checkbox listener and the service
     * rows.
     */
    private void initRadioButton() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    //显示图片
                    case R.id.rb_pic:
                        gridview.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.VISIBLE);
                        rlFile.setVisibility(View.GONE);
                        break;
                    //显示文件
                    case R.id.rb_file:
                        rlFile.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                        tv.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }


    private void initShow() {
        // getExtras() must be non-null here. "水" selects the water lists and "气" the gas lists;
        // any other value, null included, selects the heat lists.
        name = getIntent().getExtras().getString("Data");
        if ("水".equals(name)) {
            listType = Arrays.asList(typeArr);
            listCompany = Arrays.asList(companyArr);
            listLevel = Arrays.asList(levelArr);
            tvName.setText(getResources().getString(R.string.bz_water));
        } else if ("气".equals(name)) {
            listType = Arrays.asList(typeArr_qi);
            listCompany = Arrays.asList(companyArr_qi);
            listLevel = Arrays.asList(levelArr_qi);
            tvName.setText(getResources().getString(R.string.bz_ranqi));
        } else {
            listType = Arrays.asList(typeArr_re);
            listCompany = Arrays.asList(companyArr_re);
            listLevel = Arrays.asList(levelArr_re);
            tvName.setText(getResources().getString(R.string.bz_hot));
        }
        // The adapter starts with a single cell, the add cell, because allSelectedPicture is still
        // empty at this point.
        gridAdapter = new GridAdapter(this);
        gridview.setAdapter(gridAdapter);

        // Whether_to_entrust follows the spinner's selection; nothing resets it when the spinner
        // reports that nothing is selected.
        spinnerarrive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取当前选中对象的文本内容
                Whether_to_entrust = (String) spinnerarrive.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // One listener serves all three checkboxes. A check appends the box label to
        // listIsChecked, or takes it out of listNoChecked if it was unchecked there before, and
        // an uncheck appends it to listNoChecked. The upload area is hidden only when the two
        // counts are equal. For example, check water and gas (2), then uncheck gas (1 vs 2, still
        // shown), then uncheck water (2 vs 2): the area hides and both lists are cleared.
        CompoundButton.OnCheckedChangeListener cb = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!listNoChecked.remove(buttonView.getText().toString())) {
                        listIsChecked.add(buttonView.getText().toString());//选中
                    }
                    // Any check shows the whole upload area. The radio choice then decides between
                    // the grid and the document row, using the same branch the service rows use in
                    // onClick.
                    radioGroup.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                    btnUpload.setVisibility(View.VISIBLE);
                    if (rbPic.isChecked()) {
                        rlFile.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        rlFile.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                        tv.setVisibility(View.GONE);
                    }
                } else {
                    listNoChecked.add(buttonView.getText().toString());
                    if (listIsChecked.size() == listNoChecked.size()) {
                        radioGroup.setVisibility(View.GONE);
                        gridview.setVisibility(View.GONE);
                        tv.setVisibility(View.GONE);
                        btnUpload.setVisibility(View.GONE);
                        listIsChecked.clear();
                        listNoChecked.clear();
                    }
                }
            }
        };
        cbGas.setOnCheckedChangeListener(cb);
        cbHot.setOnCheckedChangeListener(cb);
        cbWater.setOnCheckedChangeListener(cb);
    }


    /**
     * 为上传数据选择服务类型
     */

    private List<String> listIsChecked = new ArrayList<>();
    /**
     * Both lists are filled by the checkbox listener and copied for getBZTypeUpLoadData. They are
     * only cleared when their sizes match.
     */
    private List<String> listNoChecked = new ArrayList<>();

    /**
     * Also keeps the soft keyboard hidden when the window opens. ImageLoader is a process-wide
     * singleton, so if another screen initialised it first, this configuration is ignored. The
     * disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes and 300 files, and cache file
     * names are MD5 hashes of the image URIs. LIFO order loads the most recently requested image
     * first.
     */
    private void initImageLoader() {
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //图片加载公共配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileCount(300)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Nothing is requested when the screen opens; every request here starts from a user action.
     */
    @Override
    public void initNet() {
    }

    /**
     * The ids match the ten listeners the binder installs, and each click arrives here debounced.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_name, R.id.tv_company, R.id.tv_level, R.id.btn_file, R.id.ll_qiBz, R.id.ll_waterBz, R.id.ll_reBz, R.id.btn_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            // Uploads only after checked() passes, on a worker thread because doUploadData blocks
            // on the network. The worker reads copies of the box lists taken now, so boxes
            // toggled while it runs change nothing.
            case R.id.btn_upload:
                if (checked()) {
                    final List<String> isChecked = new ArrayList<>(listIsChecked);
                    final List<String> noChecked = new ArrayList<>(listNoChecked);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //选择的附件上传
                            getBZTypeUpLoadData(isChecked, noChecked);
                        }
                    }).start();
                }
                break;

            // The three popups write the picked item back into the TextView that opened them; see
            // showListPopwindow.
            case R.id.tv_company:
                initPop(listCompany);
                break;

            case R.id.tv_level:
                initPop(listLevel);
                break;

            case R.id.tv_name:
                initPop(listType);
                break;

            // Any MIME type that can be opened as a stream may be picked. The result returns with
            // request code 1 and is uploaded as a document.
            case R.id.btn_file:
                //选择文件资料
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
                break;

            // Each service row resets all three rows to unselected before highlighting itself.
            // resetColor also shows the grid, hint and upload button, so the branch below must run
            // after it to hide the grid again in document mode.
            case R.id.ll_qiBz:
                radioGroup.setVisibility(View.VISIBLE);
                Corporation = "燃气公司";
                resetColor();
                ivQi.setImageResource(R.drawable.qi);
                tvQi.setTextColor(getResources().getColor(R.color.black2));
                if (rbPic.isChecked()) {
                    rlFile.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    rlFile.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_reBz:
                radioGroup.setVisibility(View.VISIBLE);
                Corporation = "供热公司";
                resetColor();
                ivRe.setImageResource(R.drawable.re);
                tvRe.setTextColor(getResources().getColor(R.color.black2));
                if (rbPic.isChecked()) {
                    rlFile.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    rlFile.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_waterBz:
                radioGroup.setVisibility(View.VISIBLE);
                Corporation = "自来水公司";
                resetColor();
                ivWater.setImageResource(R.drawable.water);
                tvWater.setTextColor(getResources().getColor(R.color.black2));
                if (rbPic.isChecked()) {
                    rlFile.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    rlFile.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_right:
                Intent it = new Intent(this, UserTreeActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * Used by the service rows and after a successful submission; in the latter case the handler
     * hides the grid, hint and upload button again right after calling it.
     */
    private void resetColor() {
        ivWater.setImageResource(R.drawable.shui_unselect);
        ivQi.setImageResource(R.drawable.qi_unselect);
        ivRe.setImageResource(R.drawable.re_unselect);
        tvWater.setTextColor(getResources().getColor(R.color.black3));
        tvQi.setTextColor(getResources().getColor(R.color.black3));
        tvRe.setTextColor(getResources().getColor(R.color.black3));
        gridview.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        btnUpload.setVisibility(View.VISIBLE);
    }

    /**
     * position is a picture's grid cell. Its bean keeps what is typed even before its upload
     * succeeds.
     */
    public void saveFileName(int position, String fileName) {
        // position must be below selectedPicBean.size(). The add cell's position equals that size,
        // so it has no bean.
        selectedPicBean.get(position).setFileName(fileName);
    }

    /**
     * Same position rule as saveFileName; TextReportSwitcher calls it with the position tagged on
     * the cell.
     */
    public void saveUploader(int position, String uploaderName) {
        selectedPicBean.get(position).setUploaderName(uploaderName);
    }

    /**
     * initpop部分
     */
    private void initPop(List<String> listTemp) {
        mListPopup = null;
        showListPopwindow(listTemp);//弹出弹窗
        mListPopup.showPopupWindow();
    }

    private void showListPopwindow(final List<String> listTemp) {
        builder = new ListPopup.Builder(this);
        // Item ids are the list indexes 0 to size-1, and onItemClick returns that id as what, so
        // listTemp.get(what) is the clicked text.
        for (int i = 0; i < listTemp.size(); i++) {
            builder.addItem(i, listTemp.get(i));
        }
        mListPopup = builder.build();
        mListPopup.setOnListPopupItemClickListener(new ListPopup.OnListPopupItemClickListener() {
            @Override
            public void onItemClick(int what) {
                (listTemp == listType ? tvName : listTemp == listCompany ? tvCompany : tvLevel).setText(listTemp.get(what));
                mListPopup.dismiss();
            }
        });
    }


    /**
     * Opens the picker only while fewer than 6 pictures are chosen, passing one more than the
     * current count as intent_max_num. With 5 chosen it passes 6 and opens; with 6 it does
     * nothing, and at that point the grid also hides the add cell.
     */
    private void selectClick() {
        Intent intent = new Intent();
        intent.setClass(this, SelectPictureActivity.class);
        intent.putExtra("intent_max_num", allSelectedPicture.size() + 1);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("allSelectedPicture", allSelectedPicture);
        intent.putExtras(bundle);
        if (allSelectedPicture.size() < 6) {
            startActivityForResult(intent, REQUEST_PICK);
        }
    }


    /**
     * 重写父类方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled picker returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                // content URIs are turned into a file path by GetPathFromUri4kitkat; any other
                // scheme uses the URI's own path. A document gets a new bean that is never in
                // selectedPicBean, so it does not appear in the grid.
                if (uri.getScheme().equals("content")) {
                    String pathStr = GetPathFromUri4kitkat.getPath(this, uri);
                    Log.e("pathStr=", pathStr);
                    File file = new File(pathStr);
                    doUploadPic(file.getPath().toString(), 1, new PicBean());
                } else {
                    doUploadPic(uri.getPath().toString(), 1, new PicBean());
                }
            } else {
                //获取选中图片的路径，上传
                selectedPicture =
                        (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                //已选择的图片中加上刚刚选择的
                for (int i = 0; i < selectedPicture.size(); i++) {
                    // Every returned path is kept for the grid, with its bean at the same
                    // position, and uploaded separately as a picture (type 0).
                    allSelectedPicture.add(selectedPicture.get(i));
                    // The bean is added before its upload starts, so its grid position exists at
                    // once; the reply fills it in later.
                    PicBean bean = new PicBean();
                    selectedPicBean.add(bean);
                    doUploadPic(selectedPicture.get(i), 0, bean);
                }
                // Refreshes the grid right away while the uploads are still running; each reply
                // adds its bean to listPicBean on its own.
                gridAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 报装附件上传
     * /api/webservice/upload.ashx
     * The reply fills bean, a picture's own or a new one for a document.
     */
    private void doUploadPic(final String path, final int type, final PicBean bean) {
        // Each call shows the loading indicator, and its own reply dismisses it.
        showLoading("文件上传中");
        // Multipart POST with form field Sign, the full local path as the file name, and the
        // file's bytes. OkHttpUtils delivers these callbacks on the main thread, which lets
        // onResponse update btnFile and btnUpload.
        OkHttpUtils.post()
                .url(CityUris.CALL_HOST_BZ + "/api/webservice/upload.ashx?sign=YOUR_SIGN")
                .addFile("Sign", path, new File(path))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves the bean without a file id and out of
                        // listPicBean, so checked() does not count it.
                        dismissLoading();
                        ToastUtils.showLongToast(CityApplication.getContext(),
                                CityApplication.getContext().getResources().getString(R.string.file_report_fail));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        JSONObject result = JSON.parseObject(response);
                        if (result != null) {
                            // String.valueOf accepts either a JSON true or the string "true". Any
                            // other value leaves the bean unrecorded and shows no message.
                            if (String.valueOf(result.get("success")).equals("true")) {
                                String fileId = (String) result.get("fileid");
                                // The server's attachment object supplies UpdateTime, which is
                                // kept as the upload time sent later under UploadTime.
                                JSONObject obj = (JSONObject) result.get("attachment");
                                bean.setFileId(fileId);
                                bean.setUploaderTime(obj.getString("UpdateTime"));
                                bean.setType(type);
                                // One PicBean is appended per successful upload, in the order
                                // replies arrive, unless its picture was deleted meanwhile. The
                                // grid, the text watchers and the delete button address
                                // selectedPicBean by the same position as allSelectedPicture.
                                if (type == 1 || selectedPicBean.contains(bean)) {
                                    listPicBean.add(bean);
                                }
                                ToastUtils.showLongToast(CityApplication.getContext(),
                                        CityApplication.getContext().getResources().getString(R.string.file_report_success));
                                // For a document, the button shows the picked path, and the upload
                                // button is shown even when no service row or checkbox was used.
                                if (type == 1) {
                                    btnFile.setText(path);
                                    btnUpload.setVisibility(View.VISIBLE);
                                }

                            }
                        } else {
                            // fastjson returns null for an empty reply, which lands here.
                            ToastUtils.showToast(BaoZActivity.this, CityApplication.getContext().getResources().getString(R.string.network_report_success));
                        }

                    }
                });
    }

    //返回结果
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created with the activity, so it runs on the main thread. Only a
            // JSON true under "success" counts; an empty or unreadable reply comes as null.
            if (msg.what == 1) {
                JSONObject json = (JSONObject) msg.obj;
                if (json != null && Boolean.TRUE.equals(json.get("success"))) {
                    ToastUtils.showToast(CityApplication.getContext(),
                            CityApplication.getContext().getResources().getString(R.string.bz_success));
                    // The gid is saved both as a GidBean record and under the call_gid preference.
                    // With two services submitted, this block runs twice: both gids are saved, the
                    // second replaces the first in preferences, and showPop is called twice.
                    GidBean info = new GidBean();
                    info.setGid(json.getString("gid"));
                    info.save();
                    PrefUtils.putString("call_gid", json.getString("gid"));
                    btnFile.setText(CityApplication.getContext().getResources().getString(R.string.sel_file));
                    gridAdapter.notifyDataSetChanged();
                    resetColor();
                    tv.setVisibility(View.GONE);
                    gridview.setVisibility(View.GONE);
                    btnUpload.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.GONE);
                    rlFile.setVisibility(View.GONE);
                    showPop();
                } else {
                    // An error text from the server is shown as is; without one, the generic
                    // network string is shown.
                    String error = json == null ? null : json.getString("error");
                    ToastUtils.showToast(CityApplication.getContext(), error != null ? error
                            : CityApplication.getContext().getResources().getString(R.string.network_report_success));
                }
            }
        }
    };


    /**
     * 报装数据上传
     * /api/webservice/bzpost.ashx
     */
    private void doUploadData(String Corporation) {
        try {
            JSONObject params = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < listPicBean.size(); i++) {
                // put replaces any earlier value, so when several documents were uploaded, only
                // the id of the last one in listPicBean is sent as Attachments.
                if (listPicBean.get(i).getType() == 1) {
                    params.put("Attachments", listPicBean.get(i).getFileId());
                } else {
                    JSONObject obj = new JSONObject();
                    obj.put("FileID", listPicBean.get(i).getFileId());
                    obj.put("FileName", listPicBean.get(i).getFileName());
                    // Designer is always sent as an empty string.
                    obj.put("Designer", "");
                    obj.put("Uploader", listPicBean.get(i).getUploaderName());
                    obj.put("UploadTime", listPicBean.get(i).getUploaderTime());
                    array.add(obj);
                }
            }
            params.put("Files", array);
            params.put("Sign", "YOUR_SIGN");
            // ExtSN is built for each call from the current time in milliseconds and
            // CommonUtils.createRandom().
            params.put("ExtSN", System.currentTimeMillis() + CommonUtils.createRandom());
            params.put("Corporation", Corporation);
            // The keys do not follow the view names: etName is sent as Company, etResponse as
            // CompanyAddress, etPhone as Address, etAddress as FloorArea, etContent as Linkman and
            // etContents as LinkTel.
            params.put("Company", etName.getText().toString());
            params.put("CompanyAddress", etResponse.getText().toString());
            params.put("Address", etPhone.getText().toString());
            params.put("FloorArea", etAddress.getText().toString());
            params.put("Linkman", etContent.getText().toString());
            params.put("LinkTel", etContents.getText().toString());
            params.put("Reason", etBzResult.getText().toString());
            params.put("RequestName", etPeople.getText().toString());
            params.put("AgentName", etAgentpeople.getText().toString());
            params.put("HouseNo", etHousePropertyCardNumbe.getText().toString());
            params.put("ProjectLicenceNo", etLicenseKey.getText().toString());
            params.put("IsDelegation", Whether_to_entrust);
            String jsoncontent = params.toString();
            String strUrlPath = CityUris.CALL_HOST_BZ + "/api/webservice/bzpost.ashx";
            // A reply that parses to null, such as an empty body, still reaches the handler, which
            // shows the generic message.
            String json = HttpUtils.postData(jsoncontent, strUrlPath);
            JSONObject obj = JSON.parseObject(json);
            Message msg = Message.obtain();
            msg.obj = obj;
            msg.what = 1;
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is no JSON reaches the handler as null, which tells the user.
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * Grid of the chosen pictures followed by one add cell. With 2 pictures chosen, getCount is 3:
     * positions 0 and 1 show pictures and position 2 is the add cell.
     */
    class GridAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;

        public GridAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(BaoZActivity.this);
        }

        @Override
        public int getCount() {
            return allSelectedPicture.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            Log.e("kkk", "getItem:" + position);
            return position;
        }

        @Override
        public long getItemId(int position) {
            Log.e("kkk", "getItemId:" + position);
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.childgrid_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.child_iv);
                holder.btn = (Button) convertView.findViewById(R.id.child_delete);
                holder.image_name = (EditText) convertView.findViewById(R.id.image_name);
                holder.design_name = (EditText) convertView.findViewById(R.id.design_name);
                holder.report_name = (EditText) convertView.findViewById(R.id.report_name);

                // Tags are set here and again after the branch on every call, because the watchers
                // read the tag when text changes. A recycled view therefore saves text for the
                // position it now shows.
                holder.image_name.setTag(position);
                holder.report_name.setTag(position);
                //添加文本监听
                holder.image_name.addTextChangedListener(new TextImageSwitcher(holder, context));
                holder.report_name.addTextChangedListener(new TextReportSwitcher(holder, context));
                // Stored names are copied into the fields only on first inflation, and only for a
                // picture's cell.
                if (selectedPicBean.size() > position) {
                    holder.image_name.setText(selectedPicBean.get(position).getFileName());
                    holder.report_name.setText(selectedPicBean.get(position).getUploaderName());
                }

                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.image_name.setTag(position);
            holder.report_name.setTag(position);
            // Content is filled only when the grid holds exactly position children, that is, while
            // it is appending this cell at the end; other calls return the view as it was.
            // Example: with two cells laid out, only a call for position 2 fills its content.
            if (parent.getChildCount() == position) {
                // The last position is the add cell, with no delete button or name fields; tapping
                // it opens the picker through selectClick.
                if (position == allSelectedPicture.size()) {
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.find_add_img));
                    holder.btn.setVisibility(View.GONE);
                    holder.image_name.setVisibility(View.GONE);
                    holder.design_name.setVisibility(View.GONE);
                    holder.report_name.setVisibility(View.GONE);
                    holder.image.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            selectClick();
                        }
                    });
                    // Position 6 means six pictures are chosen, the picker's limit, so the add
                    // image is hidden.
                    if (position == 6) {
                        holder.image.setVisibility(View.GONE);
                    }

                } else {
                    ImageLoader.getInstance().displayImage("file://" + allSelectedPicture.get(position), holder.image);
                    holder.image_name.setVisibility(View.VISIBLE);
                    holder.design_name.setVisibility(View.VISIBLE);
                    holder.report_name.setVisibility(View.VISIBLE);
                    holder.btn.setVisibility(View.VISIBLE);
                    //删除选中的照片
                    holder.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A picture and its bean are removed at the same position, and the
                            // bean leaves listPicBean if its upload succeeded. Setting the adapter
                            // again clears the grid's children, so every cell passes the
                            // child-count check and is rebound with fresh positions.
                            allSelectedPicture.remove(position);
                            listPicBean.remove(selectedPicBean.remove(position));
                            gridview.setAdapter(gridAdapter);//刷新View
                        }
                    });
                }
            }
            return convertView;
        }
    }

    /**
     * Views of one grid cell. design_name has no text watcher, unlike the two other name fields.
     */
    public class ViewHolder {
        public ImageView image;
        public Button btn;
        public EditText image_name;
        public EditText design_name;
        public EditText report_name;
    }


    /**
     * Writes the file name typed in a grid cell into its picture's bean. The context must be
     * BaoZActivity because of the cast.
     */
    class TextImageSwitcher implements TextWatcher {
        private ViewHolder mHolder;
        private Context context;

        public TextImageSwitcher(ViewHolder mHolder, Context context) {
            this.mHolder = mHolder;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The tag is read when the text changes, not when the watcher was made, so it follows
            // the position the view shows now. The setText calls in getView also fire this and
            // write the same value back.
            int position = (Integer) mHolder.image_name.getTag();
            ((BaoZActivity) context).saveFileName(position, s.toString());
        }
    }

    /**
     * Writes the uploader name typed in a grid cell into its picture's bean.
     */
    class TextReportSwitcher implements TextWatcher {
        private ViewHolder mHolder;
        private Context context;

        public TextReportSwitcher(ViewHolder mHolder, Context context) {
            this.mHolder = mHolder;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads image_name's tag, which always equals report_name's because getView sets both
            // to the same position together.
            int position = (Integer) mHolder.image_name.getTag();
            ((BaoZActivity) context).saveUploader(position, s.toString());
        }
    }


    /**
     * 上传成功弹窗提示
     */
    public void showPop() {
        // The popup is sized to the list screen's width and height divided by 1.1 and truncated;
        // for example, a width of 1080 gives 981. It is anchored on tvName with centre gravity.
        // Its button closes it and finishes the activity, so the form is left after a successful
        // submission.
        new PopUtils(this, R.layout.pop_explain, (int) (BaoZhuangListActivity.width / 1.1), (int) (BaoZhuangListActivity.height / 1.1), tvName, Gravity.CENTER, 0, 0, new PopUtils.ClickListener() {
            @Override
            public void setUplistener(final PopUtils.PopBuilder builder) {
                builder.getView(R.id.btn_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        finish();
                    }
                });

            }
        });

    }

    /**
     * 必填项判断
     */
    private boolean checked() {
        // Checks run in order, and only the first failure is shown. Either the house property card
        // number or the licence key is enough: with both empty, the licence message shows, and
        // with one filled but etContent empty, the pl_filepoople message shows. Documents (type 1)
        // skip the name check, and in document mode no names are checked.
        boolean isChecked = true;
        if (TextUtils.isEmpty(etHousePropertyCardNumbe.getText().toString()) && TextUtils.isEmpty(etLicenseKey.getText().toString())) {
            ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.license_key_card_numbe));
            isChecked = false;
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.pl_filepoople));
            isChecked = false;
        } else if (TextUtils.isEmpty(etContents.getText().toString())) {
            ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.pl_filenphone));
            isChecked = false;
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.pl_fileadd));
            isChecked = false;
        } else if (TextUtils.isEmpty(etBzResult.getText().toString())) {
            ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.pl_fileresult));
            isChecked = false;
        } else if (listPicBean.size() == 0) {
            ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.pl_files));
            isChecked = false;
        } else {
            // In picture mode every picture entry needs a file name and an uploader name.
            if (rbPic.isChecked()) {
                for (int i = 0; i < listPicBean.size(); i++) {
                    if (listPicBean.get(i).getType() == 0 && (TextUtils.isEmpty(listPicBean.get(i).getFileName()) || TextUtils.isEmpty(listPicBean.get(i).getUploaderName()))) {
                        ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.pl_filenameorname));
                        return false;
                    }
                }
            }
        }
        return isChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after the layout is set, and every @Bind field is null until
        // it returns.
        ButterKnife.bind(this);
    }


    /**
     * 报装选择上传方法
     */
    private void getBZTypeUpLoadData(List<String> listIsChecked, List<String> listNoChecked) {

        // If no box is unchecked, every checked label is submitted. Otherwise only labels not in
        // listNoChecked, the boxes checked now, are submitted. Labels other than the three service
        // names are ignored. Each match makes one blocking doUploadData call, so services go out
        // one after another, and each sends its own result message.
        for (String checkItem : listIsChecked) {
            String likeType = "";
            // Example: check water, check gas, then uncheck gas. That gives listIsChecked with the
            // water and gas labels and listNoChecked with the gas label, so only water is
            // submitted. Rechecking gas would instead remove it from listNoChecked, leaving that
            // list empty, and both would be submitted.
            if (listNoChecked.size() > 0) {
                if (!listNoChecked.contains(checkItem)) {
                    if ("自来水报装".equals(checkItem)) {
                        likeType = "自来水公司";
                        doUploadData(likeType);
                    } else if ("燃气报装".equals(checkItem)) {
                        likeType = "燃气公司";
                        doUploadData(likeType);
                    } else if ("供热报装".equals(checkItem)) {
                        likeType = "供热公司";
                        doUploadData(likeType);
                    }
                }
            } else {
                if ("自来水报装".equals(checkItem)) {
                    likeType = "自来水公司";
                    doUploadData(likeType);
                } else if ("燃气报装".equals(checkItem)) {
                    likeType = "燃气公司";
                    doUploadData(likeType);
                } else if ("供热报装".equals(checkItem)) {
                    likeType = "供热公司";
                    doUploadData(likeType);
                }
            }
        }
    }
}
