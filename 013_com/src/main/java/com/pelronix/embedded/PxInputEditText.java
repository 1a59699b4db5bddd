/*
 * A hidden EditText captures soft-keyboard input and passes it on to PxInputSystem. Each text
 * change is sent as keyboard input and the field is then cleared, so only new text is forwarded.
 * Delete and enter key events from the input method are translated to codes 8 and 13 and sent as
 * key events. An input filter strips newlines from typed text.
 */
package com.pelronix.embedded;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.HashMap;

public class PxInputEditText extends EditText {

    private TextWatcher mTextWatcher = null;

    private InputFilter  mFilter;

    /**
     * Wraps the input method's connection. Only ACTION_UP events for mapped keys are forwarded,
     * and every event still goes on to the wrapped connection.
     */
    private class PxInputConnection extends InputConnectionWrapper {

        private HashMap<Integer, Integer> mKeyMap = new HashMap<>();

        public PxInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
            // Android 键码 -> 退格(8) / 回车(13)
            mKeyMap.put(KeyEvent.KEYCODE_DEL, 8);
            mKeyMap.put(KeyEvent.KEYCODE_ENTER, 13);
        }

        /**
         * Unmapped keys give -1, which sendKeyEvent skips.
         */
        private int TranslateKeyCode(int nKeyCode) {
            if (mKeyMap.containsKey(nKeyCode)) {
                return mKeyMap.get(nKeyCode);
            }
            return -1;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                int nCode = TranslateKeyCode(event.getKeyCode());
                if (nCode != -1) {
                    PxInputSystem.OnKeyEvent(nCode);
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    public PxInputEditText(Context context) {
        super(context);
        setFocusable(true);
        // Fully transparent and not clickable, yet focusable so it can take input-method focus.
        setAlpha(0);
        setClickable(false);

        mFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Newlines are removed from every inserted piece of text, so pasted or typed line
                // breaks never reach the field.
                return source.toString().replace("\n", "");
            }
        };
        setFilters(new InputFilter[]{mFilter});

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) { // 过滤掉退格键内容
                    return;
                }
                PxInputSystem.OnKeyboardInput(s.toString(), false, false, false);
                // Clearing the field fires onTextChanged again with empty text, which the length
                // check above returns from.
                setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        addTextChangedListener(mTextWatcher);
    }

    /**
     * Calling it again does nothing because the watcher reference is already null.
     */
    public void Dispose() {
        if (mTextWatcher != null) {
            removeTextChangedListener(mTextWatcher);
        }
        mTextWatcher = null;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every connection is wrapped, so key events from the input method pass through
        // PxInputConnection.
        return new PxInputConnection(connection, true);
    }
}
