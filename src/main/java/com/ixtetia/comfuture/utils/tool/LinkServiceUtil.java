/*
 * Builds a one-line hint in which only the trailing link words form a clickable span. Tapping them
 * opens a cancelable LinkUsDialog, and the link is drawn in its own color without an underline.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixtetia.comfuture.view.LinkUsDialog;

/**
 * “联系客服”提示文字，点击“联系客服”弹出联系我们对话框
 */
public class LinkServiceUtil {

    public static SpannableString setLinkService(final Context context) {
        String link = "联系客服";
        String text = "· 如无法完成验证，请" + link;
        SpannableString spannableString = new SpannableString(text);
        // The span is placed by searching for the link words. Edits to the rest of the sentence
        // keep it aligned, but if the words are removed, indexOf returns -1 and setSpan throws.
        int start = text.indexOf(link);
        // The span reacts to taps only if the TextView has a movement method such as
        // LinkMovementMethod set.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A new dialog is built on each tap from the captured context, so that context
                // must still be valid when the text is clicked.
                new LinkUsDialog(context).builder()
                        .setCancelable(true)
                        .setErCode(null)
                        .closeDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // This overrides the default link look with a fixed color and no underline.
                ds.setColor(Color.parseColor("#3385FF"));
                ds.setUnderlineText(false);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
