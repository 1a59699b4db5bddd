/*
 * Wraps one embedded Px web view for a script-side caller. Each request is logged, then run on the
 * activity's UI thread, and its outcome goes to a JSMSDKPxViewCallback tagged with the sequence id
 * and view id. The constructor starts PxEmbedMgr if needed and builds the view, addView attaches
 * it to the activity's content container, the setters and loadUrl act on it, and remove detaches
 * it and clears the instance. Codes follow one pattern: -1 when no activity is found, 11 when the
 * view is missing, and 0 when a setter succeeds. Load and attach results arrive later through the
 * inner listener, which stays registered on the view.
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
 * 提供了添加 移除 设置位置和大小 显示隐藏 加载URL等功能的操作，均在UI线程执行。
 */
public class JSMSDKPxView {
    /**
     * Created by the constructor's UI-thread runnable, so it stays null until that runnable runs,
     * and for good if startup fails; destroyView nulls it again, after which every operation takes
     * its missing-view branch.
     */
    private MSDKPxViewWrapper mView = null;
    /**
     * The activity's android.R.id.content view, stored by addView and used by remove to detach the
     * view.
     */
    private ViewGroup mContainer;
    /**
     * Echoed back in every callback; -1 only until the constructor assigns it.
     */
    private int mViewId = -1;
    /**
     * Tag passed to every log line and callback; destroyView clears it, so later log lines carry
     * null.
     */
    private String mSeqId;
    private JSMSDKPxViewCallback mCallback;

