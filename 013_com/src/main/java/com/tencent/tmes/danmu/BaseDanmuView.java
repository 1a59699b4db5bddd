/*
 * Abstract base for a scrolling-comment overlay layout that holds the display settings: opacity,
 * text size and display region. Construction reads each setting from preference methods the
 * subclass supplies and converts the stored alpha factor into a 0 to 255 alpha. Subclasses supply
 * sizes and message handling through addMsg, while the lifecycle and gesture methods here do
 * nothing by default.
 */
package com.tencent.tmes.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public abstract class BaseDanmuView extends FrameLayout {

    public static final int SHOW_TYPE_FULL = 0;   //弹幕全屏范围显示
    public static final int SHOW_TYPE_TOP = 1;    //弹幕上半部分显示
    public static final int SHOW_TYPE_BOTTOM = 2; //弹幕下半部分显示

    public static final int ALPHA_MAX = 255;
    public static final int DEFAULT_ALPHA_FACTOR = 179;//默认透明度因子
    protected static final int ALPHA_BASE = 109;       //基准透明度
    protected static final int ALPHA_TOTAL = 364;      //透明度总值

    private static String TAG =BaseDanmuView.class.getSimpleName();
    protected Context mContext;
    protected int mAlpha;
    /**
     * Runs while BaseDanmuView is being built, before a subclass's own fields are assigned, so the
     * override must not depend on them; init later sets the type again through setSizeType.
     */
    protected int mSizeType = getLiveDanmuSizeTypeFromPref();
    protected int mSize;
    protected int mPositionType;
    protected int mAlphaFactor;
    private static final int SWITCH_SIZE = 2;

    public BaseDanmuView(Context context) {
        super(context);
        init(context);
    }

    public BaseDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        mContext = context;

        // Alpha is converted first, then size type, then show type, each from its preference hook;
        // the full-screen type is passed as the default show type.
        mAlpha = calculateAlpha(getLiveDanmuAlphaFromPref());
        setSizeType(getLiveDanmuSizeTypeFromPref());
        setShowType(getLiveDanmuShowTypeFromPref(SHOW_TYPE_FULL));
    }

    /**
     *@param alphaFactor  //(0x00 -- 0xff)
     *@return  //(0x00 -- 0xff)，转换公式为：(alphaFactor + ALPHA_BASE) * ALPHA_MAX / ALPHA_TOTAL
     */
    private int calculateAlpha(int alphaFactor) {
        // Keeps the raw factor for getAlphaFactorPercent. The mapping never drops below 76: factor
        // 0 gives 109*255/364 = 76, the default 179 gives 288*255/364 = 201, and 255 gives 255.
        mAlphaFactor = alphaFactor;
        return (alphaFactor + ALPHA_BASE) * ALPHA_MAX / ALPHA_TOTAL;
    }

    public int getSizeType() {
        return mSizeType;
    }

    public void setSizeType(int sizeType) {
        mSizeType = sizeType;
        mSize = getLiveDanmuSizeByType(sizeType);
    }

    /**
     * An int overload, separate from View's float setAlpha: it only recomputes mAlpha and does not
     * change the view's drawn opacity.
     */
    public void setAlpha(int alpha) {
        mAlpha = calculateAlpha(alpha);
    }

    /**
     *
     * @return (0% -- 100%)
     */
    public int getAlphaFactorPercent() {
        // Reports the raw factor, not the converted alpha, as a percentage of 255, rounded down by
        // integer division: 179 gives 70.
        return mAlphaFactor * 100 / ALPHA_MAX;
    }

    public int getPositionType() {
        return mPositionType;
    }

    public void setShowType(int showType) {
        mPositionType = showType;
    }

    /**
     *支持根据当前充设置变量获取默认弹幕大小，默认优先取用户偏好，若不存在，则使用默认
     */
    protected abstract int getLiveDanmuSizeByType(int sizeType);

    /**
     *支持根据偏好设置变量获取缓存看播放器弹幕大小类型，若缓存变量不存在，则使用默认参数
     */
    protected abstract int getLiveDanmuSizeTypeFromPref();

    /**
     *支持根据偏好设置变量获取缓存看播放器弹幕透明度，若缓存变量不存在，则使用默认透明度
     */
    protected abstract int getLiveDanmuAlphaFromPref();

    /**
     *支持根据偏好设置变量获取缓存看播放器弹幕显示区域范围，若缓存变量不存在，则使用默认大小
     */
    protected abstract int getLiveDanmuShowTypeFromPref(int defaultType);

    public abstract void addMsg(AbsMsgBean bean);

    public void pause() {
    }

    public void resume() {
    }

    public void hide() {
    }

    public void show() {
    }

    public void removeDanmu() {
    }

    public void switchScreen(boolean isFullScreen) {
    }

    public boolean onSingleTapConfirmed(MotionEvent ev) {
        return false;
    }

    public void clear() {

    }

    public void destroy() {

    }

}
