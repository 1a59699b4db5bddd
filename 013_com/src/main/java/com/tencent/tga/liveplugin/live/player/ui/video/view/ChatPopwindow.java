package com.tencent.tga.liveplugin.live.player.ui.video.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tencent.protocol.tmes.codm.broadcast.MsgType;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.video.CoinChargeEvent;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.notification.NotificationCenter;

/**
 * The input line over the keyboard. Sending publishes the text: a chat message (type 1) as
 * LiveEvent.SendMsg, a coin amount (type 2) as CoinChargeEvent. Empty text is refused.
 */
public class ChatPopwindow {
    /**
     * Any type other than TYPE_COIN sends as chat.
     */
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_COIN = 2;

    public EditText editText;
    public PopupWindow popWindow;
    public int type = TYPE_CHAT;
    private final Context mContext;
    private final View mView;
    private final View mColorLine;
    private boolean mEmptyNoticeEnabled = true;

    public ChatPopwindow(Context context, int maxLength) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.tga_chat_pop_window, null);
        // Focusable, so the edit text can take keyboard input.
        popWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Resizes with the keyboard so the input line stays above it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText = mView.findViewById(R.id.edit_text);
        // setFilters replaces any filters set in the layout. Input is cut at maxLength characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mColorLine = mView.findViewById(R.id.chat_color_line);
        mView.findViewById(R.id.send_btn).setOnClickListener(v -> send());
        // Tapping the empty area closes without sending. The text is kept and shows again on the
        // next show.
        mView.findViewById(R.id.empty_view).setOnClickListener(v -> popWindow.dismiss());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                // Consuming the send action keeps the keyboard from handling it further.
                return true;
            }
            return false;
        });
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setColorLineVisiable(boolean visible) {
        mColorLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHitText(String hint) {
        editText.setHint(hint);
    }

    public void setEmptyNoticeEnabled(boolean enabled) {
        mEmptyNoticeEnabled = enabled;
    }

    public void show(View parent, String data) {
        // A show while already open is ignored, data included.
        if (popWindow.isShowing()) {
            return;
        }
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Empty data keeps the draft left from an earlier dismissal.
        if (!TextUtils.isEmpty(data)) {
            editText.setText(data);
            editText.setSelection(editText.getText().length());
        }
        editText.requestFocus();
    }

    /**
     * Publishes the trimmed text and closes; empty text keeps the line open, with a notice.
     */
    public void send() {
        // Trimmed, so whitespace-only text counts as empty. Coin text is published as typed, not
        // parsed here.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            if (mEmptyNoticeEnabled) {
                ToastUtil.show(mContext, mContext.getString(R.string.tga_chat_empty_notice));
            }
            return;
        }
        if (type == TYPE_COIN) {
            NotificationCenter.defaultCenter().publish(new CoinChargeEvent(text));
        } else {
            NotificationCenter.defaultCenter().publish(new LiveEvent.SendMsg(text, false, false, 0, MsgType.kMsgTypeNormaL.getValue()));
        }
        // Cleared only after a send, so a dismissed draft survives.
        editText.setText("");
        popWindow.dismiss();
    }
}
