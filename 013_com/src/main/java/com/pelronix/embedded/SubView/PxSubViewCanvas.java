/*
 * Custom View that ties a PxSubViewCtrl to the Android view lifecycle and draws through a
 * PxCanvas. Attaching to a window creates the canvas and the controller, loads any URL requested
 * earlier, hooks layout and touch, notifies the listener and resumes the controller. Detaching
 * destroys the controller unless a state save is pending. Visibility changes pause or resume it,
 * and size or layout changes push the new size. onDraw hands drawing to PxCanvas, which asks for a
 * redraw through invalidate. The public methods act on the controller and mostly log an error and
 * fail until it exists.
 */
package com.pelronix.embedded.SubView;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelronix.embedded.IPxViewListener;
import com.pelronix.embedded.PxLog;
import com.pelronix.embedded.SubView.Canvas.IPxCanvasUpdateListener;
import com.pelronix.embedded.SubView.Canvas.PxCanvas;

@Keep
public class PxSubViewCanvas extends View {

    private IPxViewListener mIPxViewListener = null;
    /**
     * Set when onCreate finishes and cleared by onDestroy. LoadUrl and LoadData use it to tell
     * "not yet attached" apart from "attached".
     */
    private Boolean mBeViewLoaded = false;

    /**
     * Holds the last requested URL. It stays set after loading, so a re-attach after a destroy
     * loads the URL again; only Close clears it.
     */
    private Boolean mBePreUrl = false;
    private String mPreLoadUrl = "";

    private PxCanvas mPxCanvas = null;

    /**
     * True between a state save and the next restore, screen-on or resume. While set, a detach keeps the
     * controller alive.
     */
    private Boolean mBeSaveStatus = false;
    private PxSubViewCtrl mPxViewCtrl = null;
    /**
     * Read once, when the controller is built; SetSyncModule can change it only before that point.
     */
    private boolean mBeAsync = false;

    public PxSubViewCanvas(Context context) {
        super(context);

    }

    public PxSubViewCanvas(Context context, int defStyleAttr, int defStyleRes) {
        super(context);

    }

    public PxSubViewCanvas(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public PxSubViewCanvas(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @RequiresApi(api = 21)
    public PxSubViewCanvas(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);
        mBeSaveStatus = true;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchRestoreInstanceState(container);
        // Redraws so the kept content shows again once state is restored.
        this.invalidate();
        mBeSaveStatus = false;
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        if (screenState == View.SCREEN_STATE_ON) {
            mBeSaveStatus = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After a save with no restore, resume or screen-on, a detach keeps the native side alive.
        // Otherwise the controller is destroyed and the canvas freed.
        if (!mBeSaveStatus) {
            onDestroy();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onCreate skips any part that already exists, so a re-attach after a save reuses the same
        // controller. onResume then clears the save flag and resumes that controller.
        onCreate();
        onResume();

        this.invalidate();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback and onVisibilityAggregated can both fire for the same change, so the
        // controller may receive PxResume or PxPause twice in a row.
        if (visibility == View.VISIBLE) {
            onResume();
        } else {
            onPause();
        }

    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onSizeUpdate(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onCreate has built the canvas.
        if (null != mPxCanvas) {
            mPxCanvas.OnDraw(canvas);
        }

    }

    /**
     * The canvas is created once and kept across destroys, which only empty it through FreeAll.
     * The controller, by contrast, is rebuilt on each attach that follows a destroy.
     */
    private void onCreate() {
        if (null == mPxCanvas) {
            mPxCanvas = new PxCanvas(new IPxCanvasUpdateListener() {
                @Override
                public void OnNeedUpdate() {
                    PxSubViewCanvas.this.invalidate();
                }
            });
        }

        if (null == mPxViewCtrl) {
            final PxSubViewCanvas canvasView = this;
            // Width and height may still be 0 at attach; the size callbacks send the real size
            // once layout runs. The scale is fixed at 1.0, and the listener is passed in as it
            // stands now, so SetPxViewListener must run before attach for the controller to
            // receive it.
            mPxViewCtrl = new PxSubViewCtrl(mIPxViewListener, mPxCanvas, null, getWidth(), getHeight(), 1.0f, this.mBeAsync);

            if (mBePreUrl) {
                // A non-zero result from loading the queued URL is reported to the listener as
                // OnLoadComplete with code -2.
                if (0 != mPxViewCtrl.PxLoadUrl(mPreLoadUrl)) {
                    if (null != mIPxViewListener) {
                        mIPxViewListener.OnLoadComplete(mPreLoadUrl, -2);
                    }
                }
            }
            mBeViewLoaded = true;

            this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    canvasView.onLayoutView();
                }
            });

            this.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return canvasView.onTouch(motionEvent);
                }
            });

