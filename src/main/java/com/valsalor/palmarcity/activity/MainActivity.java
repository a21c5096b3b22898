/*
 * Hosts the app's four main tabs and checks the server for a newer version. initView builds the
 * tab entries and one fragment per tab, then hands both to the tab layout, which swaps the
 * fragments inside content_fl. initNet asks the server for the latest Android version; when that
 * version code exceeds the installed one, the details go to UpdateAppUtils. The back key is
 * intercepted so that only a second press within two seconds closes the app. A separate
 * dialog-and-thread path downloads a package to external storage with a progress dialog and opens
 * it in the system installer.
 */
package com.valsalor.palmarcity.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.TabEntity;
import com.valsalor.palmarcity.bean.UpdateBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.fragment.HomeFragment;
import com.valsalor.palmarcity.fragment.LocalFragment;
import com.valsalor.palmarcity.fragment.MapFragment;
import com.valsalor.palmarcity.fragment.MineFragment;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import util.UpdateAppUtils;

public class MainActivity extends BaseActivity {
    @Bind(R.id.content_fl)
    FrameLayout contentFl;
    @Bind(R.id.tablayout_ct)
    CommonTabLayout tablayoutCt;
    /**
     * Holds the time of the last back press that showed the exit hint. It starts at 0, so the
     * first press always shows the hint.
     */
    private long exitTime = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The unselected icons follow the same tab order as mIconSelectIds and the titles built in
     * initView. All three are indexed together, so they must keep the same length and order.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_home_unselected, R.mipmap.ic_website_unselected,
            R.mipmap.ic_local_unselected, R.mipmap.ic_my_unselected};
    // 设置选中图标
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected, R.mipmap.ic_website_selected,
            R.mipmap.ic_local_selected, R.mipmap.ic_my_selected};
    // 设置底栏文字
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        // 填充底部导航栏
        String[] mTitles = new String[]{
                getResources().getString(R.string.home_page),
                getResources().getString(R.string.map_page),
                getResources().getString(R.string.home_local),
                getResources().getString(R.string.home_my)};
        // The loop is bounded by mTitles, so a title added without matching icons would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // 填充fragment
        fragments.add(HomeFragment.getInstance(getResources().getString(R.string.home_page)));
        fragments.add(MapFragment.getInstance(getResources().getString(R.string.map_page)));
        fragments.add(LocalFragment.getInstance(getResources().getString(R.string.home_local)));
        fragments.add(MineFragment.getInstance(getResources().getString(R.string.home_my)));

        // setTabData pairs tab i with fragment i and shows the fragments in content_fl, so entries
        // and fragments must be added in the same order and count.
        tablayoutCt.setTabData(mTabEntities, this, R.id.content_fl, fragments);
    }

    private String mymsg;

    public String sendMsg() {
        return mymsg;
    }

    @Override
    public void initNet() {
        doRequestVersion();
    }

    //版本自动检测升级
    private void doRequestVersion() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        Call<ResultBean<UpdateBean>> call = RestClient.getClient().appUpdate(params);
        call.enqueue(new retrofit.Callback<ResultBean<UpdateBean>>() {
            @Override
            public void onResponse(Response<ResultBean<UpdateBean>> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    // Only a successful HTTP reply whose body also reports success is examined. A
                    // failed HTTP status only hides the loading indicator.
                    if (response.body().isSuccess()) {
                        UpdateBean bean = response.body().getData();
                        if (bean.getVersion_code() != null) {
                            // The server sends its version code as a string, which is parsed here
                            // and compared with the installed code. For example, installed 5
                            // against "6" starts the update, while "5" or "4" does nothing, and a
                            // null code skips the check.
                            if (CommonUtils.getLocalVersionCode(MainActivity.this)
                                    < Integer.valueOf(bean.getVersion_code())) {
                                doUpdate(bean);
                            }
                        }
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showToast(CityApplication.getContext(),
                        t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * Hands the server's version code, parsed the same way as in the check, and its version name
     * to UpdateAppUtils together with fixed options and update text.
     */
    private void doUpdate(UpdateBean bean) {
        UpdateAppUtils.from(this)
                .checkBy(1001)
                .serverVersionCode(Integer.valueOf(bean.getVersion_code()))
                .serverVersionName(bean.getVersion())
                .apkPath("https://203.0.113.10/cis/wechart/we-chart!downloadFile.action")
                .showNotification(false)
                .updateInfo("更新内容:修复报装相关bug，优化界面展示")
                .downloadBy(1004)
                .isForce(false)
                .update();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键,实现双击退出功能
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /***
     * 双击退出事件
     */
    public void exit() {
        // A press more than 2000 ms after the recorded one shows the hint and records the new
        // time; a press inside that window closes. Example: the hint is shown at 10,000 ms and the
        // next press comes at 11,500 ms, a gap of 1,500, so the app closes. A press at 12,500 ms
        // would show the hint again instead.
        if ((System.currentTimeMillis() - exitTime) > 2000) {

            Toast.makeText(getApplicationContext(),
                    CityApplication.getContext().getResources().getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit(0) ends the whole process after finish, not just this activity.
            System.exit(0);
        }
    }

    /**
     * 版本升级提示框
     */
    private void showDialogUpdate() {
        // Asks before downloading: the positive button starts loadNewVersionProgress, and the
        // negative one only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Update_app))
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(getResources().getString(R.string.Update_app_title))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        loadNewVersionProgress();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    ProgressDialog pd;

    /**
     * 下载新版本程序
     */
    private void loadNewVersionProgress() {
        // The horizontal progress dialog is kept in pd so the download thread can update and
        // dismiss it.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(getResources().getString(R.string.Updating));
        pd.show();

        // The download runs on its own thread because Android forbids network I/O on the main
        // thread. Any exception in it ends in the failure toast and a printed stack trace.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 新版本程序下载地址
                    String url = "https://203.0.113.10/cis/wechart/we-chart!downloadFile.action";

                    // Once the file is written, the thread waits three seconds, opens the
                    // installer and then closes the progress dialog.
                    File file = getFileFromServer(url, pd);
                    sleep(3000);
                    installApk(file);
                    pd.dismiss();
                } catch (Exception ex) {
                    // A toast can only be shown from the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.Update_app_fail), Toast.LENGTH_LONG).show();
                        }
                    });
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 安装app
     */
    protected void installApk(File file) {
        // ACTION_VIEW with the package-archive MIME type and a file URI hands the downloaded file
        // to the system package installer.
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 下载
     */
    public static File getFileFromServer(String url, ProgressDialog pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // A connection is opened only when external storage is mounted; otherwise the method
            // returns null without any network access. The 5000 ms limit covers connecting only,
            // not reading.
            URL url1 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            conn.setConnectTimeout(5000);
            // 获取到文件的大小
            pd.setMax(conn.getContentLength());
            // The progress maximum set just above comes from the response's content length, and
            // getContentLength returns -1 when the server sends none.
            InputStream is = conn.getInputStream();

            // The current time in milliseconds prefixes the file name, so each download writes a
            // new file in the storage root instead of overwriting an earlier one.
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "updata.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            try {
                // read returns up to 1024 bytes per call and -1 at the end of the stream, and
                // total drives the progress bar. Example: reads of 1024, 1024 and 500 bytes set
                // the progress to 1024, 2048 and 2548.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;

                    // 获取当前下载量
                    pd.setProgress(total);
                }
            } catch (Exception e) {
                // A download cut short leaves no partial package behind.
                file.delete();
                // The exception is rethrown after the partial file is removed, so the caller's
                // catch shows the failure toast.
                throw e;
            } finally {
                // Output and input streams are closed whether the copy succeeds or fails.
                fos.close();
                bis.close();
                is.close();
            }
            return file;
        } else {
            return null;
        }
    }
}
