/*
 * Stand-in for the UpdateAppUtils library (package util), written from the app's caller
 * (MainActivity): a dialog that offers the server's newer version.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * A builder of the update dialog. On confirm the APK address is opened (ACTION_VIEW) so that
 * the device downloads it.
 */
public class UpdateAppUtils {
    private final Activity activity;
    private int serverVersionCode;
    private String serverVersionName;
    private String apkPath;
    private String updateInfo;
    private boolean isForce;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    /**
     * The caller compares the version codes itself, so the way of checking changes nothing.
     */
    public UpdateAppUtils checkBy(int checkBy) {
        return this;
    }

    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    /**
     * The download is handed to the device, which shows its own progress, so this changes nothing.
     */
    public UpdateAppUtils showNotification(boolean showNotification) {
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    /**
     * The download is always handed to the device (ACTION_VIEW), so the way changes nothing.
     */
    public UpdateAppUtils downloadBy(int downloadBy) {
        return this;
    }

    /**
     * A forced update offers no way to decline.
     */
    public UpdateAppUtils isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    /**
     * Shows the dialog with the server version and the update text.
     */
    public void update() {
        // The dialog is shown whatever the installed version is, unlike UpdateAppUtils, which
        // first compares it with the server version and shows nothing when the app is already
        // current.
        String version = serverVersionName != null ? serverVersionName : String.valueOf(serverVersionCode);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本：" + version)
                .setMessage(updateInfo)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath)));
                    }
                });
        if (!isForce) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }
}
