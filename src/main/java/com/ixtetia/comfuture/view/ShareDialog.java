/*
 * Builder-style bottom panel. builder() inflates the share layout, makes the cancel entry close
 * the dialog, and pins the window full-width to the bottom of the screen. Each public setter gives
 * one share entry a click action through setItem, which runs the caller's listener and then
 * dismisses. builder() must come first, because the setters look entries up in the view it stores.
 */
package com.ixtetia.comfuture.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixtetia.comfuture.R;

/**
 * 底部分享面板：微信、朋友圈、QQ、微博、QQ空间、复制链接，点击后关闭
 */
public class ShareDialog {

    private Context context;
    private Dialog dialog;
    private View view;

    public ShareDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public ShareDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.yj_view_share, null);
        // The lambda reads the dialog field at click time, so assigning the Dialog on the next
        // line is early enough.
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // MATCH_PARENT width with BOTTOM gravity makes the panel span the screen along its lower
        // edge. If there is no window, the style's defaults remain.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private ShareDialog setItem(int id, final View.OnClickListener listener) {
        // The listener must be non-null. Setting the same entry twice keeps only the last
        // listener.
        view.findViewById(id).setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public ShareDialog setWeChatShare(View.OnClickListener listener) {
        return setItem(R.id.tv_share_wechat, listener);
    }

    public ShareDialog setFriendCircleShare(View.OnClickListener listener) {
        return setItem(R.id.tv_share_circle, listener);
    }

    public ShareDialog setQQShare(View.OnClickListener listener) {
        return setItem(R.id.tv_share_qq, listener);
    }

    public ShareDialog setWeiBoShare(View.OnClickListener listener) {
        return setItem(R.id.tv_share_weibo, listener);
    }

    public ShareDialog setQQSpaceShare(View.OnClickListener listener) {
        return setItem(R.id.tv_share_qq_space, listener);
    }

    public ShareDialog setCopyLink(View.OnClickListener listener) {
        return setItem(R.id.tv_share_link, listener);
    }

    public ShareDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
