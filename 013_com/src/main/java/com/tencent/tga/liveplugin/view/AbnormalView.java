/*
 * Shows either a plain text tip or a looping frame-animation loading indicator with optional text,
 * all from the layout tga_abnormal_invite_view. Callers switch state with showTip, showLoading or
 * showLoadingAndTip. Each of these makes the whole view visible and toggles the tip text against
 * the loading group, while setHiden hides the view without changing the children.
 */
package com.tencent.tga.liveplugin.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.livesdk.R;

/**
 * 提示文字与加载中视图
 */
public class AbnormalView extends RelativeLayout {

    private static String TAG = "AbnormalView";
    private Context mContext;
    private TextView mTvTip,mTvLoadingtip;
    private ImageView mIvLoading;
    private LinearLayout mLlyLoadingContent;

    /**
     * Each constructor inflates the layout and looks up the child views that the show methods
     * use.
     */
    public AbnormalView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AbnormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public AbnormalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.tga_abnormal_invite_view,this);
        mTvTip = (TextView) findViewById(R.id.mTvTip);
        mTvLoadingtip = (TextView) findViewById(R.id.mTvLoadingtip);
        mIvLoading = (ImageView) findViewById(R.id.mIvLoading);
        mLlyLoadingContent = (LinearLayout) findViewById(R.id.mLlyLoadingContent);
        // The shared font is read only here, so a font assigned to LiveInfo.mFont after
        // construction never reaches this view, and when it is null the layout's own typeface
        // stays.
        if(LiveInfo.mFont != null){
            mTvLoadingtip.setTypeface(LiveInfo.mFont);
            mTvTip.setTypeface(LiveInfo.mFont);
        }
    }

    public void showTip(String tip){
        setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(tip);
        mLlyLoadingContent.setVisibility(View.GONE);
    }

    public void showLoading(){
        setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.GONE);
        mLlyLoadingContent.setVisibility(View.VISIBLE);
        // Starting the animation needs the ImageView background to be an AnimationDrawable, or the
        // cast in rotateAnim throws ClassCastException.
        rotateAnim();
    }

    public void showLoadingAndTip(String tip){
        // Only the loading text changes, and it is set after showLoading, so a later plain
        // showLoading keeps whatever loading text was set last.
        showLoading();
        mTvLoadingtip.setText(tip);
    }

    public void setHiden(){
        // Only the container is hidden, and each show method resets the children's visibility
        // anyway.
        setVisibility(View.GONE);
    }


    //启动frame动画
    private void rotateAnim(){
        ((AnimationDrawable) mIvLoading.getBackground()).start();
    }
}
