/*
 * Builder-style contact dialog holding a QR-code image and a close button. builder() creates the
 * views and the Dialog and must run first. setErCode either loads the image through Glide or hides
 * it, and closeDialog replaces the default close action with one that calls the caller's listener
 * before dismissing.
 */
package com.ixtetia.comfuture.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtetia.comfuture.R;

/**
 * 联系我们对话框：客服说明与客服二维码
 */
public class LinkUsDialog {

    private Context context;
    private Dialog dialog;
    private ImageView iv_er_code;
    private TextView tv_close;

    public LinkUsDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public LinkUsDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.yj_view_link_us, null);
        iv_er_code = view.findViewById(R.id.iv_er_code);
        tv_close = view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public LinkUsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 客服二维码图片地址，为空时不显示二维码
     */
    public LinkUsDialog setErCode(String url) {
        // A null or empty URL hides the image view and starts no load.
        if (url == null || url.length() == 0) {
            iv_er_code.setVisibility(View.GONE);
        } else {
            iv_er_code.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(iv_er_code);
        }
        return this;
    }

    public LinkUsDialog closeDialog(final View.OnClickListener listener) {
        tv_close.setOnClickListener(v -> {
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
