/*
 * TextView that parses HTML with a caller-supplied ImageGetter, replaces each link span with an
 * ATagSpan, trims trailing newlines and enables link clicks. On an ATagSpan click, the link text
 * and URL go first to the OnClickATagListener. The default URLSpan handling runs only when no
 * listener is set or the listener returns false.
 */
package com.ixtetia.comfuture.view.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示HTML内容的TextView：图片由ImageGetter加载，a标签点击交给OnClickATagListener
 */
public class HtmlTextView extends AppCompatTextView {

    private OnClickATagListener onClickATagListener;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // A null html is treated as an empty string.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            // Start, end and flags are read before removal, since they cannot be queried once the
            // span is gone. The visible link text is kept for the listener.
            builder.removeSpan(span);
            builder.setSpan(new ATagSpan(span.getURL(), builder.subSequence(start, end).toString()), start, end, flags);
        }
        // 去掉末尾多余的换行
        int length = builder.length();
        // e.g. text ending in "abc\n\n" is cut back to "abc", and text made only of newlines
        // becomes empty.
        while (length > 0 && builder.charAt(length - 1) == '\n') {
            length--;
        }
        builder.delete(length, builder.length());
        // Without LinkMovementMethod, taps on the link spans would not reach ATagSpan.onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }

    public void setOnClickATagListener(OnClickATagListener listener) {
        this.onClickATagListener = listener;
    }

    private class ATagSpan extends URLSpan {
        private final String text;

        ATagSpan(String url, String text) {
            super(url);
            this.text = text;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (onClickATagListener == null || !onClickATagListener.onClick(widget, text, getURL())) {
                super.onClick(widget);
            }
        }
    }
}
