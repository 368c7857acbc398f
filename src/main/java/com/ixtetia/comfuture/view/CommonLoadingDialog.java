/*
 * Builder-style wrapper that inflates the loading layout into a Dialog. builder() must run before
 * setCancelable, show or cancel, since all of them use the Dialog it creates.
 */
package com.ixtetia.comfuture.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtetia.comfuture.R;

/**
 * 加载中对话框
 */
public class CommonLoadingDialog {

    private Context context;
    private Dialog dialog;

    public CommonLoadingDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public CommonLoadingDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.yj_view_loading_dialog, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public CommonLoadingDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        // The isShowing checks make repeated show() or cancel() calls no-ops, so callers need not
        // track whether the dialog is already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancel() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
