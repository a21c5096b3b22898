/*
 * Inflates a layout into a focusable PopupWindow and shows it as soon as it is constructed. Before
 * showing it, the constructor hands a PopBuilder to the optional ClickListener. PopBuilder is how
 * that listener finds views in the popup and closes it, so the listener wires its handlers before
 * the popup appears.
 */
package com.valsalor.palmarcity.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopUtils
 * Description：按布局创建并立即显示一个PopupWindow，由ClickListener设置其中控件的监听
 */
public class PopUtils {

    /**
     * Shows the layout at once in a popup of the given size, placed on the anchor's window with
     * the gravity and offsets given.
     */
    public PopUtils(Context context, int layoutRes, int width, int height, View anchor, int gravity,
                    int x, int y, ClickListener listener) {
        // With a null parent, the root view's layout parameters are ignored; the popup size comes
        // only from width and height.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        // focusable is true, so the popup takes key input, and the back key can close it.
        PopupWindow popupWindow = new PopupWindow(view, width, height, true);
        // A background drawable lets touches outside the popup and the back key dismiss it; it is
        // transparent so that only the layout shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (listener != null) {
            listener.setUplistener(new PopBuilder(view, popupWindow));
        }
        // The anchor supplies only the window to show in; gravity and offsets decide the position
        // within that window.
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    /**
     * 设置弹窗中控件的监听
     */
    public interface ClickListener {
        void setUplistener(PopBuilder builder);
    }

    /**
     * 弹窗的控件查找与关闭
     */
    public static class PopBuilder {
        /**
         * The inflated root that getView searches in.
         */
        private View view;
        private PopupWindow popupWindow;

        PopBuilder(View view, PopupWindow popupWindow) {
            this.view = view;
            this.popupWindow = popupWindow;
        }

        public View getView(int id) {
            return view.findViewById(id);
        }

        public void dismiss() {
            popupWindow.dismiss();
        }
    }
}
