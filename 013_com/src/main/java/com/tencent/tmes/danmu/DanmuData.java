package com.tencent.tmes.danmu;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.List;

/**
 * One danmaku: its text and look, where it flies, how urgent it is (priority above 0 goes first)
 * and the menu that holding it shows.
 */
public class DanmuData implements AbsMsgBean {
    public CharSequence text;
    public int textColor = Color.WHITE;
    public float textSize = 36;
    public float alpha = 1f;
    public int leftPadding;
    public int topPadding;
    public int rightPadding;
    public int bottomPadding;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor = Color.TRANSPARENT;
    public int priority;
    /** 0: no background; 7: the boxed style with extra room around the text. */
    public int backgroundType;
    public ScrollDirection scrollDirection = ScrollDirection.R2L;
    public boolean enableClickHold;
    public List<HoldMenu> menuList;
    public int menuBackground;
    public int holdingBackgroundResource;
    public boolean needMultilineCheck;

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    /** A rounded, half-dark box for any background type but 0. */
    public Drawable getBackgroundDrawable(View view) {
        // Every non-zero type gets the same box; here the type only decides between box and none.
        if (backgroundType == 0) {
            return null;
        }
        GradientDrawable box = new GradientDrawable();
        // 0x80000000 is black at alpha 128 of 255, about half transparent.
        box.setColor(0x80000000);
        // 12 dp in pixels; for example, density 3 gives a radius of 36.
        box.setCornerRadius(view.getResources().getDisplayMetrics().density * 12);
        return box;
    }
}
