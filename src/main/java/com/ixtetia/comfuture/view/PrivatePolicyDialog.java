/*
 * Shows a policy dialog with a title, styled content that can hold clickable spans, and two
 * buttons. builder() must run first, because it inflates the layout, makes the content view
 * respond to link taps and creates the Dialog used by every setter and show(). setContent lays a
 * NoUnderlineSpan over the whole text so that links appear without underlines. Setters return this
 * for chaining, a null argument hides its view, and each button runs its listener and then
 * dismisses.
 */
package com.ixtetia.comfuture.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetia.comfuture.R;

public class PrivatePolicyDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_look;
    private TextView tv_enter;
    private Display display;
    /**
     * A single instance is created in the constructor and reused on every setContent call; setting
     * a span object that is already attached moves it instead of adding a second one.
     */
    private NoUnderlineSpan noUnderlineSpan;

    public PrivatePolicyDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        noUnderlineSpan = new NoUnderlineSpan();
    }

    @SuppressLint("InflateParams")
    public PrivatePolicyDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_private_policy, null);
        // 获取对话框视图
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_look = view.findViewById(R.id.tv_look);
        tv_enter = view.findViewById(R.id.tv_enter);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod makes the ClickableSpans in the content respond to taps, and because
        // it extends ScrollingMovementMethod, long text can still scroll.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored background that would otherwise flash behind a
        // tapped link.
        tv_content.setHighlightColor(Color.TRANSPARENT);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // 设置视图
        dialog.setContentView(view);
        // 调整dialog背景大小，wrap_content不全屏
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public PrivatePolicyDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PrivatePolicyDialog setTitle(String title) {
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    /**
     * A null builder hides the content view but leaves its old text in place, and the span step
     * below still runs on that text.
     */
    public PrivatePolicyDialog setContent(SpannableStringBuilder content) {
        if (content == null) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        // The span can only be attached when the view's text is Spannable; if it is not, the
        // content keeps its default link underlines. SPAN_INCLUSIVE_EXCLUSIVE from 0 to length
        // covers the whole text.
        if (tv_content.getText() instanceof Spannable) {
            Spannable span = ((Spannable) tv_content.getText());
            span.setSpan(noUnderlineSpan, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public PrivatePolicyDialog setPositiveButton(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_enter.setVisibility(View.GONE);
        } else {
            tv_enter.setVisibility(View.VISIBLE);
            tv_enter.setText(text);
        }
        // The listener runs before the dismiss, and a null listener throws on click; the negative
        // button tv_look follows the same pattern.
        tv_enter.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public PrivatePolicyDialog setNegativeButton(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_look.setVisibility(View.GONE);
        } else {
            tv_look.setVisibility(View.VISIBLE);
            tv_look.setText(text);
        }
        tv_look.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

}
