/*
 * A TextureView that hosts one PxSubViewCtrl at a time, built in onSurfaceTextureAvailable at the
 * view's current size. A URL requested before the surface exists is stored and loaded once the
 * controller is built, and is loaded again for every later surface until Close clears it.
 * Visibility changes map to PxResume or PxPause, size changes to PxUpdateSize, and a destroyed
 * surface only pauses the controller. The listener hears OnViewLoaded with 0 when the surface is
 * ready, or with -1 on attach when hardware acceleration is off.
 */
package com.pelronix.embedded.SubView;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelronix.embedded.IPxViewListener;
import com.pelronix.embedded.Native.PxEmbedNative;
import com.pelronix.embedded.PxLog;

@Keep
public class PxSubViewHD extends TextureView implements TextureView.SurfaceTextureListener {
    private IPxViewListener mIPxViewListener;

    /**
     * True from the surface becoming available until it is destroyed; LoadUrl and LoadData decide
     * between deferring and calling the controller on this flag.
     */
    private Boolean mBeViewLoaded;
    /**
     * This flag and mPreLoadUrl hold the last URL given to LoadUrl, which onCreate loads into each
     * new controller; Close clears both.
     */
    private Boolean mBePreUrl;
    private String mPreLoadUrl;
    private Boolean mBeSaveStatus;
    private SurfaceTexture mSurfaceTexture;
    private PxSubViewCtrl mPxViewCtrl;
    /**
     * Passed to the controller's constructor, so SetSyncModule can only change it while no
     * controller exists.
     */
    private boolean mBeAsync;

    public PxSubViewHD(@NonNull Context context) {
        super(context);

        mIPxViewListener = null;
        mBeViewLoaded = false;
        mBePreUrl = false;
        mPreLoadUrl = "";
        mBeSaveStatus = false;
        mSurfaceTexture = null;
        mPxViewCtrl = null;
        mBeAsync = false;

        // The view acts as its own surface listener, so the texture callbacks below create, resize
        // and pause the controller.
        setSurfaceTextureListener(this);
        preCreate();
    }

    public PxSubViewHD(@NonNull Context context, int width, int height) {
        super(context);

        mIPxViewListener = null;
        mBeViewLoaded = false;
        mBePreUrl = false;
        mPreLoadUrl = "";
        mBeSaveStatus = false;
        mSurfaceTexture = null;
        mPxViewCtrl = null;
        mBeAsync = false;

        setSurfaceTextureListener(this);
        // The given size only becomes layout params; the native view takes getWidth() and
        // getHeight() at the time the surface appears.
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        preCreate();
    }

    public PxSubViewHD(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mIPxViewListener = null;
        mBeViewLoaded = false;
        mBePreUrl = false;
        mPreLoadUrl = "";
        mBeSaveStatus = false;
        mSurfaceTexture = null;
        mPxViewCtrl = null;
        mBeAsync = false;

        setSurfaceTextureListener(this);
        preCreate();
    }

