package com.tencent.tga.liveplugin.live.right.chat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.commonadapter.CommonAdapter;
import com.tencent.tga.liveplugin.base.util.commonadapter.ViewHolder;
import com.tencent.tga.liveplugin.live.right.ChatUitl;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgBean;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgEntity;
import com.tencent.tga.liveplugin.live.right.chat.presenter.ChatPresenter;
import com.tencent.tga.liveplugin.view.BaseView;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.ui.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import tencent.tmes.badge.BadgeEntranceView;

/**
 * The chat tab: the room's messages as a list, the input line, the hot words and the badge
 * entrance. While the user has scrolled up, new messages wait and a tip offers the newest.
 */
public class ChatView extends BaseView<ChatPresenter> {
    /**
     * The list keeps at most this many messages.
     */
    private static final int MAX_MSG = 200;

    public BadgeEntranceView mBadgeEntranceView;
    public TextView mEditTextView;
    public TextView mHot;
    public View mChatTips;
    public PullToRefreshListView mListView;
    public HotWordDialog mHotWordDialog;
    public final List<ChatMsgBean> mChatList = new ArrayList<>();
    private final List<ChatMsgBean> mCacheList = new ArrayList<>();
    /**
     * The adapter holds mChatList itself, so list changes show after notifyDataSetChanged.
     */
    private final CommonAdapter<ChatMsgBean> mAdapter = new CommonAdapter<ChatMsgBean>(getContext(), mChatList, R.layout.tga_chat_list_item) {
        @Override
        public void convert(ViewHolder holder, ChatMsgBean bean) {
            TextView tv = (TextView) holder.getConvertView();
            tv.setText(bean.text);
            // A textColor of 0 counts as unset and shows white.
            tv.setTextColor(bean.textColor == 0 ? Color.WHITE : bean.textColor);
        }
    };

    public ChatView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tga_chat_view, this);
        mBadgeEntranceView = findViewById(R.id.badge_entrance_view);
        mEditTextView = findViewById(R.id.edit_text);
        mHot = findViewById(R.id.hot_word);
        mChatTips = findViewById(R.id.chat_tips);
        mListView = findViewById(R.id.chat_list);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mListView.getRefreshableView().setOnScrollListener(presenter);
        mListView.getRefreshableView().setOnTouchListener(presenter);
        mHotWordDialog = new HotWordDialog(context, this);
        mBadgeEntranceView.setOnClickListener(presenter);
        mEditTextView.setOnClickListener(presenter);
        mChatTips.setOnClickListener(presenter);
        // Each tap toggles: it raises the open panel or lowers the closed one.
        mHot.setOnClickListener(v -> {
            if (mHotWordDialog.isShowing()) {
                presenter.setHotUp();
            } else {
                presenter.setHotDown(0);
            }
        });
    }

    @Override
    public ChatPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ChatPresenter();
        }
        return presenter;
    }

    /**
     * A chat or operation message of the room: the sender's name in colour, then the text.
     */
    public void addMsg(ChatMsgEntity msg) {
        ChatMsgBean bean = new ChatMsgBean();
        // The name ends in a full-width colon. With no name there is no prefix and the name span
        // is empty.
        String name = TextUtils.isEmpty(msg.name) ? "" : msg.name + "：";
        SpannableStringBuilder text = new SpannableStringBuilder(name + msg.text);
        int nameColor = getResources().getColor(msg.isSel ? R.color.tga_chat_list_msg_name_self : R.color.tga_chat_list_msg_name);
        // Covers only the name and colon. A span overrides the text colour, so the name keeps its
        // own colour and the rest takes textColor.
        text.setSpan(new ForegroundColorSpan(nameColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bean.text = text;
        bean.isSelf = msg.isSel;
        bean.textColor = ChatUitl.parseColor(msg.color, Color.WHITE);
        addChatMsgBean(bean);
    }

    public void addLocalMsg(LiveEvent.LocalChatMsg msg) {
        if (msg != null && msg.msg != null) {
            addChatMsgBean(msg.msg);
        }
    }

    /**
     * The room's notice, shown in the chat as the room is entered.
     */
    public void addSysMsg() {
        addChatMsgBean(presenter.getSysNotice(null));
    }

    private void addChatMsgBean(ChatMsgBean bean) {
        // While the user is touching the list, new messages wait in arrival order until
        // addCacheChatMsg adds them.
        if (presenter.isOnTouch) {
            mCacheList.add(bean);
            return;
        }
        mChatList.add(bean);
        // The oldest message goes first: the 201st message removes the first one.
        while (mChatList.size() > MAX_MSG) {
            mChatList.remove(0);
        }
        mAdapter.notifyDataSetChanged();
        // Jumps to the newest message after every add.
        mListView.getRefreshableView().setSelection(mChatList.size() - 1);
    }

    /**
     * Adds the messages that waited while the user had scrolled up.
     */
    public void addCacheChatMsg() {
        if (mCacheList.isEmpty()) {
            return;
        }
        boolean touch = presenter.isOnTouch;
        // Cleared so addChatMsgBean adds to the list instead of caching again. It is restored
        // after the loop.
        presenter.isOnTouch = false;
        // Copied and cleared first, so the loop never walks the cache it could add to.
        List<ChatMsgBean> cached = new ArrayList<>(mCacheList);
        mCacheList.clear();
        for (ChatMsgBean bean : cached) {
            addChatMsgBean(bean);
        }
        presenter.isOnTouch = touch;
    }

    public void updateBadgeEntrance(boolean showBadge, int[] entrances, boolean forceUpdate) {
        mBadgeEntranceView.updateStatus(showBadge, entrances, forceUpdate);
    }

}
