/*
 * Builds a confirm dialog with a title, a message, a separate hint line and two buttons, stretched
 * to the full width of its window. builder() must be called first, because it inflates the layout
 * and creates the Dialog that every setter and show() use. Setters return this for chaining and
 * hide their view when given null text. Each button calls the caller's listener and then dismisses
 * the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetia.comfuture.R;

public class TrafficRemindDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private TextView tv_title;
    private TextView tv_hint;
    private TextView tv_message;
    private TextView tv_cancel;
    private TextView tv_sure;
    private Display display;

    /**
     * Only stores the context and the default display; the views come from builder().
     */
    public TrafficRemindDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public TrafficRemindDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.yj_view_traffic_remind, null);
        // 获取对话框视图
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_hint = view.findViewById(R.id.tv_hint);
        // The dialog is themed with AlertDialogStyle and takes the inflated view as its content.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 设置视图
        dialog.setContentView(view);
        // 调整dialog背景大小，宽度铺满
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public TrafficRemindDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TrafficRemindDialog setTitle(String title) {
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    public TrafficRemindDialog setMessage(String message) {
        if (message == null) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
        }
        return this;
    }

    /**
     * The hint is a text view separate from the message, so each can be set or hidden on its own.
     */
    public TrafficRemindDialog setHint(String text) {
        if (text == null) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(text);
        }
        return this;
    }


    public TrafficRemindDialog setPositiveButton(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_sure.setVisibility(View.VISIBLE);
            tv_sure.setText(text);
        }
        // The caller's listener runs first and the dialog closes right after; a null listener
        // throws on click, so a button that should only close needs an empty listener.
        tv_sure.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public TrafficRemindDialog setNegativeButton(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(text);
        }
        // The negative button uses the same order; while hidden with GONE it keeps its handler but
        // cannot be tapped.
        tv_cancel.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * Calling this before builder() fails because dialog is still null.
     */
    public void show() {
        dialog.show();
    }

}
