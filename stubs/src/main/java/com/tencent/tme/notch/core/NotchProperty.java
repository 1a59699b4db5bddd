// Stands in for the notch-screen library's notch description (whether there is one, its height in px).
package com.tencent.tme.notch.core;

public class NotchProperty {
    private boolean notch;
    private int notchHeight;

    public boolean isNotch() {
        return notch;
    }

    public void setNotch(boolean notch) {
        this.notch = notch;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public void setNotchHeight(int notchHeight) {
        this.notchHeight = notchHeight;
    }
}
