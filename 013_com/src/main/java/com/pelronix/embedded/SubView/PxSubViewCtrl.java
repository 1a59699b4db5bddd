/*
 * Every method here forwards to PxEmbedNative using the one native view id that the constructor
 * gets from ViewCreate. PxDestroy sets that id back to 0 once the native side reports success, so
 * any later call fails the id check. Touch input goes one of two ways, chosen by the flag
 * SetUseTouch sets: as touch events that follow the pointer causing the action, or as mouse events
 * that only use pointer 0. Load, message, close and destroy return the native code; 0 counts as
 * success.
 */
package com.pelronix.embedded.SubView;

import android.view.MotionEvent;
import android.view.Surface;

import com.pelronix.embedded.IPxViewListener;
import com.pelronix.embedded.Native.PxEmbedNative;
import com.pelronix.embedded.PxLog;

/**
 * Wraps one native PelroNix view id. Every call except GetPxViewId and SetUseTouch checks for the
 * main thread first, then checks that the id is positive. A failed check is logged and returned as
 * a code; no exception is thrown.
 */
public class PxSubViewCtrl {

    /**
     <b>功能描述：</b>触摸事件类型 按下
     */
    public static final int ETouchBegin = 0;
    /**
     <b>功能描述：</b>触摸事件类型 移动
     */
    public static final int ETouchMoved = 1;
    /**
     <b>功能描述：</b>触摸事件类型 停止
     */
    public static final int ETouchStationary = 2;
    /**
     <b>功能描述：</b>触摸事件类型 结束
     */
    public static final int ETouchEnded = 3;
    /**
     <b>功能描述：</b>触摸事件类型 取消
     */
    public static final int ETouchCancel = 4;
    // PelroNix Runtime ID
    private int mPxNativeViewId = 0;
    private boolean mBePause = false;
    /**
     * Starts false, so PxTouchEvent sends mouse events until SetUseTouch(true) is called.
     */
    private boolean mBeUseTouch = false;

    /**
     * Sizes of zero or less become 10, so a view that has not been laid out yet (getWidth() is 0)
     * still gets a 10x10 native view. A failed create leaves an id of zero or less, which is only
     * logged, so the object is still built and later calls fail their id check.
     */
    public PxSubViewCtrl(IPxViewListener iPxViewListener, IPxViewDrawListener iPxViewDrawListener, Surface surface, int width, int height, float scale, boolean bAsync) {
        if (width <= 0) {
            width = 10;
        }

        if (height <= 0) {
            height = 10;
        }

        mPxNativeViewId = PxEmbedNative.ViewCreate(iPxViewListener, iPxViewDrawListener, surface, width, height, scale, bAsync);

        if (mPxNativeViewId <= 0) {
            PxLog.Error("PxSubViewCtrl PxEmbedNative ViewCreate error mPxNativeViewId:" + mPxNativeViewId);
        } else {
            PxLog.Debug("PxSubViewCtrl PxUpdateSize ViewCreate:" + mPxNativeViewId + " surface:" + surface + " Width:" + width + " Height:" + height + " scale:" + scale + " bAsync:" + bAsync);
        }

    }

    /**
     * <b>功能描述：</b>获取PiXui引擎Id值
     *
     * @return int
     **/
    public int GetPxViewId() {
        return mPxNativeViewId;
    }

    /**
     * <b>功能描述：</b>加载PiXui地址
     *
     * @param szUrl PiXui地址
     * @return returns 加载结果
     **/
    public int PxLoadUrl(String szUrl) {
        // Returns -2 off the main thread, -1 when there is no valid id, and otherwise the
        // ViewLoadUrl result, where any non-zero value is logged as an error.
        int retVal = -1;

        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewCtrl PxLoadUrl must cal InMainThread");
            return -2;
        }

