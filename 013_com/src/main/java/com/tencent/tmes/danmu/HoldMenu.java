/*
 * A plain holder for one long-press danmu menu entry: its name, icon URLs for the normal and
 * clicked states, and the listener called with the menu, the item view and the DanmuView when it
 * is tapped.
 */
package com.tencent.tmes.danmu;

/**
 * 长按弹幕弹出的菜单
 */
public class HoldMenu {
    public interface OnMenuClickListener {
        public void onClick(HoldMenu holdMenu, DanmuItemView menu, DanmuView danmuView);
    }

    String name;
    String iconUrl;
    String iconUrlOnClicked;
    OnMenuClickListener onClickListener;

    public HoldMenu(String name,
                    String iconUrl,
                    String iconUrlOnClicked,
                    OnMenuClickListener onClickListener) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.iconUrlOnClicked = iconUrlOnClicked;
        this.onClickListener = onClickListener;
    }
}
