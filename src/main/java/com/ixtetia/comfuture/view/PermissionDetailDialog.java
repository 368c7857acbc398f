/*
 * Builder-style dialog on the common dialog layout with fixed 暂不开启 and 去开启 buttons. Both buttons
 * only close the dialog until setOpenPermission gives 去开启 an action. builder() must run first, as
 * it creates the views and the Dialog that every other method uses; setTitle and setMessage show
 * or hide their views depending on null.
 */
package com.ixtetia.comfuture.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetia.comfuture.R;

/**
 * 权限使用说明对话框：说明用途，点击“去开启”申请权限
 */
public class PermissionDetailDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_cancel;
    private TextView tv_sure;

    public PermissionDetailDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public PermissionDetailDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.yj_view_common_dialog, null);
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        // Unlike CommonDialog, this builder hides nothing, so the title, cancel button and divider
        // keep whatever visibility the layout gives them.
        tv_cancel.setText("暂不开启");
        tv_sure.setText("去开启");
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        tv_sure.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // FrameLayout params require ll_dialog's parent to be a FrameLayout; the box wraps its
        // content.
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public PermissionDetailDialog setTitle(String title) {
        tv_title.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public PermissionDetailDialog setMessage(String message) {
        tv_message.setVisibility(message == null ? View.GONE : View.VISIBLE);
        tv_message.setText(message);
        return this;
    }

    public PermissionDetailDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PermissionDetailDialog setOpenPermission(final View.OnClickListener listener) {
        tv_sure.setOnClickListener(v -> {
            // The listener must be non-null. It runs first, and the dialog is dismissed after it
            // returns.
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