        if (mPxNativeViewId > 0) {
            retVal = PxEmbedNative.ViewLoadUrl(mPxNativeViewId, szUrl);
            if (retVal != 0) {
                PxLog.Error("PxSubViewCtrl PxLoadUrl Error ret:" + retVal);
            }
        } else {
            PxLog.Error("PxSubViewCtrl PxLoadUrl Error not init");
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
    public int PxLoadData(byte[] data, String szUrl) {
        // Uses the same return codes as PxLoadUrl: -2 wrong thread, -1 no id, else the native
        // result.
        int retVal = -1;

        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewCtrl PxLoadData must cal InMainThread");
            return -2;
        }

        if (mPxNativeViewId > 0) {
            retVal = PxEmbedNative.ViewLoadData(mPxNativeViewId, data, szUrl);
            if (retVal != 0) {
                PxLog.Error("PxSubViewCtrl PxLoadData Error ret:" + retVal);
            }
        } else {
            PxLog.Error("PxSubViewCtrl PxLoadData Error not init");
        }

        return retVal;
    }

    /**
     * Takes effect on the next PxTouchEvent call; no thread or id check is made here.
     */
    public void SetUseTouch(boolean bUseTouch) {
        mBeUseTouch = bUseTouch;
    }

    /**
     * <b>功能描述：</b>屏幕事件发送到渲染层
     *
     * @param event 触屏事件
     * @return boolean
     **/
    public boolean PxTouchEvent(MotionEvent event) {
        // False is returned off the main thread, when the id is not positive, or when the
        // MotionEvent throws IllegalArgumentException; otherwise the native result is returned.
        boolean bRetVal = false;

        try {
            if (!PxEmbedNative.IsInMainThread()) {
                PxLog.Error("PxSubViewCtrl PxTouchEvent must cal InMainThread");
                return bRetVal;
            }

            if (mBeUseTouch) {
                // PointIndex is the index of the pointer that caused this action. The masked
                // action is matched below, so a secondary pointer going down or up is reported
                // as ETouchBegin or ETouchEnded.
                int PointIndex = event.getActionIndex();
                int nPointId = event.getPointerId(PointIndex);
                // getX and getY are called with the pointer index. An IllegalArgumentException
                // is caught below and false is returned.
                int PosX = (int) event.getX(PointIndex);
                int PosY = (int) event.getY(PointIndex);
                // ETouchStationary is never produced; every action that no case below names is
                // reported as ETouchBegin.
                int EventSink = ETouchBegin;

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        EventSink = ETouchBegin;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        EventSink = ETouchEnded;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        EventSink = ETouchMoved;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        EventSink = ETouchCancel;
                        break;
                    default:
                        EventSink = ETouchBegin;
                        break;
                }

                if (mPxNativeViewId > 0) {
                    // Coordinates are cast to int, so fractional positions are cut off, and the
                    // pointer index goes with the mapped event type.
                    bRetVal = PxEmbedNative.ViewTouchEvent(mPxNativeViewId, PosX, PosY, PointIndex, EventSink);
                } else {
                    PxLog.Error("PxSubViewCtrl PxTouchEvent error mPxNativeViewId:" + mPxNativeViewId);
                }
            } else {
                // Only pointer 0 is read, and the unmasked action is matched. A second finger
                // going down at index 1 gives ACTION_POINTER_DOWN with index bits set (0x105),
                // which matches no case, so bIsDown is false.
                int nPointId = event.getPointerId(0);
                int PosX = (int) event.getX(0);
                int PosY = (int) event.getY(0);

                boolean bIsDown = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        bIsDown = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        bIsDown = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        bIsDown = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        bIsDown = false;
                        break;
                    default:
                        bIsDown = false;
                        break;
                }

                if (mPxNativeViewId > 0) {
                    // bIsDown is true for down and move; up, cancel and any other action send it
                    // as false.
                    bRetVal = PxEmbedNative.ViewMouseEvent(mPxNativeViewId, PosX, PosY, 0, 0, 1, bIsDown);
                } else {
                    PxLog.Error("PxSubViewCtrl PxTouchEvent error mPxNativeViewId:" + mPxNativeViewId);
                }
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return bRetVal;
    }

