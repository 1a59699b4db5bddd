/*
 * A title-bar side item that inflates its layout into itself. When it is built in code with
 * position 1, the divider image gets a different background drawable.
 */
package com.tencent.tga.liveplugin.live.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.tga.livesdk.R;

public class TitleBarViewSide extends RelativeLayout {
    private int mPosition = 0;

    public TitleBarViewSide(Context context, int position) {
        super(context);
        // This must be set before initView runs, since initView reads mPosition to choose the
        // divider.
        mPosition = position;
        initView(context);
    }

    /**
     * Constructors used from XML leave mPosition at 0, so the divider keeps the background from
     * the layout.
     */
    public TitleBarViewSide(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBarViewSide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    Context mContext;

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.tga_titlebar_item_side_layout, this);
        if (mPosition == 1) {
            ImageView mIvDivide = (ImageView) findViewById(R.id.mIvDivide);
            mIvDivide.setBackgroundResource(R.drawable.tga_line_bg_reduce);
        }
    }
}
