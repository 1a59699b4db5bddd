/*
 * A single scrolling comment, drawn as a one-line TextView and built for reuse. setData calls
 * reset, then applies text, style, padding and background from a DanmuData and caps the width by
 * the measured text. startTranslationAnimator then slides the view linearly between two x
 * positions. It asks the owner's cache for the next comment once the view is fully inside its
 * parent, and reports HOLD, CANCEL or END. Pop menus and alphaHide fade views out over 800 ms.
 */
package com.tencent.tmes.danmu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tga.livesdk.R;
import com.tencent.tme.biz.network.Configs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tmes.danmu.util.ViewExt;
import com.tencent.tga.liveplugin.view.SafeClickListener;

@SuppressLint("AppCompatCustomView")
public class DanmuItemView extends TextView {
    private static final String TAG = "devuser|DanmuItemView";
    /**
     * Elevation in dp for a held comment and its menu, converted to pixels and applied only on API
     * 21 and later.
     */
    private static final int TRANSLATION_Z = 8;
    private ValueAnimator translationAnimator = null;
    /**
     * Set by stopTranslationAnimation. The animator keeps running, but the next frame sees the
     * flag, detaches its update listener and reports CANCEL instead of moving the view.
     */
    private boolean isTranslationAnimatorCanceled = false;
    private ObjectAnimator shakeAnimator = null;
    private ObjectAnimator alphaAnimator = null;
    private int startTranslationX = 0;
    private int endTranslationX = 0;
    /**
     * Makes pollCache fire at most once per data cycle; reset clears it.
     */
    private boolean isPollCache = false;
    int trackIndex = 0;
    /**
     * Set by the owner before startTranslationAnimator, which uses it as the animator's duration;
     * reset sets it back to 0.
     */
    long mDuration = 0;
    boolean isTapToHoldEnable = false;
    private boolean isHold = false;
    DanmuData danmuData = null;
    ViewGroup popMenuView = null;

    public DanmuItemView(Context context) {
        super(context);
    }

    public DanmuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * pos needs at least two entries, the start x and the end x. Each frame is checked in order:
     * hold, then cancel, then move, so a held view stops where it is and never reports END.
     */
    public void startTranslationAnimator(int[] pos, final OnTriggerPollCacheListener onTriggerPollCache, final OnTranslationEndLister onTranslationEnd) {
        this.startTranslationX = pos[0];
        this.endTranslationX = pos[1];
        translationAnimator = ValueAnimator.ofInt(startTranslationX, endTranslationX);
        translationAnimator.setDuration(mDuration);
        // A null interpolator makes ValueAnimator linear, so the comment moves at constant speed:
        // 1000 px over 5000 ms is 0.2 px per ms.
        translationAnimator.setInterpolator(null);
        ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation == null) {
                    return;
                }

                // Removing the update listener keeps all later frames from moving this view,
                // though the animator itself runs on.
                if (isHold) {
                    animation.removeAllUpdateListeners();
                    if (onTranslationEnd != null) {
                        onTranslationEnd.onTranslationEnd(animation, AnimationState.HOLD, DanmuItemView.this);
                    }
                    return;
                }

                if (isTranslationAnimatorCanceled) {
                    animation.removeAllUpdateListeners();
                    if (onTranslationEnd != null) {
                        onTranslationEnd.onTranslationEnd(animation, AnimationState.CANCEL, DanmuItemView.this);
                    }
                    return;
                }
                int value = 0;
                if (animation.getAnimatedValue() != null) {
                    value = (int) animation.getAnimatedValue();
                }

                setTranslationX(value);

                // Fires once the whole comment has entered the parent, so the owner can poll its
                // cache for the next comment.
                if (isAllShown() && !isPollCache) {
                    isPollCache = true;
                    if (onTriggerPollCache != null) {
                        onTriggerPollCache.pollCache();
                    }
                }

