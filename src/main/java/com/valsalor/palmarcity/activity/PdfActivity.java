/*
 * Shows a PDF downloaded from the URL passed in the "newUrls" intent extra, and lets the user save
 * a copy to storage. Each time the screen resumes, it shows a loading indicator and starts
 * AsyncGetPdf. That task opens an HTTP GET on a worker thread and records the outcome in the
 * shared flag field. onPostExecute then either streams the response into the PDFView or shows a
 * failure toast. The save button runs mRunnableSdCard on the thread pool. It downloads the file
 * again into memory, writes it to a timestamped file under the AShunYi folder and posts a numeric
 * result code to mHandler, which reports the outcome on the UI thread.
 */
package com.valsalor.palmarcity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.utils.ThreadPoolUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.weight.CommomDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PdfActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.pdfView)
    PDFView pdfView;
    @Bind(R.id.btn_save)
    Button btnSave;
    /**
     * The display task's stream; the save runnable reads its own connection's stream.
     */
    InputStream is = null;
    /**
     * The PDF address read in initView. It becomes null when the extra is absent, and new
     * URL(null) then throws MalformedURLException in both download paths.
     */
    public String pdfData = "";
    /**
     * Written by the display task on its worker thread and read in onPostExecute. It is true only
     * when the latest request answered HTTP 200.
     */
    public boolean flag = true;
    @Override
    public void setContent() {
        setContentView(R.layout.webviewpdf);
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.my_invoice));
        ivLeft.setVisibility(View.VISIBLE);
        // The right-hand text is hidden, so its bound click rarely fires, and the switch in
        // onClick has no case for it anyway.
        tvRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            pdfData = intent.getStringExtra("newUrls");
        }
    }


    @Override
    public void initNet() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so returning to the screen downloads and
        // renders the PDF again. dismissLoading in onPostExecute closes the indicator.
        showLoading();
        new AsyncGetPdf().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.btn_save:
                // The save runs on the pool; mHandler shows the success dialog or a failure toast
                // once it ends.
                ThreadPoolUtils.execute(mRunnableSdCard);
                break;
        }
    }

    /**
     * Builds a dialog with the cancel button hidden. Its listener dismisses only on confirm, so
     * the single remaining button is the way to close it.
     */
    public void showDialog(Context c, String title, String content){

        CommomDialog dialog = new CommomDialog(c, R.style.dialog, content,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm){
                            dialog.dismiss();
                        }
                    }
                });
        dialog.setTitle(title).setHideCancelButton().show();
    }


    //负责下载数据
    private Runnable mRunnableSdCard = new Runnable() {
        public void run() {
            // Result codes for mHandler: 0 means saved, 1 means the body read or the file write
            // failed, and 2 means a bad URL, a connection error or a non-200 reply.
            Message msg = new Message();
            msg.what = 0;
            try {
                URL url = new URL(pdfData);
                HttpURLConnection urlConn = (HttpURLConnection) url
                        .openConnection();
                urlConn.setRequestMethod("GET");
                urlConn.setDoInput(true);
                // 设置超时为10秒
                urlConn.setConnectTimeout(10 * 1000);
                urlConn.setReadTimeout(10 * 1000);
                urlConn.connect();
                if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = urlConn.getInputStream();
                    // Reads one byte per call. read returns 1 while data remains and -1 at the
                    // end, so the loop stops exactly at end of stream.
                    byte[] arr = new byte[1];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    BufferedOutputStream bos = new BufferedOutputStream(baos);
                    try {
                        int n = is.read(arr);
                        while (n > 0) {
                            bos.write(arr);
                            n = is.read(arr);
                        }
                        // Closing the buffered stream flushes its last buffered bytes into baos.
                        // Without this step, toByteArray below would miss the tail of the file.
                        bos.close();
                        //sdcard位置
                        String path = "sdcard/AShunYi/" + System.currentTimeMillis() + ".pdf";
                        File file = new File(path);
                        // Creates the AShunYi folder when it is missing. When the folder already
                        // exists, mkdirs returns false and nothing changes.
                        file.getParentFile().mkdirs();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(baos.toByteArray());
                        } finally {
                            fos.close();
                        }
                    } catch (IOException e) {
                        msg.what = 1;
                        e.printStackTrace();
                    } finally {
                        is.close();
                    }
                } else {
                    msg.what = 2;
                }
                urlConn.disconnect();
            } catch (MalformedURLException e) {
                msg.what = 2;
                e.printStackTrace();
            } catch (IOException e) {
                msg.what = 2;
                e.printStackTrace();
            }
            // Every path reaches this send, so the handler always gets exactly one result per
            // save.
            msg.obj = null;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Created on the main thread during construction, so handleMessage runs on the UI thread,
     * where toasts and the saved dialog can be shown (the dialog only while the screen is open).
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Code 2 and code 1 each show their own failure toast. Code 0 shows the success dialog
            // only while the activity is not finishing, since a dialog needs a live window.
            if (msg.what == 2) {
                ToastUtils.showShortToast(PdfActivity.this, "服务器异常,保存失败");
            } else if (msg.what == 1) {
                ToastUtils.showShortToast(PdfActivity.this, "SD卡异常,保存失败");
            } else if (!isFinishing()) {
                showDialog(PdfActivity.this, "保存成功",
                        "存储位置:SD卡(内部存储)--AShunYi目录下查看");
            }
        };
    };

    /**
     * Downloads the PDF on a worker thread and renders it on the UI thread. The String parameters
     * passed to execute are not read, because the URL comes from pdfData.
     */
    class AsyncGetPdf extends AsyncTask<String, Void, InputStream> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected InputStream doInBackground(String... str) {
            try {
                URL url = new URL(pdfData);
                HttpURLConnection urlConn = (HttpURLConnection) url
                        .openConnection();
                urlConn.setRequestMethod("GET");
                urlConn.setDoInput(true);
                // 设置超时为10秒
                urlConn.setConnectTimeout(10 * 1000);
                urlConn.setReadTimeout(10 * 1000);
                urlConn.connect();
                if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The connection is left open on success because PDFView reads the returned
                    // stream later in onPostExecute.
                    flag = true;
                    is = urlConn.getInputStream();
                    return is;
                } else {
                    flag = false;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                flag = false;
            } catch (IOException e) {
                e.printStackTrace();
                flag = false;
            }
            // Reached on any failure. flag is already false there, so onPostExecute shows the
            // toast and never passes this null to the viewer.
            return null;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            PdfActivity.this.dismissLoading();
            if (!flag) {
                ToastUtils.showShortToast(PdfActivity.this, "服务器异常,下载失败");
            } else {
                // Loads from the open HTTP stream with vertical scrolling, double-tap zoom and
                // page 0 first. The scroll, error and load listeners are all empty.
                pdfView.fromStream(inputStream)
                        .enableSwipe(true)//是否允许翻页
                        .swipeHorizontal(false) //垂直滑动
                        .enableDoubletap(true) // 是否支持双击放大
                        .defaultPage(0) // 设置默认显示的页数
                        .onPageScroll(new OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int page, float positionOffset) {
                            }
                        })
                        //设置异常监听
                        .onError(
                                new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                    }
                                }
                        )//异常回调接口
                        //加载成功回调
                        .onLoad(
                                new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                    }
                                })
                        .enableAnnotationRendering(false) //是否渲染注解
                        .password(null)
                        .scrollHandle(null)
                        .load();

            }

        }
    }
}
