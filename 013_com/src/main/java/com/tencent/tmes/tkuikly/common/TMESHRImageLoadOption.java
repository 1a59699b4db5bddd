/*
 * Mirrors the Kuikly adapter's HRImageLoadOption as plain public fields. convertTo builds a new
 * holder and copies each getter's value into it.
 */
package com.tencent.tmes.tkuikly.common;

import android.widget.ImageView;

import com.tencent.kuikly.core.render.android.adapter.HRImageLoadOption;

public class TMESHRImageLoadOption {

    public boolean needResize;
    public int requestHeight;
    public int requestWidth;
    public ImageView.ScaleType scaleType;
    public String src;

    public boolean isAssets;
    public boolean isBase64;
    public boolean isFile;
    public boolean isWebUrl;

    public static TMESHRImageLoadOption convertTo(HRImageLoadOption option) {
        TMESHRImageLoadOption tmesOption = new TMESHRImageLoadOption();
        // A null option still returns a non-null holder left at field defaults: false flags, zero
        // sizes, and null src and scaleType.
        if (option != null) {
            tmesOption.needResize = option.getNeedResize();
            tmesOption.requestHeight = option.getRequestHeight();
            tmesOption.requestWidth = option.getRequestWidth();
            tmesOption.scaleType = option.getScaleType();
            tmesOption.src = option.getSrc();
            tmesOption.isAssets = option.isAssets();
            tmesOption.isBase64 = option.isBase64();
            tmesOption.isFile = option.isFile();
            tmesOption.isWebUrl = option.isWebUrl();
        }
        return tmesOption;
    }
}
