package com.tencent.slugsdk.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftUitl {
    /** Focuses the field and opens the keyboard on it. */
    public static void showSoftKeyBroad(Context context, EditText editText) {
        // showSoftInput acts on the focused view, so focus comes first. SHOW_IMPLICIT is a request
        // the system may decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
