package com.tencent.tga.liveplugin.live.right.chat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.protocol.tmes.codm.broadcast.MsgType;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tme.notification.NotificationCenter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot word panel over the chat: the words of the "hot_word_list" setting; a tap sends one.
 */
public class HotWordDialog {
    private final PopupWindow mWindow;
    private final View mAnchor;
    private final List<String> mWords = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;

    public HotWordDialog(Context context, View anchor) {
        mAnchor = anchor;
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mWords);
        list.setAdapter(mAdapter);
        // The word's position in the list is sent with the message.
        list.setOnItemClickListener((parent, view, position, id) -> {
            NotificationCenter.defaultCenter().publish(new LiveEvent.SendMsg(mWords.get(position), true, true,
                    position, MsgType.kMsgTypeHotWord.getValue()));
            dismiss();
        });
        // Created without a size; show sets width and height each time.
        mWindow = new PopupWindow(list);
        // Translucent black, alpha 0xCC of 0xFF.
        mWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        // Taps outside the panel close it.
        mWindow.setOutsideTouchable(true);
    }

    /**
     * Shows the panel width x height over the anchor, padding from its left and bottom from the
     * bottom of the screen.
     */
    public void show(int width, int height, int padding, int bottom) {
        // Read again on every show, so a changed setting applies the next time the panel opens.
        mWords.clear();
        try {
            // Missing setting gives an empty panel. Text that is not a JSON array throws before
            // any word is added, so the panel stays empty.
            JSONArray words = new JSONArray(GlobalConfig.getString("hot_word_list", "[]"));
            for (int i = 0; i < words.length(); i++) {
                mWords.add(words.optString(i));
            }
        } catch (Exception ignored) {
        }
        mAdapter.notifyDataSetChanged();
        mWindow.setWidth(width);
        mWindow.setHeight(height);
        // x is measured from the left edge and y from the bottom edge.
        mWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.LEFT, padding, bottom);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
