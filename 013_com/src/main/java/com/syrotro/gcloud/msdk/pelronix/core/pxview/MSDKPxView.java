/*
 * Builds, attaches, moves, resizes, shows or hides, loads and removes an embedded Px web view,
 * like JSMSDKPxView but synchronously on the caller's thread, which Android requires to be the UI
 * thread for these view changes. The constructor starts PxEmbedMgr if needed and creates the view.
 * setCallback wires both the public callback and the engine listener, and remove ends with
 * destroyView, which clears the instance and the static activity shared by all instances.
 */
package com.syrotro.gcloud.msdk.pelronix.core.pxview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pelronix.core.vm.MSDKPxViewWrapper;
import com.pelronix.embedded.EPxTransformType;
import com.pelronix.embedded.IPxExternOpenListener;
import com.pelronix.embedded.IPxViewListener;
import com.pelronix.embedded.PxEmbedMgr;

/**
 * 管理PXU游戏中运行的PXView对象,用来加载网址内容
 * 提供了添加 移除 设置位置和大小 显示隐藏 加载URL等功能的操作。
 */
public class MSDKPxView {

    private String mSeqId;

    /**
     * Null when engine startup failed or after destroyView; each method checks it before acting.
     */
    private MSDKPxViewWrapper mView = null;

    /**
     * Set by addView and read by remove to detach the view.
     */
    private ViewGroup mContainer;

    private int mViewId = -1;

    private MSDKPxViewCallback mCallback;

