/*
 * A bottom popup holding one text field for chat input. show opens the window and raises the soft
 * keyboard 150 ms later. Every way of closing funnels through onDismiss: tapping the empty area,
 * the IME send or done action, or the container growing taller once the keyboard hides. onDismiss
 * hands the cleaned text to the callback as a send or a completion, then clears the field and
 * dismisses.
 */
package com.tencent.slugsdk.shortvideo.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.util.SoftUitl;
import com.tencent.slugsdk.util.TextUitl;

public class ChatPopwindow {

    public interface OnCallback {
        void onSendText(String str);
        void onComplete(String str);
    }

    public  EditText editText;
    public PopupWindow popWindow;
    private View view;
    private OnCallback callback;
    private Context mActivity;
    /**
     * This is static, so each new instance overwrites the limit for all instances.
     */
    public static int MAX_LEN = 20;
    private Handler       mHandler;
    private    View                   mEmptyView;

    public ChatPopwindow(Context activity, int maxLenth) {
        mActivity = activity;
        MAX_LEN = maxLenth;
        view = LayoutInflater.from(activity).inflate(R.layout.slugsdk_svideo_chat_window, null);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        editText = (EditText) view.findViewById(R.id.edit_text);
        editText.setHintTextColor(activity.getResources().getColor(R.color.slugsdk_input_text_hint));
        // The filter caps both typed and programmatically set text at MAX_LEN characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LEN)});

        mEmptyView = view.findViewById(R.id.empty_view);

        popWindow.setFocusable(true);

        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // With resize mode the layout shrinks while the keyboard is open and grows back when it
        // closes, which is the growth ResizeLinerlayout reports.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss(false);
            }
        });

        final ResizeLinerlayout resizeLinerlayout = (ResizeLinerlayout) view.findViewById(R.id.pop_chat_tainer);
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The resize listener is attached 500 ms after construction, not after show. Resizes
        // during initial layout therefore cannot dismiss the popup.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resizeLinerlayout.setOnResizeRelativeListener(new ResizeLinerlayout.OnResizeRelativeListener() {
                    @Override
                    public void OnResizeRelative(int w, int h, int oldw, int oldh) {
                        //软键盘关闭
                        onDismiss(false);
                    }
                });
            }
        },500);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //发送或者完成
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    onDismiss(true);
                }
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDismiss(false);
                }
                // Returning false leaves the editor action unconsumed, so the IME still runs its
                // default handling.
                return false;
            }
        });
    }

    public void onDismiss(boolean itonSend) {
        // The text is trimmed and then passed through TextUitl.delSpace. Without a callback it is
        // simply discarded.
        String editString = TextUitl.delSpace(editText.getText().toString().trim());
        if (callback != null) {
            if (itonSend) {
                callback.onSendText(editString);
            } else {
                callback.onComplete(editString);
            }
        }
        editText.clearFocus();
        // Clearing before dismissing means the next show starts with an empty field.
        editText.setText("");
        popWindow.dismiss();
    }

    public void show(View parent) {
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, -500);
        // Raising the keyboard is delayed so it happens after the popup window is attached.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftUitl.showSoftKeyBroad(mActivity, editText);
            }
        }, 150);
    }

    public void show(View parent, String data) {

        // An already visible popup is left alone, so prefilled data never overwrites text being
        // typed.
        if (popWindow.isShowing()) {
            return;
        }
        show(parent);
        if (!TextUtils.isEmpty(data)) {
            editText.setText(data);
            // With MAX_LEN 20, 25 characters of data are cut to 20 by the filter and the cursor
            // goes to 19. Five characters put the cursor at 5.
            int cur = data.length() >= MAX_LEN ? (MAX_LEN - 1) : data.length();
            editText.setSelection(Math.min(cur, editText.length()));
        }
    }

    public void setCallback(OnCallback callback) {
        this.callback = callback;
    }

}
