/*
 * Drives the chat panel by handling taps on the badge entrance, the input field and the
 * new-message tip, and by watching list scrolls and touches. When the user scrolls or holds the
 * list more than a few items above the newest message, the list is locked (isOnTouch is set) and
 * the tip is shown. Returning near the bottom, or tapping the tip, clears the lock and hides the
 * tip again. It also opens and closes the hot-word panel and builds system notice messages. attach
 * must run before any other call, because every method reaches the view through getView.
 */
package com.tencent.tga.liveplugin.live.right.chat.presenter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.tga.liveplugin.base.presenter.BasePresenter;
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.base.util.releaseLeak.AnnotationReleaseLeak;
import com.tencent.tga.liveplugin.base.utils.LOGExpandKt;
import com.tencent.tga.liveplugin.live.LiveConfig;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.player.ui.video.view.ChatPopwindow;
import com.tencent.tga.liveplugin.live.right.chat.ChatView;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgBean;
import com.tencent.tga.liveplugin.live.right.chat.event.ChatViewEvent;
import com.tencent.tga.liveplugin.live.right.chat.model.ChatModel;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notch.core.NotchProperty;

/**
 *
 * Description:
 * <p>
 *     聊天界面Presenter
 * </p>
 */
@AnnotationReleaseLeak
public class ChatPresenter extends BasePresenter<ChatView, ChatModel> implements View.OnClickListener, AbsListView.OnScrollListener, View.OnTouchListener {

    /**
     * True while the list is locked away from the newest messages. It is set on touch-down and on
     * a far scroll, and cleared when the tip is dismissed or tapped.
     */
    public boolean isOnTouch = false;
    /**
     * Is false from ACTION_DOWN to ACTION_UP, so onScroll ignores positions while a finger is down
     * and onTouch makes the decision on release instead.
     */
    boolean isUpdate = true;
    private ChatModel mChatModel;

    /**
     * 获取M层
     */
    @Override
    protected ChatModel getModel() {
        // Creates the model lazily, once per presenter.
        if (mChatModel == null)
            mChatModel = new ChatModel();
        return mChatModel;
    }

