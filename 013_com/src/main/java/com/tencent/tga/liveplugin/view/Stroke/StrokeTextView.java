package com.tencent.tga.liveplugin.view.Stroke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text view whose text has a dark outline, drawn under the text.
 */
public class StrokeTextView extends TextView {
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the glyph edges, so about 2 px of the outline shows outside
        // each letter.
        mStrokePaint.setStrokeWidth(4f);
        mStrokePaint.setColor(Color.BLACK);
    }

    /**
     * Typefaces of the outline and of the text.
     */
    public void setStrokeTypeface(Typeface strokeTypeface, Typeface textTypeface) {
        mStrokePaint.setTypeface(strokeTypeface);
        setTypeface(textTypeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (text != null && text.length() > 0 && getLayout() != null) {
            // Set on every draw so that later setTextSize calls reach the outline too.
            mStrokePaint.setTextSize(getTextSize());
            float x = getCompoundPaddingLeft() + getLayout().getLineLeft(0);
            canvas.drawText(text.toString(), x, getBaseline(), mStrokePaint);
        }
        // Drawn after the outline, so the fill covers its inner half.
        super.onDraw(canvas);
    }
}
