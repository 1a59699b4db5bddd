package com.pelronix.entrylite;

import com.pelronix.embedded.EPxTransformType;
import com.pelronix.embedded.IPxExternOpenListener;
import com.pelronix.embedded.IPxViewListener;

/** Passes an open-platform window's events on to the SDK and the page's result to the entry's listener. */
class PxViewListenerImpl implements IPxViewListener {
    private final ViewWrapper wrapper;

    PxViewListenerImpl(ViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void OnViewLoaded(int code, String message) {
        Logger.Debug("window " + wrapper.GetViewId() + " view loaded: " + code + " " + message);
    }

    @Override
    public void OnViewDestroy() {
        OpenPlatformMgr.InformWindowClosed(wrapper.GetViewId());
    }

    @Override
    public void OnLoadComplete(String url, int code) {
        OpenPlatformMgr.InformWindowLoaded(wrapper.GetViewId(), url, code == 0);
        PxEntryLite.NotifyResult(wrapper.GetViewId(), code, url);
    }

    @Override
    public void OnInternalError(int internal, String message) {
        Logger.Error("window " + wrapper.GetViewId() + " error " + internal + ": " + message);
    }

    @Override
    public void OnMessage(String message) {
        OpenPlatformMgr.InformWindowMessage(wrapper.GetViewId(), message);
    }

    @Override
    public void OnExternalOpen(String url, String target, String features, boolean userGesture, IPxExternOpenListener listener) {
        OpenPlatformMgr.InformWindowOpenRequest(wrapper.GetViewId(), url, target, features, userGesture);
    }

    @Override
    public void OnExternalClose() {
    }

    @Override
    public void OnEventTransform(EPxTransformType type, int flag, int step) {
    }

    @Override
    public void OnSetWindowPriority(int flag) {
    }

    @Override
    public void OnSetWindowPass(boolean pass) {
    }

    @Override
    public Boolean OnEventConfirm(String arg) {
        return null;
    }

    @Override
    public String OnEventPrompt(String text, String defaultText) {
        return null;
    }
}