    /**
     * A failed StartUp only logs and returns: no callback exists yet to be told. The caller sees
     * the failure only later, as code 11 from whichever operation finds mView null.
     */
    public MSDKPxView(String seqId, int viewId) {
        mSeqId = seqId;
        mViewId = viewId;
        MSDKLog.d( mSeqId, "create MSDKPxView with viewId: " + viewId);
        if (!PxEmbedMgr.IsStartUp() && PxEmbedMgr.StartUp(getActivity(), 0) != 0) {
            MSDKLog.d( mSeqId, "PxEmbdMgr start up failed");
            return;
        }
        mView = new MSDKPxViewWrapper(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(params);
        mView.InitPxView(true, false);
        MSDKLog.d( mSeqId, "create MSDKPxView "+ mViewId +" success");
    }

    /**
     * 设置回调，若view已创建则注册监听
     *
     * @param observer 监听回调
     */
    public void setCallback(MSDKPxViewCallback observer) {
        // The callback must be set before other operations, since they call mCallback without
        // checking it for null while a view is found.
        mCallback = observer;
        //为了内部的通信封装成了IPxViewListener,不暴露给用户
        if (mView != null) {
            // When the constructor failed, no listener is registered and engine events never reach
            // the observer. The listener captures the observer and ids now, so calling setCallback
            // again installs a fresh listener carrying the new observer.
            mView.SetPxViewListener(new MSDKPxViewInnerListener(mSeqId, mViewId, observer));
        }
    }

    public void addView() {
        // A successful attach calls no callback here; onViewAdded with a real result code comes
        // from the listener's OnViewLoaded.
        MSDKLog.d( mSeqId, "addView");
        if (mView == null) {
            MSDKLog.e( mSeqId, "no view found to add");
            if (mCallback != null) {
                mCallback.onViewAdded(mSeqId, mViewId, 11, "no view found to add");
            }
            return;
        }

        mContainer = (ViewGroup) getActivity().findViewById(android.R.id.content);
        if (mContainer != null) {
            // ViewGroup.addView throws for a child that already has a parent, so a second addView
            // becomes an error callback instead.
            if (mView.getParent() == null) {
                MSDKLog.d( mSeqId, "addView success");
                mContainer.addView(mView);
            } else {
                mCallback.onViewAdded(mSeqId, mViewId, 11, "this view already has a parent");
                MSDKLog.d( mSeqId, "this view already has a parent");
            }
        } else {
            mCallback.onViewAdded(mSeqId, mViewId, 11, "cannot find container to add view");
            MSDKLog.d( mSeqId, "cannot find container to add view");
        }
    }

    /**
     * Looked up on every call. A pinned activity wins; otherwise the platform's current activity
     * is used.
     */
    public static Activity getActivity() {
        //若设置了指定的activity，优先获取设置的activity，否则，使用当前activity
        if (mActivity != null) {
            return mActivity;
        }
        return MSDKPlatform.getActivityCur();
    }

    public static void setActivity(Activity activity)
    {
        MSDKLog.d( "", "setActivity for MSDKPxView");
        mActivity = activity;
    }

    /**
     * Static and shared by all instances; any instance's destroyView clears it.
     */
    private static Activity mActivity;

    /**
     * 设置view的位置
     */
    public void setPosition(int left, int top) {
        MSDKLog.d( mSeqId, "setPosition left: " + left + " top: " + top);
        if (mView != null) {
            // Pixel offsets inside the container; for example (100, 50) puts the top-left corner
            // 100 px right and 50 px down.
            mView.setX(left);
            mView.setY(top);
            mCallback.onSetPosition(mSeqId, mViewId, 0, "");
        } else {
            MSDKLog.e( mSeqId, "no view found to set position");
            if (mCallback != null) {
                mCallback.onSetPosition(mSeqId, mViewId, 11, "no view found to set position");
            }
        }
    }

    /**
     * 设置view的大小
     */
    public void setSize(int width, int height) {
        MSDKLog.d( mSeqId, "setSize width: " + width + " height: " + height);
        if (mView != null) {
            // Reuses the creation params, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) work as well
            // as pixel sizes.
            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mView.setLayoutParams(layoutParams);
            mCallback.onSetSize(mSeqId, mViewId, 0, "");
        } else {
            MSDKLog.e( mSeqId, "no view found to set size");
            if (mCallback != null) {
                mCallback.onSetSize(mSeqId, mViewId, 11, "no view found to set size");
            }
        }
    }

    /**
     * 加载PXU站点URL内容
     *
     * @param url URL游戏站点
     */
    public void loadUrl(String url) {
        // A started load reports its result later through the listener's OnLoadComplete, not here.
        MSDKLog.d( mSeqId, "show with url: " + url);
        if (mView != null) {
            mView.LoadUrl(url);
        } else {
            MSDKLog.e( mSeqId, "no view found to load url");
            if (mCallback != null) {
                mCallback.onLoadUrl(mSeqId, mViewId, 11, "no view found to load url");
            }
        }
    }

    public void setVisibility(boolean visibility) {
        MSDKLog.d( mSeqId, "set visibility: " + visibility);
        if (mView != null) {
            if (visibility) {
                mView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's layout space, so neighbours do not move when it is
                // hidden.
                mView.setVisibility(View.INVISIBLE);
            }
            mCallback.onSetVisibility(mSeqId, mViewId, 0, "");
        } else {
            MSDKLog.e( mSeqId, "no view found to set visibility");
            if (mCallback != null) {
                mCallback.onSetVisibility(mSeqId, mViewId, 11, "no view found to set visibility");
            }
        }
    }

    public boolean isVisible(){
        // False when startup failed, after remove, or when the view is hidden.
        return (mView != null && mView.getVisibility() == View.VISIBLE);
    }

    /**
     * 从父节点移除view
     */
    public void remove() {
        MSDKLog.d( mSeqId, " remove pxview");
        if (mView != null && mView.getParent() != null) {
            mContainer.removeView(mView);
        } else {
            MSDKLog.e( mSeqId, "no view found to remove");
            if (mCallback != null) {
                mCallback.onViewRemoved(mSeqId, mViewId, 11, "no view found to remove");
            }
        }
        // The instance is torn down even when removal failed. Every later call logs that no view
        // was found; the callback is cleared, so it is not told.
        destroyView();
    }

    private void destroyView() {
        // Leaves mViewId set. Because mActivity is static, clearing it here affects every
        // instance's next getActivity call.
        MSDKLog.d( mSeqId, "MSDKPxView destroyView");
        this.mActivity = null;
        this.mView = null;
        this.mContainer = null;
        this.mSeqId = null;
        this.mCallback = null;
    }

    /**
     * Holds its own copies of the ids and observer, so destroyView clearing the outer fields does
     * not silence it. Engine events map to onViewAdded, onViewRemoved, onLoadUrl and
     * onViewMessage.
     */
    class MSDKPxViewInnerListener implements IPxViewListener {
        private MSDKPxViewCallback mObserver;
        private String mSeqId;
        private int mViewId;
        MSDKPxViewInnerListener(String seqId, int viewId, MSDKPxViewCallback observer) {
            mSeqId = seqId;
            mViewId = viewId;
            mObserver = observer;
        }

        @Override
        public void OnViewLoaded(int code, String message) {
            MSDKLog.d( mSeqId, "MSDKPxView OnViewLoaded code: " + code + " message: " + message);
            if (mObserver != null) {
                mObserver.onViewAdded(mSeqId, mViewId, code, message);
            }
        }

        @Override
        public void OnViewDestroy() {
            MSDKLog.d( mSeqId, "MSDKPxView OnViewDestroy: " );
            if (mObserver != null) {
                mObserver.onViewRemoved(mSeqId, mViewId, 0, "");
            }
        }

        @Override
        public void OnLoadComplete(String message, int code) {
            // Engine order is message then code; they are reordered into the callback's
            // code-then-message order.
            MSDKLog.d( mSeqId, "MSDKPxView OnLoadComplete code: " + code + " message: " + message);
            if (mObserver != null) {
                mObserver.onLoadUrl(mSeqId, mViewId, code, message);
            }
        }

        @Override
        public void OnInternalError(int internal, String message) {
            // Logged only; internal errors never reach the observer.
            MSDKLog.d( mSeqId, "MSDKPxView OnInternalError: " + message + " i: " + internal);
        }

        @Override
        public void OnMessage(String message) {
            MSDKLog.d( mSeqId, "MSDKPxView OnMessage: " + message);
            if (mObserver != null) {
                mObserver.onViewMessage(mSeqId, mViewId, 0, message);
            }
        }

        @Override
        public void OnExternalOpen(String url, String first, String second, boolean popup, IPxExternOpenListener listener) {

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
}
