package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;

import com.pelronix.embedded.SubView.Canvas.PxCanvas;
import com.pelronix.embedded.SubView.Canvas.PxCanvasFont;
import com.pelronix.embedded.SubView.Canvas.PxCanvasMgr;

import java.nio.charset.StandardCharsets;

/**
 * Draws a line of text in one of the canvas manager's fonts. Payload: transform, font id, colour,
 * baseline point, text byte length, UTF-8 text.
 */
public class PxDrawText extends PxDrawItemBase {
    private final Matrix mMatrix = new Matrix();
    private final float[] mPoint = new float[2];
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int mFontId;
    private String mText = "";

    @Override
    public int Type() {
        return PxCanvas.EPxDrawCMD_DrawText;
    }

    @Override
    public void UpdateData(byte[] data, int offset) {
        Reset(offset);
        // Parse order follows the payload; each Parse call advances the read position.
        ParseMatrix(mMatrix, data);
        mFontId = ParseInt(data);
        int color = ParseColor(data);
        ParsePoint(mPoint, data);
        int length = ParseInt(data);
        // length counts UTF-8 bytes, not characters: "é" takes 2. mOffset moves past the text so
        // any later field is read after it.
        mText = new String(data, mOffset, length, StandardCharsets.UTF_8);
        mOffset += length;
        PxCanvasFont font = PxCanvasMgr.Ptr().GetFontById(mFontId);
        // An unknown font id falls back to the default font. The paint is copied before the colour
        // is set, so the font's own paint is left unchanged.
        mPaint.set(font != null ? font.GetFontPaint() : PxCanvasMgr.Ptr().GetDefaultFont().GetFontPaint());
        mPaint.setColor(color);
    }

    @Override
    public void OnDraw(Canvas canvas) {
        // save/restore confines the transform to this text only.
        canvas.save();
        canvas.concat(mMatrix);
        canvas.drawText(mText, mPoint[0], mPoint[1], mPaint);
        canvas.restore();
    }
}
