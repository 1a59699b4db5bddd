/*
 * Hosts a single rendering child inside a FrameLayout and forwards its public calls to it.
 * InitPxView must run first: it creates either a canvas-drawn child or a PxSubViewHD that fills
 * this view, then hands over the async setting. Every later call checks the canvas child before
 * the HD child. Before initialisation, each call logs an error and returns 0, false or -1. Each
 * constructor initialises PxInputSystem with the view's context.
 */
package com.pelronix.embedded;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelronix.embedded.SubView.PxSubViewCanvas;
import com.pelronix.embedded.SubView.PxSubViewHD;

public class PxView extends FrameLayout {

    private PxSubViewCanvas mPxSubViewCanvas = null;
    private PxSubViewHD mPxSubViewHD = null;

    private boolean mBeCoreAsync = false;

    public PxView(@NonNull Context context) {
        super(context);
        PxInputSystem.Init(context);
    }

    public PxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        PxInputSystem.Init(context);
    }

    public PxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PxInputSystem.Init(context);
    }

    @RequiresApi(api = 21)
    public PxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        PxInputSystem.Init(context);
    }

    /**
     * Adds one child per call. If the method runs more than once, the forwarders below still
     * consult the canvas child before the HD one.
     */
    public void InitPxView(boolean beCanvas,boolean beCoreAsync) {

        if (beCanvas)
        {
            mPxSubViewCanvas = new PxSubViewCanvas(getContext());

            LinearLayout.LayoutParams FParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mPxSubViewCanvas.setLayoutParams(FParams);
            this.addView(mPxSubViewCanvas);
            // A canvas child stores this setting only while its controller does not yet exist;
            // once the controller exists, it returns false instead.
            mPxSubViewCanvas.SetSyncModule(beCoreAsync);
        }
        else
        {
            //非canvas模式：开启硬件加速时创建PxSubViewHD，否则回退到canvas
            // Before attach the window's acceleration is unknown; PxSubViewHD reports it on attach.
            if(isHardwareAccelerated() || !isAttachedToWindow())
            {
                // Before attachment this branch is taken whatever the acceleration state, so a
                // view initialised early always gets the HD child.
                mPxSubViewHD = new PxSubViewHD(getContext());

                LinearLayout.LayoutParams FParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mPxSubViewHD.setLayoutParams(FParams);
                this.addView(mPxSubViewHD);
                mPxSubViewHD.SetSyncModule(beCoreAsync);
            }else
            {
                // Fallback path: an attached view without hardware acceleration gets a canvas
                // child built with the same settings.
                PxLog.Error("PxViewHD Create error do not open HardwareAccelerated,please check to open HardwareAccelerated");
                mPxSubViewCanvas = new PxSubViewCanvas(getContext());

                LinearLayout.LayoutParams FParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mPxSubViewCanvas.setLayoutParams(FParams);
                this.addView(mPxSubViewCanvas);
                mPxSubViewCanvas.SetSyncModule(beCoreAsync);
            }

        }
    }

    /**
     * Returns 0 before InitPxView. A canvas child also returns 0 until it has been attached and
     * has built its controller.
     */
    public int GetPxViewId()
    {
        if (mPxSubViewCanvas != null)
        {
            return mPxSubViewCanvas.GetPxViewId();
        }
        else if (mPxSubViewHD != null)
        {
            return mPxSubViewHD.GetPxViewId();
        }
        PxLog.Error("PxView need InitPxView first");
        return 0;
    }

    public void SetPxViewListener(IPxViewListener listener)
    {
        if (mPxSubViewCanvas != null)
        {
            mPxSubViewCanvas.SetPxViewListener(listener);
        }
        else if (mPxSubViewHD != null)
        {
            mPxSubViewHD.SetPxViewListener(listener);
        }
        else
        {
            PxLog.Error("PxView need InitPxView first");
        }
    }

    /**
     * Returns false before InitPxView. A canvas child also returns false until it is attached, and
     * the setting is not kept for later.
     */
    public boolean SetTouchType(boolean beUseTouch)
    {
        if (mPxSubViewCanvas != null)
        {
            return mPxSubViewCanvas.SetTouchType(beUseTouch);
        }
        else if (mPxSubViewHD != null)
        {
            return mPxSubViewHD.SetTouchType(beUseTouch);
        }
        else
        {
            PxLog.Error("PxView need InitPxView first");

        }
        return false;
    }

    //需在子视图附加到窗口之前调用才生效
    public boolean SetSyncModule(boolean beSync)
    {
        if (mPxSubViewCanvas != null)
        {
            return mPxSubViewCanvas.SetSyncModule(beSync);
        }
        else if (mPxSubViewHD != null)
        {
            return mPxSubViewHD.SetSyncModule(beSync);
        }
        else
        {
            PxLog.Error("PxView need InitPxView first");
        }

        return false;
    }

    /**
     * Returns -1 before InitPxView. Otherwise it returns the child's code; a canvas child returns
     * 1 when it defers the URL until attach, and loads it at that point.
     */
    public int LoadUrl(String strPath)
    {
        if (mPxSubViewCanvas != null)
        {
            return mPxSubViewCanvas.LoadUrl(strPath);
        }
        else if (mPxSubViewHD != null)
        {
            return mPxSubViewHD.LoadUrl(strPath);
        }
        else
        {
            PxLog.Error("PxView need InitPxView first");
        }
        return -1;
    }

    /**
     * Data is not deferred the way URLs are: a canvas child that is not yet attached returns 1 and
     * drops the data.
     */
    public int LoadData(byte[] source, String url)
    {
        if (mPxSubViewCanvas != null)
        {
            return mPxSubViewCanvas.LoadData(source, url);
        }
        else if (mPxSubViewHD != null)
        {
            return mPxSubViewHD.LoadData(source, url);
        }
        else
        {
            PxLog.Error("PxView need InitPxView first");
        }
        return -1;
    }

    /**
     * Returns -1 before InitPxView, and a canvas child also returns -1 before its controller
     * exists.
     */
    public int SendMessage(String strMessage,int nLength) {
        if (mPxSubViewCanvas != null)
        {
            return mPxSubViewCanvas.SendMessage(strMessage, nLength);
        }
        else if (mPxSubViewHD != null)
        {
            return mPxSubViewHD.SendMessage(strMessage, nLength);
        }
        else
        {
            PxLog.Error("PxView need InitPxView first");
        }

        return -1;
    }

    /**
     * For a canvas child, any deferred URL is cleared even when the close fails. Only a successful
     * close frees the drawn content.
     */
    public int Close()
    {
        if (mPxSubViewCanvas != null)
        {
            return mPxSubViewCanvas.Close();
        }
        else if (mPxSubViewHD != null)
        {
            return mPxSubViewHD.Close();
        }
        else
        {
            PxLog.Error("PxView need InitPxView first");
        }

        return -1;
    }
}