    /**
     * 所有控件的点击事件
     */
    @Override
    public void onClick(View v) {

        // Drops taps that NoDoubleClickUtils treats as repeats.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.badge_entrance_view) {
            getView().mBadgeEntranceView.onClickEvent();

        } else if (viewId == R.id.edit_text) {
            // Any text already typed is carried into the input popup.
            String typedText = getView().mEditTextView.getText().toString().trim();
            ChatPopwindow chatPopWin = new ChatPopwindow(getView().getContext(), 20);
            if (chatPopWin.popWindow.isShowing()) {
                return;
            }
            // Closes an open hot-word panel first, which also turns its arrow back up, before the
            // input popup is shown.
            if (getView().mHotWordDialog != null && getView().mHotWordDialog.isShowing()) {
                setHotUp();
            }
            if (null != typedText && !"".equals(typedText)) {
                chatPopWin.show(getView().mEditTextView, typedText);
            } else {
                chatPopWin.show(getView().mEditTextView, "");
            }
            // After 50 ms the inline field is emptied, since its text now lives in the popup.
            // getView is checked again because the view may be detached by then.
            getView().mEditTextView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (getView() != null) {
                            getView().mEditTextView.setText("");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }, 50);

        } else if (viewId == R.id.chat_tips) {
            // Tapping the tip unlocks the list and jumps to the last message; with 30 messages the
            // selection is index 29.
            isOnTouch = false;
            getView().mChatTips.setVisibility(View.GONE);
            getView().mListView.getRefreshableView().setSelection(getView().mChatList.size() - 1);

            ReportManager.getInstance().commonReportFun("CheckLatestChanInfo", true, new String[]{LiveInfo.mRoomId});
        }
    }

    /**
     * 设置标签布局的向下箭头
     */
    public void setHotDown(int navi) {
        // navi is the base padding handed to the panel. On a notched screen the notch height is
        // added, so navi 20 with notch 80 gives 100.
        int padding = navi;
        Drawable rightDraw = getView().getContext().getResources().getDrawable(R.drawable.tga_hotword_notfullscreen_down);
        rightDraw.setBounds(0, 0, rightDraw.getIntrinsicWidth(), rightDraw.getMinimumHeight());
        getView().mHot.setCompoundDrawables(null, null, rightDraw, null);

        int temp_W = getView().getWidth();
        // The panel height is the view height minus 50 dp; 30 dp is passed as the last size
        // argument.
        int temp_H = getView().getHeight() - DeviceUtils.dip2px(getView().getContext(), 50);
        LOGExpandKt.logD(this, "setHotDown padding : " + padding + ", temp_W : " + temp_W);
        NotchProperty notchInfo = LiveInfo.notchInfo;
        if (notchInfo != null && notchInfo.isNotch()) {
            padding += notchInfo.getNotchHeight();
        }
        getView().mHotWordDialog.show(temp_W, temp_H, padding, DeviceUtils.dip2px(getView().getContext(), 30));

        ReportManager.getInstance().report_TVWordBarragePanelClick(LiveInfo.mRoomId, 0);
    }

    /**
     * 设置标签布局的向上箭头
     */
    public void setHotUp() {

        // Mirrors setHotDown by showing the up arrow and dismissing the panel.
        Drawable rightDraw = getView().getContext().getResources().getDrawable(R.drawable.tga_hotword_notfullscreen_up);
        rightDraw.setBounds(0, 0, rightDraw.getIntrinsicWidth(), rightDraw.getMinimumHeight());
        getView().mHot.setCompoundDrawables(null, null, rightDraw, null);
        getView().mHotWordDialog.dismiss();
    }

    /**
     * 创建系统通知
     */
    public ChatMsgBean getSysNotice(String tipContent) {
        ChatMsgBean bean = null;
        Resources res = getView().getResources();
        // A null or empty tip falls back to the default system tip string.
        if (TextUtils.isEmpty(tipContent)) {
            tipContent = res.getString(R.string.tga_sys_chat_tips);
        }
        bean = new ChatMsgBean();
        SpannableStringBuilder tipText = new SpannableStringBuilder(tipContent);
        ForegroundColorSpan shopColorSpan = new ForegroundColorSpan(res.getColor(R.color.tga_chat_list_msg_name_sys));
        tipText.setSpan(shopColorSpan, 0, tipContent.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        bean.text = tipText;
        // The system colour is applied both as a span on the text and in the bean's textColor
        // field.
        bean.textColor = res.getColor(R.color.tga_chat_list_msg_name_sys);
        return bean;
    }

    /**
     * 隐藏消息提示框
     */
    public void disMissChatTips() {
        // Exceptions, for example from a detached view, are printed and swallowed so the scroll
        // and touch callbacks never throw.
        try {
            getView().addCacheChatMsg();
            isOnTouch = false;
            getView().mChatTips.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            if (!isUpdate) {
                return;
            }
            // Locks when more than 5 items lie below the visible range. For example, first 10 and
            // visible 8 give 23, so with a total of 24 the list locks; with a total of 23 the tip
            // is dismissed.
            if (firstVisibleItem + visibleItemCount + 5 < totalItemCount) {
                isOnTouch = true;
                if (getView().mChatTips.getVisibility() != View.VISIBLE) {
                    // Reports only when the tip goes from hidden to visible, so each lock is
                    // counted once.
                    ReportManager.getInstance().commonReportFun("ChatLockScreen", true, new String[]{LiveInfo.mRoomId});
                }
                getView().mChatTips.setVisibility(View.VISIBLE);

            } else {
                disMissChatTips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch-down locks at once and pauses onScroll until release.
                isUpdate = false;
                isOnTouch = true;
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                isUpdate = true;
                // On release the last visible position plus 4 is compared with the message count.
                // Last visible 20 with 25 messages gives 24 < 25, so the list locks; with 24
                // messages the tip is dismissed.
                if ((getView().mListView.getRefreshableView().getLastVisiblePosition() + 4) < getView().mChatList.size()) {
                    isOnTouch = true;
                    if (getView().mChatTips.getVisibility() != View.VISIBLE) {
                        ReportManager.getInstance().commonReportFun("ChatLockScreen", true, new String[]{LiveInfo.mRoomId});
                    }
                    getView().mChatTips.setVisibility(View.VISIBLE);
                } else {
                    disMissChatTips();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false so the list still receives the touch and scrolls normally.
        return false;
    }

    @Override
    public void attach(ChatView view) {
        super.attach(view);
        try {

            // Registers a ChatViewEvent bound to this view with the router, keyed by this
            // presenter's class name; any failure is printed and ignored.
            TGARouter.INSTANCE.registerEvent(ChatPresenter.class.getName(), new ChatViewEvent(view));
            TMELog.e(LiveConfig.TAG, "PlayViewPresenter attach......");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