    /**
     * <b>功能描述：</b>发送消息
     *
     * @param msg 消息字符串
     * @param p1  消息参数1
     * @return returns Send结果
     **/
    public int PxSendMessage(String msg, int p1) {
        // Returns -2 off the main thread, -1 without a valid id, and otherwise the ViewSendMessage
        // result, logging any non-zero value.
        int retVal = -1;

        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewCtrl PxSendMessage must cal InMainThread");
            return -2;
        }

        if (mPxNativeViewId > 0) {
            retVal = PxEmbedNative.ViewSendMessage(mPxNativeViewId, msg, p1);

            if (retVal != 0) {
                PxLog.Error("PxSubViewCtrl PxSendMessage Error ret:" + retVal);
            }
        } else {
            PxLog.Error("PxSubViewCtrl PxSendMessage Error not init");
        }

        return retVal;
    }

    /**
     * <b>功能描述：</b>窗口大小发生改变
     *
     * @param width  宽度
     * @param height 高度
     **/
    public void PxUpdateSize(int width, int height) {
        // Unlike the constructor, this does not clamp to a minimum size, so zero or negative sizes
        // go to ViewUpdateSize as given. It returns nothing, so a failure shows only in the log.
        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewCtrl PxUpdateSize must cal InMainThread");
            return;
        }

        PxLog.Debug("PxSubViewCtrl PxUpdateSize mPxNativeViewId:" + mPxNativeViewId + " Width:" + width + " Height:" + height);

        if (mPxNativeViewId > 0) {
            PxEmbedNative.ViewUpdateSize(mPxNativeViewId, width, height);
        } else {
            PxLog.Error("PxSubViewCtrl PxUpdateSize error mPxNativeViewId:" + mPxNativeViewId);
        }
    }

    /**
     * <b>功能描述：</b>应用继续
     **/
    public void PxResume() {
        // Nothing is logged when the id is not positive, and the native result is not passed back
        // to the caller.
        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewCtrl PxTouchEvent must cal InMainThread");
            return;
        }

        if (mPxNativeViewId > 0) {
            PxEmbedNative.ViewResume(mPxNativeViewId);
        }
    }

    /**
     * <b>功能描述：</b>应用暂停
     **/
    public void PxPause() {
        // As with PxResume, a missing id is passed over silently and no result is returned.
        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewCtrl PxTouchEvent must cal InMainThread");
            return;
        }

        if (mPxNativeViewId > 0) {
            PxEmbedNative.ViewPause(mPxNativeViewId);
        }
    }

    /**
     * <b>功能描述：</b>关闭PiXui应用
     *
     * @return returns Close结果
     **/
    public int PxClose() {
        // Returns -1 for both the wrong thread and a missing id, where the load and message
        // methods use -2 for the thread case. The id is not cleared here, so PxDestroy can still
        // run afterwards.
        int retVal = 0;

        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewCtrl PxClose must cal InMainThread");
            return -1;
        }

        if (mPxNativeViewId > 0) {
            retVal = PxEmbedNative.ViewClose(mPxNativeViewId);
        } else {
            retVal = -1;
            PxLog.Error("PxSubViewCtrl PxClose error mPxNativeViewId:" + mPxNativeViewId);
        }

        return retVal;
    }

    /**
     * <b>功能描述：</b>销毁PiXui引擎
     *
     * @return returns Destroy结果
     **/
    public int PxDestroy() {
        // The id is reset only when ViewDestroy returns 0. On any other code the id is kept, so a
        // later PxDestroy can try again, and calls made meanwhile still reach the native view.
        int retVal = 0;

        if (!PxEmbedNative.IsInMainThread()) {
            PxLog.Error("PxSubViewCtrl PxDestroy must cal InMainThread");
            return -1;
        }

        if (mPxNativeViewId > 0) {
            retVal = PxEmbedNative.ViewDestroy(mPxNativeViewId);

            if (retVal == 0) {
                mPxNativeViewId = 0;
            }

        } else {
            retVal = -1;
            PxLog.Error("PxSubViewCtrl PxDestroy error mPxNativeViewId:" + mPxNativeViewId);
        }

        return retVal;
    }

}
