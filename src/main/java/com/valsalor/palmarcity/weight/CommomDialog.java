/*
 * A themed confirmation dialog with an optional title, content text, and cancel and confirm
 * buttons. The result reaches the caller through OnCloseListener. setTitle and setHideCancelButton
 * only store values, and onCreate reads them. So they must be called before the dialog is first
 * shown, and they return the dialog so calls can be chained.
 */
package com.valsalor.palmarcity.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valsalor.palmarcity.R;

/**
 * 通用确认对话框：标题、内容、取消和确定按钮
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only through the constructor, and shown as it is.
     */
    private String content;
    private String title;
    /**
     * Read only in onCreate; changing it after the first show has no effect.
     */
    private boolean hideCancel;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * 设置标题，返回自身以便链式调用
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 只显示确定按钮
     */
    public CommomDialog setHideCancelButton() {
        this.hideCancel = true;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // A touch outside does not close it. The back key still cancels it, since the dialog stays
        // cancelable, and the listener is not called in that case.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        // A null or empty title hides the title view entirely.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvContent.setText(content);
        if (hideCancel) {
            btnCancel.setVisibility(View.GONE);
            // The separating line is hidden along with the cancel button.
            findViewById(R.id.v_line).setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * The cancel button tells the listener and closes the dialog; the confirm button only tells
     * the listener, which closes the dialog when it is done.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // Dismisses even when the listener is null.
            dismiss();
        } else if (v.getId() == R.id.btn_submit) {
            // With a null listener the confirm button leaves the dialog open, because nothing here
            // dismisses it.
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    /**
     * confirm is true for the confirm button and false for cancel; dialog is this dialog, so the
     * listener can close it.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
