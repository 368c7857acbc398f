/*
 * Builder-style wrapper around a Dialog built from the common dialog layout. builder() must be
 * called first, because it inflates the layout, finds the views and creates the Dialog that every
 * setter and show() use. By default only the message and a confirm button that just closes the
 * dialog are visible; setTitle shows the title, and setNegativeButton reveals the cancel button
 * with its divider line. Every button click runs the caller's listener, if one was given, and then
 * dismisses the dialog.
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
 * 通用提示对话框：标题、内容、取消（左）与确定（右）按钮，点击按钮后关闭
 */
public class CommonDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_cancel;
    private TextView tv_sure;
    private View v_line;

    public CommonDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public CommonDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.yj_view_common_dialog, null);
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        v_line = view.findViewById(R.id.v_line);
        tv_title.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        // Default close action, replaced by setPositiveButton. The lambda reads the dialog field
        // at click time, so it works even though the Dialog is only created on the next line.
        tv_sure.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // FrameLayout params require ll_dialog's parent to be a FrameLayout. Both sides wrap the
        // content, so the box sizes to its text.
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CommonDialog setTitle(String title) {
        // A null title hides the view; an empty string still shows an empty title view. setMessage
        // follows the same rule.
        tv_title.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        tv_message.setVisibility(message == null ? View.GONE : View.VISIBLE);
        tv_message.setText(message);
        return this;
    }

    public CommonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CommonDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // A null label falls back to 确定. The listener runs before the dismiss, and a null listener
        // only closes the dialog.
        tv_sure.setText(text == null ? "确定" : text);
        tv_sure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public CommonDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // The cancel button and the divider stay hidden until this is called.
        tv_cancel.setVisibility(View.VISIBLE);
        v_line.setVisibility(View.VISIBLE);
        tv_cancel.setText(text == null ? "取消" : text);
        tv_cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
