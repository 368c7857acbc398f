/*
 * Supports dismissing the keyboard by tapping outside it. One method tells whether a touch lies
 * outside the given EditText's on-screen box, and the other hides the soft keyboard attached to a
 * view's window.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘隐藏工具
 */
public class HideInputUtil {

    /**
     * 焦点在输入框上且点击位置在输入框之外时应隐藏软键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Views that are not EditText always return false, so a tap never hides the keyboard while
        // a different view has focus.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED, in which
            // case it stays visible.
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