                // The last frame of an int animator lands exactly on the end value, so END is
                // reported there; the update listener is not removed at this point.
                if (value == endTranslationX) {
                    if (onTranslationEnd != null) {
                        onTranslationEnd.onTranslationEnd(animation, AnimationState.END, DanmuItemView.this);
                    }
                }
            }
        };

        translationAnimator.addUpdateListener(listener);
        translationAnimator.start();
    }

    /**
     * Setting true only flags the view, and the next animation frame reports HOLD. Setting false
     * hides any pop menu and fades the comment out, after which onAnimatorEnd receives this view.
     */
    public void setHoldState(boolean isHoldState, ViewExt.Callback<DanmuItemView, Void> onAnimatorEnd){
        isHold = isHoldState;
        if (!isHoldState){
            dismissPopMenus();
            alphaHide(onAnimatorEnd);
        }
    }

    interface OnTriggerPollCacheListener {
        void pollCache();
    }

    interface OnTranslationEndLister {
        void onTranslationEnd(Animator animation, AnimationState state, DanmuItemView view);
    }

    enum AnimationState {
        HOLD,
        CANCEL,
        END
    }

    public void stopTranslationAnimation() {
        isTranslationAnimatorCanceled = true;
    }

    /**
     * Both animators are kept in fields so that reset can remove their listeners when the view is
     * reused.
     */
    public void alphaHide(final ViewExt.Callback<DanmuItemView, Void> onAnimatorEnd) {
        shakeAnimator = ViewExt.shakeAnimator(this);
        alphaAnimator = ViewExt.alphaHideAnimator(this, 800, new ViewExt.Callback<ObjectAnimator, Void>() {
            @Override
            public Void onCallback(ObjectAnimator animator) {
                if (onAnimatorEnd != null) {
                    onAnimatorEnd.onCallback(DanmuItemView.this);
                }

                return null;
            }
        });
    }

    /**
     * True once the gap between the comment and the parent edge it entered from is positive.
     */
    public boolean isAllShown() {
        return getSpaceToParentBorder() > 0;
    }

    public void setData(final DanmuData data, Typeface typeface, int maxLength) {
        // reset clears the previous comment first. danmuData and mMaxWidth must be set before
        // measuring, because both the width cap and onMeasure read them.
        reset();
        danmuData = data;
        this.mMaxWidth = maxLength;
        measureTextContentWidth(maxLength);
        setTypeface(typeface);
        setMaxLines(1);
        setText(data.text);
        setTextColor(data.textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, data.textSize);
        this.isTapToHoldEnable = data.enableClickHold;
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setAlpha(data.alpha);
        setPadding(data.leftPadding, data.topPadding, data.rightPadding, data.bottomPadding);
        setShadowLayer(data.shadowRadius, data.shadowDx, data.shadowDy, data.shadowColor);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setBackground(data.getBackgroundDrawable(this));
    }

    /**
     * Lower bound for the width cap; 0 means setData has not run, and onMeasure then leaves the
     * measurement alone.
     */
    private int mMaxWidth = 0;

    /**
     * 测量文字占用宽度，取文字占用宽度与maxWidth中的较大值作为控件最大宽度
     */
    private void measureTextContentWidth(int maxWidth) {
        float danmuContentWidth = 0;
        if (danmuData != null) {
            CharSequence content = danmuData.text;
            if (!TextUtils.isEmpty(content)) {
                int leftPadding = 0;
                int rightPadding = 0;
                if (danmuData != null) {
                    leftPadding = danmuData.getLeftPadding();
                    rightPadding = danmuData.getRightPadding();
                }
                danmuContentWidth = getPaint().measureText(content.toString()) + leftPadding + rightPadding;
                danmuContentWidth += 10;
            }
            if (danmuData.backgroundType == 7) {
                int boxPadding = DeviceUtils.dip2px(getContext(), 40);
                danmuContentWidth += boxPadding;
            }
        }
        int maxRightBorder = (int) (maxWidth > danmuContentWidth ? maxWidth : danmuContentWidth);
        setMaxWidth(maxRightBorder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final CharSequence content = getText();
        // If text plus paddings plus the 10 px margin exceeds both mMaxWidth and the width the
        // parent offered, the measured width is raised to the text width so the single line is not
        // cut; for example, mMaxWidth 300, spec 280 and content 350 yield 350.
        if (mMaxWidth > 0 && !TextUtils.isEmpty(content)) { //长度为0，表示没有测量，所以不用考虑
            int leftPadding = 0;
            int rightPadding = 0;
            if (danmuData != null) {
                leftPadding = danmuData.getLeftPadding();
                rightPadding = danmuData.getRightPadding();
            }
            float danmuContentWidth = getPaint().measureText(content.toString()) + leftPadding + rightPadding;
            danmuContentWidth += 10;
            int measureW = MeasureSpec.getSize(widthMeasureSpec);
            int xmlParentWidth = Math.max(mMaxWidth, measureW);

            if (danmuData != null && danmuData.backgroundType == 7) {
                int boxPadding = DeviceUtils.dip2px(getContext(), 40);
                danmuContentWidth += boxPadding;
            }
            if (danmuContentWidth > xmlParentWidth) {
                setMeasuredDimension((int) danmuContentWidth, getMeasuredHeight());
                if (danmuData != null) {
                    super.setText(danmuData.text);
                }
            }
        }
    }

    @SuppressLint({"ResourceType", "NewApi"})
    public void showPopMenus(final DanmuView parentView) {
        if (danmuData.menuList == null || danmuData.menuList.isEmpty()) {
            return;
        }

        if (popMenuView != null){
            return;
        }

        final ViewGroup group = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tmes_danmu_menus_layout, parentView, false);
        if (danmuData.menuBackground != 0) {
            group.setBackgroundResource(danmuData.menuBackground);
        } else {
            group.setBackgroundColor(Color.TRANSPARENT);
        }

        // Stored before the items are added, so a second call returns early and dismissPopMenus
        // can find it.
        popMenuView = group;

        if (Configs.getSDKInt() >= 21) {
            group.setTranslationZ(DeviceUtils.dip2px(getContext(), TRANSLATION_Z));
        }

        // Added to the parent rather than to this view, so the menu is placed in the parent's
        // coordinates below.
        parentView.addView(group, new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        for (final HoldMenu holdMenu : danmuData.menuList) {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tmes_danmu_menus_item_layout, group, false);
            group.addView(itemView);
            final ImageView image = itemView.findViewById(R.id.icon);
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(holdMenu.iconUrl, image);
            }
            TextView name = itemView.findViewById(R.id.name);
            name.setText(holdMenu.name);
            name.setVisibility(TextUtils.isEmpty(holdMenu.name) ? View.GONE : View.VISIBLE);
            // On click, the entry's listener runs first; then the icon switches to its clicked
            // image if one is given and the loader is ready.
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onClicked(View v) {
                    if (holdMenu.onClickListener != null) {
                        holdMenu.onClickListener.onClick(holdMenu, DanmuItemView.this, parentView);
                    }
                    if (!TextUtils.isEmpty(holdMenu.iconUrlOnClicked) && ImageLoader.getInstance().isInited()) {
                        ImageLoader.getInstance().displayImage(holdMenu.iconUrlOnClicked, image);
                    }
                }
            });
        }

        // A comment in the top half gets its menu just below it, otherwise just above it; with
        // parent height 1000, a comment at y 300 that is 60 px tall puts the menu at 360.
        if (getTranslationY() < parentView.getMeasuredHeight() / 2.0f) {
            group.setTranslationY(getTranslationY() + getMeasuredHeight());
        } else {
            // The menu has just been added and not yet laid out, so it is measured here to get a
            // real height for placing it above.
            ViewExt.measureSelf(group);
            group.setTranslationY(getTranslationY() - group.getMeasuredHeight());
        }
        group.setTranslationX(getTranslationX());
    }

    public void dismissPopMenus() {
        if (popMenuView != null) {
            // The local copy lets the fade callback remove this exact menu, and popMenuView is
            // cleared only if no other menu has replaced it meanwhile.
            final ViewGroup menuView = popMenuView;
            ViewExt.shakeAnimator(popMenuView);
            ViewExt.alphaHideAnimator(popMenuView, 800, new ViewExt.Callback<ObjectAnimator, Void>() {
                @Override
                public Void onCallback(ObjectAnimator animator) {
                    if (menuView.getParent() != null) {
                        ((ViewGroup) menuView.getParent()).removeView(menuView);
                        if (popMenuView == menuView) {
                            popMenuView = null;
                        }
                    }
                    return null;
                }
            });
        }
    }

    @SuppressLint("NewApi")
    public void showHoldingUI() {
        if (null == danmuData) {
            return;
        }
        // Swaps in the holding background and raises the view above the other comments.
        setBackgroundResource(danmuData.holdingBackgroundResource);
        if (Configs.getSDKInt() >= 21) {
            setTranslationZ(DeviceUtils.dip2px(getContext(), TRANSLATION_Z));
        }
    }

    private float getSpaceToParentBorder() {
        // Left to right, the comment's left edge enters first, so the gap is its x offset. Right
        // to left, the gap is parent width minus x minus view width: parent 1080 and view 200 give
        // -20 at x 900 and 10 at x 870. Without a parent it returns 0, so the view never counts as
        // fully shown.
        if (startTranslationX < endTranslationX) { //从左到右
            return getTranslationX();
        } else {
            if (getParent() != null) {
                return ((View) getParent()).getMeasuredWidth() - getTranslationX() - getMeasuredWidth();
            } else {
                return 0;
            }
        }
    }

    @SuppressLint("NewApi")
    public void reset() {
        clearAnimation();
        // Listeners are removed before end(), so ending the animator cannot send a final frame to
        // the old callbacks and report END for recycled data.
        if (translationAnimator != null) {
            translationAnimator.removeAllListeners();
            translationAnimator.removeAllUpdateListeners();
            translationAnimator.end();
            translationAnimator = null;
        }

        if (shakeAnimator != null) {
            shakeAnimator.removeAllListeners();
            shakeAnimator.removeAllUpdateListeners();
            shakeAnimator = null;
        }

        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.removeAllUpdateListeners();
            alphaAnimator = null;
        }

        // Returns each per-comment field and view property to its default, so the next setData
        // starts from a blank view.
        setText("");
        setAlpha(1.0f);
        setTranslationX(0);
        setTranslationY(0);
        if (Configs.getSDKInt() >= 21) {
            setTranslationZ(0);
        }
        isPollCache = false;
        isTranslationAnimatorCanceled = false;
        trackIndex = 0;
        mDuration = 0;
        this.isTapToHoldEnable = false;
        this.isHold = false;
        this.popMenuView = null;
        this.danmuData = null;
    }

    public DanmuData getDanmuData() {
        return danmuData;
    }

}