    public PxSubViewHD(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mIPxViewListener = null;
        mBeViewLoaded = false;
        mBePreUrl = false;
        mPreLoadUrl = "";
        mBeSaveStatus = false;
        mSurfaceTexture = null;
        mPxViewCtrl = null;
        mBeAsync = false;

        setSurfaceTextureListener(this);
        preCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PxSubViewHD(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mIPxViewListener = null;
        mBeViewLoaded = false;
        mBePreUrl = false;
        mPreLoadUrl = "";
        mBeSaveStatus = false;
        mSurfaceTexture = null;
        mPxViewCtrl = null;
        mBeAsync = false;

        setSurfaceTextureListener(this);
        preCreate();
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);

        mBeSaveStatus = true;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchRestoreInstanceState(container);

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
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // TextureView needs hardware acceleration to get a surface. The listener has to be set
        // before attach to receive this -1 result.
        if (!isHardwareAccelerated()) {
            PxLog.Error("PxSubViewHD Create error do not open HardwareAccelerated,please check to open HardwareAccelerated");
            if (mIPxViewListener != null) {
                mIPxViewListener.OnViewLoaded(-1, "HardwareAccelerated not open");
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A VISIBLE change resumes the controller, and every other state pauses it; nothing
        // happens until a controller exists.
        if (visibility == VISIBLE) {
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
        // onSizeUpdate ignores these values and reads getWidth() and getHeight() again.
        onSizeUpdate(w, h, oldw, oldh);
    }

    /////TextureListener
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // onCreate runs before mBeViewLoaded is set and before OnViewLoaded fires, so a LoadUrl
        // call made from that callback finds a controller.
        mSurfaceTexture = surface;
        onCreate();

        mBeViewLoaded = true;
        if (mIPxViewListener != null) {
            mIPxViewListener.OnViewLoaded(0, "success");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The values passed here are not used; onSizeUpdate reads the view's own size.
        onSizeUpdate(width, height, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        onDestroy();
        // Returning false keeps the SurfaceTexture from being released here. The native view is
        // only paused, and the controller is kept until a new surface replaces it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // The stored texture is refreshed only after a controller has been built.
        if(mPxViewCtrl != null)
        {
            mSurfaceTexture = surface;
        }
    }

    private void preCreate() {
        // 设置系统背景为透明
        setOpaque(false);
    }

    private void onCreate() {
        // A controller is built for each new surface. One built for an earlier surface is
        // destroyed first, and the new one loads the stored URL again.
        if (mPxViewCtrl != null) {
            mPxViewCtrl.PxDestroy();
            mPxViewCtrl = null;
        }
        if (mPxViewCtrl == null) {
            Surface surface = null;
            if(mSurfaceTexture != null){
                // When no texture is stored, the controller is given a null surface.
                surface = new Surface(mSurfaceTexture);
            }
            // Sizes of 0 before layout are raised to 10 by the controller. The scale is fixed at
            // 1.0 and no draw listener is given.
            mPxViewCtrl = new PxSubViewCtrl(mIPxViewListener, null, surface, getWidth(), getHeight(), 1.0f, mBeAsync);
            if (mBePreUrl) {
                // Only a failed replay is reported, through OnLoadComplete with -2; a successful
                // replay sends nothing from here.
                if (mPxViewCtrl.PxLoadUrl(mPreLoadUrl) != 0) {
                    if (mIPxViewListener != null) {
                        mIPxViewListener.OnLoadComplete(mPreLoadUrl, -2);
                    }
                }
            }
        }

          final PxSubViewHD pxView = this;

            // The touch listener is attached again every time onCreate runs.
            this.setOnTouchListener(new OnTouchListener()  {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The event goes to the private onTouch below, not to View.onTouchEvent.
                    return pxView.onTouch(event);
                }
            });
    }

    private void onResume() {
        if (mPxViewCtrl != null) {
            mPxViewCtrl.PxResume();
            // The save flag is cleared only when a controller exists to resume.
            mBeSaveStatus = false;
        }
    }

    private void onSizeUpdate(int w, int h, int oldw, int oldh) {
        if (mPxViewCtrl != null) {
            mPxViewCtrl.PxUpdateSize(getWidth(), getHeight());
        }
    }

    private void onPause() {
        if (mPxViewCtrl != null) {
            mPxViewCtrl.PxPause();
        }
    }

    private void onDestroy() {
        if (mPxViewCtrl != null) {
            // Clearing mBeViewLoaded makes LoadUrl store the URL until the next surface, and makes
            // LoadData refuse.
            mPxViewCtrl.PxPause();
        }
        mBeViewLoaded = false;
    }

    /**
     * Without a controller this returns true, so events are still consumed.
     */
    private boolean onTouch(MotionEvent event) {
        if (mPxViewCtrl != null) {
            return mPxViewCtrl.PxTouchEvent(event);
        }
        return true;
    }

    /**
     * <b>功能描述：</b>获取PiXui引擎Id值
     *
     * @return int
     **/
    public int GetPxViewId() {
        // Returns 0 before the first surface, and also after the controller's PxDestroy has reset
        // its id.
        if (mPxViewCtrl != null) {
            return mPxViewCtrl.GetPxViewId();
        }
        return 0;
    }

    /**
     * <b>功能描述：</b>设置触摸事件类型
     *
     * @param bUseTouch 触摸事件类型
     * @return returns 操作结果
     **/
    public boolean SetTouchType(boolean bUseTouch) {
        // Only works once a controller exists; before that it returns false and the setting is
        // lost. Each new controller built by onCreate starts with touch off again.
        if (mPxViewCtrl != null) {
            mPxViewCtrl.SetUseTouch(bUseTouch);
            return true;
        }
        return false;
    }

    /**
     * <b>功能描述：</b>设置监听接口
     *
     * @param iPxViewListener 监听接口
     **/
    public void SetPxViewListener(IPxViewListener iPxViewListener) {
        mIPxViewListener = iPxViewListener;
    }

    /**
     * <b>功能描述：</b>设置同步异步模式
     *
     * @param bAsync 是否异步
     * @return returns 设置结果
     **/
    public boolean SetSyncModule(boolean bAsync) {
        // Returns false once a controller exists, because its async mode was fixed when it was
        // built.
        if (mPxViewCtrl == null) {
            mBeAsync = bAsync;
            return true;
        } else {
            return false;
        }
    }

    /**
     * <b>功能描述：</b>加载PiXui地址
     *
     * @param szUrl PiXui地址
     * @return returns 加载结果
     **/
    public int LoadUrl(String szUrl) {
        // Returns 1 when the load is deferred, -1 when the view is loaded but has no controller,
        // and otherwise the controller's code (0 on success). The URL is stored even if loading it
        // fails, so the next surface tries it again.
        int retVal = 1;

        if (mBeViewLoaded) {
            if (mPxViewCtrl != null) {
                mBePreUrl = true;
                mPreLoadUrl = szUrl;
                retVal = mPxViewCtrl.PxLoadUrl(szUrl);
            } else {
                retVal = -1;
                PxLog.Error("PxSubViewHD LoadUrl Error not init");
            }
        } else {
            mBePreUrl = true;
            mPreLoadUrl = szUrl;
            PxLog.Warn("PxSubViewHD wait OnCreate in Layout");
        }

        return retVal;
    }

    /**
     * <b>功能描述：</b>加载PiXui数据
     *
     * @param data    数据
     * @param szUrl PiXui地址
     * @return returns 加载结果
     **/
    public int LoadData(byte[] data, String szUrl) {
        // Data is never stored: before the surface is ready this returns 1 and the data is
        // dropped.
        int retVal = 1;

        if (mBeViewLoaded) {
            if (mPxViewCtrl != null) {
                retVal = mPxViewCtrl.PxLoadData(data, szUrl);
            } else {
                retVal = -1;
                PxLog.Error("PxSubViewHD LoadData Error not init");
            }
        } else {
            PxLog.Error("PxSubViewHD  LoadData not load");
        }

        return retVal;
    }

    /**
     * <b>功能描述：</b>发送消息
     *
     * @param msg 消息字符串
     * @param p1  消息参数
     * @return int
     **/
    public int SendMessage(String msg, int p1) {
        // Unlike LoadUrl this does not look at mBeViewLoaded, so messages still reach a controller
        // whose surface has been destroyed.
        if (mPxViewCtrl != null) {
            return mPxViewCtrl.PxSendMessage(msg, p1);
        } else {
            PxLog.Error("PxSubViewHD PageSendMsg Error not init");
            return -1;
        }
    }

    /**
     * <b>功能描述：</b>关闭PiXui引擎
     *
     * @return returns Close结果
     **/
    public int Close() {
        // The thread is checked here, before the stored URL is cleared, so a call from another
        // thread leaves that URL in place.
        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewHD Close must cal InMainThread");
            return -2;
        }

        // With the stored URL cleared, a new surface builds a controller that loads nothing.
        // PxClose keeps the controller and its native id.
        mBePreUrl = false;
        mPreLoadUrl = "";

        if (mPxViewCtrl != null) {
            int retVal = mPxViewCtrl.PxClose();
            if (retVal != 0) {
                PxLog.Error("PxSubViewHD Close Error ret:" + retVal);
            }
            return retVal;
        } else {
            PxLog.Error("PxSubViewHD Close Error not init");
            return -1;
        }
    }
}
