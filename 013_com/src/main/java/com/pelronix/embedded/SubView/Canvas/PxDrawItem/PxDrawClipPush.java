package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.pelronix.embedded.SubView.Canvas.PxCanvas;

/** Limits the following commands to a rectangle until the matching ClipPop. Payload: rect. */
public class PxDrawClipPush extends PxDrawItemBase {
    private final Rect mRect = new Rect();

    @Override
    public int Type() {
        return PxCanvas.EPxDrawCMD_ClipPush;
    }

    @Override
    public void UpdateData(byte[] data, int offset) {
        Reset(offset);
        ParseRect(mRect, data);
    }

    @Override
    public void OnDraw(Canvas canvas) {
        // save() comes first so the matching ClipPop's restore() lifts the clip, since clips can
        // only narrow.
        canvas.save();
        canvas.clipRect(mRect);
    }
}
