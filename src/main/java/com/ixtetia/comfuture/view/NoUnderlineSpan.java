/*
 * Turns underlining off on the paint and leaves every other paint setting unchanged.
 */
package com.ixtetia.comfuture.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉链接文字的下划线
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
