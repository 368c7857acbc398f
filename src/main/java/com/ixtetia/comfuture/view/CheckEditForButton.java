/*
 * Registers itself as the TextWatcher of each EditText passed to addEditText and, after every edit
 * in any of them, reports to the EditTextChangeListener whether all registered fields hold
 * non-blank text. Nothing is reported before the first edit, so the caller has to work out the
 * starting state itself.
 */
package com.ixtetia.comfuture.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听一组输入框，任一内容变化时回调是否全部已填写（决定按钮是否可用）
 */
public class CheckEditForButton implements TextWatcher {

    private View button;
    private List<EditText> editTexts = new ArrayList<>();
    private EditTextChangeListener listener;

    public CheckEditForButton(View button) {
        this.button = button;
    }

    public void addEditText(EditText... editTexts) {
        for (EditText editText : editTexts) {
            // The contains check keeps a field from being watched twice, which would make one edit
            // fire the listener twice.
            if (!this.editTexts.contains(editText)) {
                this.editTexts.add(editText);
                editText.addTextChangedListener(this);
            }
        }
    }

    public void setListener(EditTextChangeListener listener) {
        this.listener = listener;
    }

    private boolean allHasContent() {
        for (EditText editText : editTexts) {
            // trim() makes a field holding only spaces count as empty. With no fields registered,
            // the loop is skipped and the result is true.
            if (editText.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, edits are ignored. setListener may be called before or after
        // addEditText.
        if (listener != null) {
            listener.allHasContent(allHasContent());
        }
    }
}