            // OnViewLoaded is sent only here, when the controller is created, so a listener set
            // later never receives it.
            if (null != mIPxViewListener) {
                mIPxViewListener.OnViewLoaded(0, "success");
            }
        }
    }

    private void onResume() {
        // Clears the save flag so that a later detach destroys the controller as usual.
        mBeSaveStatus = false;
        if (null != mPxViewCtrl) {
            mPxViewCtrl.PxResume();
        }
    }

    public void onLayoutView() {
        if (null != mPxViewCtrl) {
            mPxViewCtrl.PxUpdateSize(this.getWidth(), this.getHeight());
        }
    }

    private void onSizeUpdate(int w, int h, int oldw, int oldh) {
        if (null != mPxViewCtrl) {
            mPxViewCtrl.PxUpdateSize(w, h);
        }
    }

    private void onPause() {
        if (null != mPxViewCtrl) {
            mPxViewCtrl.PxPause();
        }
    }

    private void onDestroy() {
        if (null != mPxViewCtrl) {
            mPxViewCtrl.PxDestroy();
            // Set to null so the next attach builds a fresh controller.
            mPxViewCtrl = null;
        }

        if (null != mPxCanvas) {
            mPxCanvas.FreeAll();

        }
        mBeViewLoaded = false;
    }

    private boolean onTouch(MotionEvent event) {
        if (null != mPxViewCtrl) {
            return mPxViewCtrl.PxTouchEvent(event);
        }
        // With no controller, the event is still reported as consumed.
        return true;
    }

    public int GetPxViewId()
    {
        if (null != mPxViewCtrl)
        {
            return mPxViewCtrl.GetPxViewId();
        }
        return 0;
    }

    public void SetPxViewListener(IPxViewListener listener)
    {
        mIPxViewListener = listener;

    }

    /**
     * Returns false and stores nothing before the controller exists.
     */
    public boolean SetTouchType(boolean beUseTouch)
    {
        if (null != mPxViewCtrl)
        {
            mPxViewCtrl.SetUseTouch(beUseTouch);
            return true;
        }
        return false;
    }

    /**
     * Example: called before attach, it returns true and the new controller uses the value. Called
     * after attach, it returns false and the current mode stays.
     */
    public boolean SetSyncModule(boolean beSync)
    {
        if (null == mPxViewCtrl)
        {
            mBeAsync = beSync;
            return true;
        }
        return false;
    }

    /**
     * Returns 1 when the URL is only queued because the view is not attached; onCreate loads it
     * later. When attached, the URL is also remembered for reloads, and the controller's code is
     * returned.
     */
    public int LoadUrl(String strPath) {
        int nRet = 1;
        if (mBeViewLoaded) {
            if (null != mPxViewCtrl) {
                mBePreUrl = true;
                mPreLoadUrl = strPath;
                nRet = mPxViewCtrl.PxLoadUrl(strPath);
            } else {
                nRet = -1;
                PxLog.Error("PxSubViewCanvas LoadUrl Error not init");
            }
        } else {
            mBePreUrl = true;
            mPreLoadUrl = strPath;
            PxLog.Warn("PxSubViewCanvas wait OnCreate in Layout");
        }

        return nRet;
    }

    /**
     * Unlike LoadUrl, nothing is queued: before attach this returns 1 and the data is dropped.
     */
    public int LoadData(byte[] source, String baseUrl) {
        int nRet = 0;
        if (!mBeViewLoaded) {
            nRet = 1;
            PxLog.Error("PxSubViewCanvas  LoadData not load");
        } else {
            if (null != mPxViewCtrl) {
                nRet = mPxViewCtrl.PxLoadData(source, baseUrl);
            } else {
                nRet = -1;
                PxLog.Error("PxSubViewCanvas LoadData Error not init");
            }
        }

        return nRet;
    }

    /**
     * Returns -1 when no controller exists.
     */
    public int SendMessage(String strMessage,int nLength) {
        int nRet = -1;
        if (null != mPxViewCtrl) {
            nRet = mPxViewCtrl.PxSendMessage(strMessage,nLength);
        } else {
            PxLog.Error("PxSubViewCanvas PageSendMsg Error not init");
        }

        return nRet;
    }

    public int Close() {
        int nRet = -1;
        // The pending URL is cleared first, even when the close then fails, so no later attach
        // reloads it.
        mBePreUrl = false;
        mPreLoadUrl = "";
        if (null != mPxViewCtrl) {
            nRet = mPxViewCtrl.PxClose();
            if(0 != nRet)
            {
                PxLog.Error("PxSubViewCanvas Close Error ret:" + nRet);
            }else
            {
                // Drawn content is freed and a redraw requested only when the close returns 0,
                // which removes the last frame from the screen.
                if (null != mPxCanvas) {
                    mPxCanvas.FreeAll();
                }
                this.invalidate();
            }
        } else {
            PxLog.Error("PxSubViewCanvas Close Error not init");
        }

        return nRet;
    }

}
