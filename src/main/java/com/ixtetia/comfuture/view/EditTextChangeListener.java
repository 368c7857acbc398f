/*
 * Callback that receives true only when every watched field has non-blank text.
 */
package com.ixtetia.comfuture.view;

/**
 * 输入框是否都已填写的回调
 */
public interface EditTextChangeListener {

    void allHasContent(boolean isHasContent);
}
