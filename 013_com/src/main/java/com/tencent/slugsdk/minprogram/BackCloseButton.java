/*
 * A movable overlay holding a close button and a back button, with the back button placed to the
 * right of the close button. The constructor builds both buttons hidden inside a hidden container.
 * The show methods make the container visible and pick a mode (close only, back only, or both as a
 * group), resizing and re-skinning the buttons each time; hideButton hides everything again.
 * onInterceptTouchEvent drags the container with the finger, clamped to the display, and on
 * release records in isClick whether the gesture was a tap. The button listeners forward to the
 * Callback only while isClick is true.
 */
package com.tencent.slugsdk.minprogram;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

/**
 * 功能：小程序顶部返回和关闭按钮实现
 */
public class BackCloseButton extends RelativeLayout {

    private final String TAG = "BackCloseButton";

    /**
     * lastX and lastY hold the raw screen position from the previous DOWN or MOVE event, so each
     * MOVE applies only the change since the one before.
     */
    private int lastX=0;

    private int lastY=0;

    /**
     * downX and downY keep the raw position where the gesture began; on UP they decide whether the
     * gesture was a tap or a drag.
     */
    private int downX=0;

    private int downY=0;

    /**
     * Click gate for both listeners: true after construction, recomputed on every UP seen by
     * onInterceptTouchEvent, and also settable through setClickAction.
     */
    private boolean isClick;

    public ImageButton closeButton;

    public ImageButton backButton;

    /**
     * The layout params are kept as fields so the show methods can change width and height later
     * and reapply them with setLayoutParams.
     */
    private RelativeLayout.LayoutParams closeButtonLP;

    private RelativeLayout.LayoutParams backButtonLP;

    private Activity ctx;

    /**
     * Refers to this container itself; showButtonWrap and hideButtonWrap toggle its visibility.
     */
    private BackCloseButton instance=null;

    private  Callback callback;

    /**
     * Receives the clicked button; neither method is called while isClick is false or the callback
     * is null.
     */
    public interface Callback{
        void closeButtonClick(View v);
        void backButtonClick(View v);
    }

