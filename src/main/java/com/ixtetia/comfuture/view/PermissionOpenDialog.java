/*
 * Builds a modal guide dialog with a title, a message, a guide image loaded through Glide, and two
 * buttons. builder() must be called first, because it inflates the layout and creates the Dialog
 * that every setter, show(), cancel() and isShow() use; calling any of them earlier fails on null
 * fields. Setters return this so they can be chained, and null text hides the matching view. Each
 * button runs the caller's listener and then dismisses the dialog.
 */
package com.ixtetia.comfuture.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtetia.comfuture.R;

public class PermissionOpenDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private TextView tv_title;
    private TextView tv_message;
    private ImageView iv_guide_gif;
    private TextView tv_cancel;
    private TextView tv_sure;
    private Display display;

    /**
     * Only stores the context and the default display; no views exist until builder() runs.
     */
    public PermissionOpenDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public PermissionOpenDialog builder() {
        // The layout is inflated without a parent, so its root layout params are not applied, and
        // ll_dialog's size is set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.yj_view_permission, null);
        // 获取对话框视图
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        iv_guide_gif = view.findViewById(R.id.iv_guide);
        // The window is themed with AlertDialogStyle and receives the inflated view as its
        // content.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 设置视图
        dialog.setContentView(view);
        // 调整dialog背景大小，wrap_content不全屏
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public PermissionOpenDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Dismisses the dialog without running either button listener.
     */
    public void cancel() {
        dialog.dismiss();
    }

    public PermissionOpenDialog setTitle(String title) {
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    public PermissionOpenDialog setMessage(String message) {
        if (message == null) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
        }
        return this;
    }

    /**
     * Glide decodes the drawable resource, including animated GIF resources, into the guide image
     * view; the context must still be valid for Glide.with.
     */
    public PermissionOpenDialog setGuideGif(int resId) {
        Glide.with(context).load(resId).into(iv_guide_gif);
        return this;
    }

    public PermissionOpenDialog setPositiveButton(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_sure.setVisibility(View.VISIBLE);
            tv_sure.setText(text);
        }
        // The listener runs before the dismiss; a null listener throws here on click, so a button
        // that should only close needs an empty listener, as PermissionDialogUtil passes.
        tv_sure.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public PermissionOpenDialog setNegativeButton(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(text);
        }
        // The negative button follows the same order: listener first, then dismiss.
        tv_cancel.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * True only while the dialog window is showing; it becomes false after a button press,
     * cancel() or a back-key dismiss when the dialog is cancelable.
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

}
