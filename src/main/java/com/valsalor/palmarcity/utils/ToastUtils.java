/*
 * Shows a single toast at a time. Each new message first cancels the one on screen, then stores
 * the new toast in the shared static field. The short and long variants differ only in duration.
 * showDialog is separate and shows a modal dialog with one button. Because Toast needs a looper,
 * calls belong on the main thread.
 */
package com.valsalor.palmarcity.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.valsalor.palmarcity.R;

/**
 * ToastUtils
 * Description：提示工具。同一时间只显示一个Toast，新的替换旧的，cancel()可取消
 */
public class ToastUtils {

    /**
     * The toast on screen now, or null after cancel.
     */
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        // Behaves exactly like showShortToast.
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * A long toast, for a message the user should have time to read.
     */
    public static void showMyToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * The message in a dialog with a title and one button that closes it.
     */
    public static void showDialog(Context context, String msg) {
        // The context has to be able to host a dialog, such as a screen. A null listener on the
        // positive button means the click only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.tips))
                .setMessage(msg)
                .setPositiveButton(context.getResources().getString(R.string.ok), null)
                .show();
    }

    /**
     * 取消当前显示的Toast
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Cleared so that a second cancel does nothing.
            toast = null;
        }
    }

    private static void show(Context context, String msg, int duration) {
        // Cancels first, so a quick run of messages replaces each other instead of queuing up one
        // after another.
        cancel();
        toast = Toast.makeText(context, msg, duration);
        toast.show();
    }
}