    /**
     * API 17 is required because initView calls View.generateViewId. After construction the
     * container and both buttons are GONE until a show method runs. Exceptions are only logged,
     * never rethrown.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public BackCloseButton(final Activity context, final Callback callback) {
        super(context);
        try {

            instance=this;
            ctx = context;
            isClick=true;
            this.callback = callback;

            this.initView();

            hideButtonWrap();

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView(){

        try {

            SlugLog.i(TAG,"start initView");

            closeButton=new ImageButton(ctx);

            closeButtonLP =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // The initial size is 72 dp square; every show method overwrites it before making a
            // button visible.
            closeButtonLP.width=SlugUtil.densityPx(ctx,72);
            closeButtonLP.height=SlugUtil.densityPx(ctx,72);

            closeButton.setBackground(SlugUtil.getDrawableResource(ctx,"slugsdk_btn_close"));

            // The close button needs an id so the back button's RIGHT_OF rule can anchor to it;
            // the back button itself gets none.
            closeButton.setId(View.generateViewId());

            this.addView(closeButton,closeButtonLP);

            closeButton.setVisibility(View.GONE);

            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlugLog.i(TAG,"closeButton onclick, click:"+isClick);
                    if(callback!=null && isClick){
                        callback.closeButtonClick(closeButton);
                    }
                }
            });

            backButton=new ImageButton(ctx);

            backButtonLP =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Puts the back button directly right of the close button, so when both are visible
            // they sit side by side.
            backButtonLP.addRule(RelativeLayout.RIGHT_OF, closeButton.getId());
            backButtonLP.width=SlugUtil.densityPx(ctx,72);
            backButtonLP.height=SlugUtil.densityPx(ctx,72);

            backButton.setBackground(SlugUtil.getDrawableResource(ctx,"slugsdk_btn_back"));

            this.addView(backButton,backButtonLP);

            backButton.setVisibility(View.GONE);

            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlugLog.i(TAG,"backButton onclick, isClick:"+isClick);
                    if(callback!=null && isClick){
                        callback.backButtonClick(backButton);
                    }
                }
            });


        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    /**
     * Switches to close-only mode: the container is shown, the close button is resized to 62 dp
     * square with the single-button drawable, and the back button is hidden.
     */
    public void showCloseButton(){

        try {

            SlugLog.i(TAG,"start showCloseButton");

            showButtonWrap();

            closeButtonLP.width=SlugUtil.densityPx(ctx,62);
            closeButtonLP.height=SlugUtil.densityPx(ctx,62);

            closeButton.setBackground(SlugUtil.getDrawableResource(ctx,"slugsdk_btn_close"));

            // The width and height were changed on the shared params object, so setLayoutParams is
            // called to make the button lay out again at the new size.
            closeButton.setLayoutParams(closeButtonLP);

            closeButton.setVisibility(View.VISIBLE);

            backButton.setVisibility(View.GONE);



        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    /**
     * Hides only the close button; the container stays visible, so hideButton is the call that
     * hides everything.
     */
    public void hideCloseButton(){

        try {

            SlugLog.i(TAG,"start hideCloseButton");

            closeButton.setVisibility(View.GONE);


        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    /**
     * Mirror of showCloseButton: the back button is shown at 62 dp square and the close button is
     * hidden.
     */
    public void showBackButton(){

        try {

            SlugLog.i(TAG,"start showBackButton");

            showButtonWrap();

            backButtonLP.width=SlugUtil.densityPx(ctx,62);
            backButtonLP.height=SlugUtil.densityPx(ctx,62);

            backButton.setBackground(SlugUtil.getDrawableResource(ctx,"slugsdk_btn_back"));

            backButton.setLayoutParams(backButtonLP);

            backButton.setVisibility(View.VISIBLE);

            closeButton.setVisibility(View.GONE);


        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    public void hideBackButton(){

        try {

            SlugLog.i(TAG,"start hideBackButton");

            backButton.setVisibility(View.GONE);


        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    /**
     * Shows both buttons together at 74 by 59 dp each with the grouping drawables, replacing
     * whatever size and drawable a single-button mode set.
     */
    public void showGroupButton(){

        try {

            SlugLog.i(TAG,"start showGroupButton");

            showButtonWrap();

            closeButtonLP.width=SlugUtil.densityPx(ctx,74);
            closeButtonLP.height=SlugUtil.densityPx(ctx,59);

            closeButton.setBackground(SlugUtil.getDrawableResource(ctx,"slugsdk_btn_grouping_close"));

            closeButton.setLayoutParams(closeButtonLP);

            closeButton.setVisibility(View.VISIBLE);

            backButtonLP.width=SlugUtil.densityPx(ctx,74);
            backButtonLP.height=SlugUtil.densityPx(ctx,59);

            backButton.setBackground(SlugUtil.getDrawableResource(ctx,"slugsdk_btn_grouping_back"));

            backButton.setLayoutParams(backButtonLP);

            backButton.setVisibility(View.VISIBLE);

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    public void hideButton(){

        try {

            SlugLog.i(TAG,"start hideButton");

            closeButton.setVisibility(View.GONE);

            backButton.setVisibility(View.GONE);

            hideButtonWrap();

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    /**
     * Every show method calls this first, so the buttons appear inside a visible container.
     */
    private void showButtonWrap(){

        try {

            SlugLog.i(TAG,"start showButtonWrap");

            instance.setVisibility(View.VISIBLE);

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    private void hideButtonWrap(){

        try {

            SlugLog.i(TAG,"start hideButtonWrap");

            instance.setVisibility(View.GONE);


        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

    }

    /**
     * Lets callers force the click gate; the next UP event in onInterceptTouchEvent overwrites the
     * value.
     */
    public void setClickAction(boolean isClick){
        try {

            SlugLog.i(TAG,"start setClickAction");

            this.isClick = isClick;

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }
    }


    /**
     * The parent sees each event here before the touched child does, so a drag that starts on a
     * button still moves the container, and on UP isClick is set before the child's click listener
     * runs. The method always returns false, so the buttons still receive the whole gesture.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean onInterceptTouchEvent(MotionEvent ev){

        super.onInterceptTouchEvent(ev);

        try {

            SlugLog.i(TAG,"start onInterceptTouchEvent,action:"+ev.getAction());

            // Real metrics give the full display size in pixels, including areas used by system
            // bars, and they are read again on every event.
            DisplayMetrics dm = new DisplayMetrics();
            this.ctx.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            SlugLog.i(TAG,"screenWidth:"+screenWidth+";screenHeight:"+screenHeight);

            int action = ev.getAction();

            switch (action){
                // Both the last and the down positions start at the touch point, so the first MOVE
                // delta is measured from here.
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) ev.getRawX();
                    lastY = (int) ev.getRawY();
                    downX=lastX;
                    downY=lastY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // drag the buttons, keeping them inside the screen
                    int dx = (int) ev.getRawX() - lastX;
                    int dy = (int) ev.getRawY() - lastY;
                    // getX and getY already include the current translation, so left and top are
                    // where the container would sit after this delta, in parent coordinates; for
                    // example getLeft 100, translationX 20 and dx 15 give left 135.
                    int left = (int) this.getX() + dx;
                    int top = (int) this.getY() + dy;
                    int right = (int) this.getX() + this.getWidth() + dx;
                    int bottom = (int) this.getY() + this.getHeight() + dy;

                    SlugLog.i(TAG,"left1:"+left+";top1:"+this.getTop()+"right1:"+right+";bottom1:"+this.getBottom());

                    // Each edge is clamped in turn, keeping the size: with screenWidth 1080, width
                    // 200 and left 900, right is 1100, so right becomes 1080 and left 880. If the
                    // container is wider than the screen, the right clamp runs after the left one
                    // and wins.
                    if(left<0){
                        left=0;
                        right=left+this.getWidth();
                    }

                    if(right>screenWidth){
                        right=screenWidth;
                        left=right-this.getWidth();
                    }

                    if(top<0){
                        top=0;
                        bottom=top+this.getHeight();
                    }

                    if(bottom>screenHeight){
                        bottom=screenHeight;
                        top=bottom-this.getHeight();
                    }

                    SlugLog.i(TAG,"left:"+left+";top:"+top+"right:"+right+";bottom:"+bottom);

                    // The view is moved by its translation, which a later layout pass keeps.
                    this.setTranslationX(left - this.getLeft());
                    // Translation is measured from getLeft and getTop, so in the example above
                    // translationX becomes 35 and getX ends exactly at left.
                    this.setTranslationY(top - this.getTop());

                    // These are updated only after moving, so the next MOVE measures its delta
                    // from this event.
                    lastX = (int) ev.getRawX();
                    lastY = (int) ev.getRawY();

                    SlugLog.i(TAG,"onTouch,lastX:"+lastX);

                    break;
                case MotionEvent.ACTION_UP:
                    // a move of more than 5 pixels counts as a drag, not a click
                    if(Math.abs((int)(ev.getRawX() - downX))>5 ||  Math.abs((int)(ev.getRawY() - downY))>5){
                        isClick=false;
                    }else{
                        isClick=true;
                    }

                    SlugLog.i(TAG,"isClick:"+isClick);

                    break;
                default:
                    break;
            }

        }catch (Exception ex){
            SlugLog.e(TAG,ex);
        }

        return false;
    }

}