    /**
     * Returns before the view exists, because creation is posted to the UI thread. The result
     * arrives as onViewCreated: 0 on success, -1 when the engine fails to start or no activity is
     * found. runOnUiThread keeps requests from one thread in call order, so an addView issued
     * after this constructor finds mView set, provided creation succeeded.
     */
    public JSMSDKPxView(String seqId, int viewId, JSMSDKPxViewCallback callback) {
        this.mSeqId = seqId;
        this.mViewId = viewId;
        this.mCallback = callback;
        MSDKLog.d( mSeqId, "create MSDKPxView with viewId: " + viewId);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // StartUp is tried only when the engine is not already running; any nonzero
                    // return counts as failure and leaves mView null.
                    if (!PxEmbedMgr.IsStartUp() && PxEmbedMgr.StartUp(getActivity(), 0) != 0) {
                        MSDKLog.d( mSeqId, "PxEmbdMgr start up failed");
                        if (mCallback != null) {
                            mCallback.onViewCreated(mSeqId, mViewId, -1, "PxEmbdMgr start up failed");
                        }
                        return;
                    }
                    mView = new MSDKPxViewWrapper(getActivity());
                    // The view fills its parent by default; setSize later overwrites these same
                    // params.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mView.setLayoutParams(params);
                    mView.InitPxView(true, false);
                    MSDKLog.d( mSeqId, "create MSDKPxView "+ mViewId +" success");
                    // Registered before onViewCreated fires, so engine events for this view are
                    // already routed when the caller learns of creation.
                    mView.SetPxViewListener(new MSDKPxViewInnerListener(mSeqId, mViewId, mCallback));
                    if (mCallback != null) {
                        mCallback.onViewCreated(mSeqId, mViewId,  0, "");
                    }
                }
            });
        } else {
            MSDKLog.e( mSeqId, "no activity found, did you setActivity?");
            if (mCallback != null) {
                mCallback.onViewCreated(mSeqId, mViewId, -1, "no activity found, did you setActivity?");
            }
        }
    }

    /**
     * 将建好的view添加到游戏的container里
     */
    public void addView() {
        // Success is not reported here, because that path only logs. onViewAdded with a real
        // result code comes from the listener's OnViewLoaded. Failures report 11 when the view is
        // missing, already has a parent or the content container is absent, and -1 when there is
        // no activity.
        MSDKLog.d( mSeqId, "addView");
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mView == null) {
                        MSDKLog.e( mSeqId, "no view found to add");
                        if (mCallback != null) {
                            mCallback.onViewAdded(mSeqId, mViewId, 11, "no view found to add");
                        }
                        return;
                    }

                    mContainer = (ViewGroup) getActivity().findViewById(android.R.id.content);
                    if (mContainer != null) {
                        // ViewGroup.addView throws for a child that already has a parent, so this
                        // check turns a second addView into an error callback.
                        if (mView.getParent() == null) {
                            MSDKLog.d( mSeqId, "addView success");
                            mContainer.addView(mView);
                        } else {
                            if (mCallback != null) {
                                mCallback.onViewAdded(mSeqId, mViewId, 11, "this view already has a parent");
                            }
                            MSDKLog.d( mSeqId, "this view already has a parent");
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onViewAdded(mSeqId, mViewId, 11, "cannot find container to add view");
                        }
                        MSDKLog.d( mSeqId, "cannot find container to add view");
                    }
                }
            });
        } else {
            MSDKLog.e( mSeqId, "no activity found, did you setActivity?");
            if (mCallback != null) {
                mCallback.onViewAdded(mSeqId, mViewId, -1, "no activity found, did you setActivity?");
            }
        }
    }

    /**
     * Resolved afresh on every call. Each operation may therefore use a different activity if the
     * platform's current activity changes, unless setActivity has pinned one.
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
     * Static, so it is shared by every instance; any instance's destroyView clears it, which sends
     * later lookups back to MSDKPlatform.
     */
    private static Activity mActivity;

    /**
     * 设置view的位置
     */
    public void setPosition(final int left, final int top) {
        // left and top are pixel offsets inside the container. For example, (100, 50) puts the
        // view's top-left corner 100 px right of and 50 px below the container's.
        MSDKLog.d( mSeqId, "setPosition left: " + left + " top: " + top);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        mView.setX(left);
                        mView.setY(top);
                        if (mCallback != null) {
                            mCallback.onSetPosition(mSeqId, mViewId, 0, "");
                        }
                    } else {
                        MSDKLog.e( mSeqId, "no view found to set position");
                        if (mCallback != null) {
                            mCallback.onSetPosition(mSeqId, mViewId, 11, "no view found to set position");
                        }
                    }
                }
            });
        } else {
            MSDKLog.e( mSeqId, "no activity found, did you setActivity?");
            if (mCallback != null) {
                mCallback.onSetPosition(mSeqId, mViewId, -1, "no activity found, did you setActivity?");
            }
        }
    }

    /**
     * 设置view的大小
     */
    public void setSize(final int width, final int height) {
        MSDKLog.d( mSeqId, "setSize width: " + width + " height: " + height);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        // Reuses the params set at creation, so the dimensions also accept
                        // MATCH_PARENT (-1) and WRAP_CONTENT (-2). For example, setSize(-1, 600)
                        // fills the container's width at 600 px tall. Setting the params again
                        // makes the view lay itself out anew.
                        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        mView.setLayoutParams(layoutParams);
                        if (mCallback != null) {
                            mCallback.onSetSize(mSeqId, mViewId, 0, "");
                        }
                    } else {
                        MSDKLog.e( mSeqId, "no view found to set size");
                        if (mCallback != null) {
                            mCallback.onSetSize(mSeqId, mViewId, 11, "no view found to set size");
                        }
                    }

                }
            });
        } else {
            MSDKLog.e( mSeqId, "no activity found, did you setActivity?");
            if (mCallback != null) {
                mCallback.onSetSize(mSeqId, mViewId, -1, "no activity found, did you setActivity?");
            }
        }
    }

    /**
     * 加载PXU站点URL内容
     *
     * @param url URL游戏站点
     */
    public void loadUrl(final String url) {
        // Only the missing-view and no-activity cases call onLoadUrl here; a started load reports
        // later through the listener's OnLoadComplete.
        MSDKLog.d( mSeqId, "show with url: " + url);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        mView.LoadUrl(url);
                    } else {
                        MSDKLog.e( mSeqId, "no view found to load url");
                        if (mCallback != null) {
                            mCallback.onLoadUrl(mSeqId, mViewId, 11, "no view found to load url");
                        }
                    }
                }
            });
        } else {
            MSDKLog.e( mSeqId, "no activity found, did you setActivity?");
            if (mCallback != null) {
                mCallback.onLoadUrl(mSeqId, mViewId, -1, "no activity found, did you setActivity?");
            }
        }
    }

    public void setVisibility(final boolean visibility) {
        MSDKLog.d( mSeqId, "set visibility: " + visibility);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        // INVISIBLE keeps the view's place in layout, unlike GONE, so hiding and
                        // showing it does not shift other children.
                        if (visibility) {
                            mView.setVisibility(View.VISIBLE);
                        } else {
                            mView.setVisibility(View.INVISIBLE);
                        }
                        if (mCallback != null) {
                            mCallback.onSetVisibility(mSeqId, mViewId, 0, "");
                        }
                    } else {
                        MSDKLog.e( mSeqId, "no view found to set visibility");
                        if (mCallback != null) {
                            mCallback.onSetVisibility(mSeqId, mViewId, 11, "no view found to set visibility");
                        }
                    }
                }
            });
        } else {
            MSDKLog.e( mSeqId, "no activity found, did you setActivity?");
            if (mCallback != null) {
                mCallback.onSetVisibility(mSeqId, mViewId, -1, "no activity found, did you setActivity?");
            }
        }
    }

    /**
     * Reads mView on the caller's thread without posting. Right after construction, before the
     * creation runnable has run, this returns false.
     */
    public boolean isVisible(){
        return (mView != null && mView.getVisibility() == View.VISIBLE);
    }

    /**
     * 从父节点移除view
     */
    public void remove() {
        // destroyView runs on both branches, so even a failed removal leaves this instance
        // unusable. A successful removal calls no callback here; the only onViewRemoved with code
        // 0 comes from the listener's OnViewDestroy.
        MSDKLog.d( mSeqId, " remove pxview");
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mView != null && mView.getParent() != null) {
                        mContainer.removeView(mView);
                    } else {
                        MSDKLog.e( mSeqId, "no view found to remove");
                        if (mCallback != null) {
                            mCallback.onViewRemoved(mSeqId, mViewId, 11, "no view found to remove");
                        }
                    }
                    destroyView();
                }
            });
        } else {
            MSDKLog.e( mSeqId, "no activity found, did you setActivity?");
            if (mCallback != null) {
                mCallback.onViewRemoved(mSeqId, mViewId, -1, "no activity found, did you setActivity?");
            }
        }
    }

    /**
     * Leaves mViewId unchanged. Afterwards every method finds mView null and, with mCallback null,
     * only logs.
     */
    private void destroyView() {
        MSDKLog.d( mSeqId, "MSDKPxView destroyView");
        this.mActivity = null;
        this.mView = null;
        this.mContainer = null;
        this.mSeqId = null;
        this.mCallback = null;
    }

    /**
     * Keeps its own copies of the ids and callback, so events it still receives after destroyView
     * are reported anyway. It maps engine events onto the callback: OnViewLoaded to onViewAdded,
     * OnViewDestroy to onViewRemoved with 0, OnLoadComplete to onLoadUrl, and OnMessage to
     * onViewMessage with 0.
     */
    class MSDKPxViewInnerListener implements IPxViewListener {
        private JSMSDKPxViewCallback mObserver;
        private String mSeqId;
        private int mViewId;
        MSDKPxViewInnerListener(String seqId, int viewId, JSMSDKPxViewCallback observer) {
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
            // The engine passes message before code; they are reordered into the callback's
            // code-then-message order.
            MSDKLog.d( mSeqId, "MSDKPxView OnLoadComplete code: " + code + " message: " + message);
            if (mObserver != null) {
                mObserver.onLoadUrl(mSeqId, mViewId, code, message);
            }
        }

        @Override
        public void OnInternalError(int internal, String message) {
            // Internal errors are only logged and never reach the callback.
            MSDKLog.d( mSeqId, "MSDKPxView OnInternalError: " + message + " i: " + internal);
        }

        @Override
        public void OnMessage(String message) {
            MSDKLog.d( mSeqId, "MSDKPxView OnMessage: " + message);
            if (mObserver != null) {
                mObserver.onViewMessage(mSeqId, mViewId, 0, message);
            }
        }

        /**
         * The external-page, transform and window hooks are accepted and ignored, and the confirm
         * and prompt hooks below answer null.
         */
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
