/*
 * Provides a draggable, initially hidden image button that reports taps to a caller-supplied
 * Callback and can be shown or hidden from anywhere through static methods. The most recently
 * constructed button is kept in a static field, and show, showDelayed and hide act on it, doing
 * nothing before one exists. Touch events go first to onTouch, which moves the view while dragging
 * and decides at release whether the gesture was a tap. onClick then forwards only taps to the
 * Callback. addViewToGroup places the button in a SlugLayout's root, pinned to the bottom-right of
 * the child whose id is 1.
 */
package com.tencent.slugsdk.stable.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.tencent.slugsdk.util.SlugLog;

public class BackButton extends ImageButton implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "BackButton";
    /**
     * Set by each constructor call, so a second button replaces the first as the target of the
     * static methods.
     */
    private static BackButton instance;
    /**
     * Replaced by a new Handler on each showDelayed call that gets past its early returns.
     */
    public static Handler backButtonHandler;
    /**
     * Delay in milliseconds before a showDelayed request makes the button visible.
     */
    private static final int TIMEOUT = 3000;

    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Raw coordinates of the press, compared with the release point to tell a tap from a drag.
     */
    private int downX = 0;
    private int downY = 0;

    private Context ctx;
    private Callback callback;
    /**
     * Starts true and is rewritten on every release; onClick ignores clicks while it is false.
     */
    private boolean isClick;
    /**
     * Intended visibility. It can be true while the view is still invisible during a showDelayed
     * wait.
     */
    private boolean isShow;

    private static final int WEBVIEW_ID = 1;
    /**
     * Base64 text of the button image, decoded and scaled in the constructor.
     */
    private static final String BASE64IMG = "iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyFpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDE0IDc5LjE1MTQ4MSwgMjAxMy8wMy8xMy0xMjowOToxNSAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIChXaW5kb3dzKSIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDoyODI2NjcyNUZFM0UxMUU2OTQ0Q0UyMjk2RDY3ODBDMSIgeG1wTU06RG9jdW1lbnRJRD0ieG1wLmRpZDoyODI2NjcyNkZFM0UxMUU2OTQ0Q0UyMjk2RDY3ODBDMSI+IDx4bXBNTTpEZXJpdmVkRnJvbSBzdFJlZjppbnN0YW5jZUlEPSJ4bXAuaWlkOjI4MjY2NzIzRkUzRTExRTY5NDRDRTIyOTZENjc4MEMxIiBzdFJlZjpkb2N1bWVudElEPSJ4bXAuZGlkOjI4MjY2NzI0RkUzRTExRTY5NDRDRTIyOTZENjc4MEMxIi8+IDwvcmRmOkRlc2NyaXB0aW9uPiA8L3JkZjpSREY+IDwveDp4bXBtZXRhPiA8P3hwYWNrZXQgZW5kPSJyIj8+jCVhnAAABENJREFUeNrsndtLk2Ecx99tzhllamQGRe6m6ZVBk4QUNEHvqtGFoHfd1N8U3XS4GF1Z86IhoS9lwSAvRKJ0QdqFzIxU8sCabv1+9Wys2MHNHZ7D9wNfeDcdjN+H533e33vY47DKw0HxUroonZQOSivFQ2mwzOKAEqdsUdYpq5QlygolVU5hS6GNMkTpE9sgP5uUCMUW2xUVcpJyizJg4AioxAiao4Qou5UQ0ksZp5xCbY/FDiVIeV/on1wF/uakTFDuUBpRz2PDNfRTWigf8s0vrgIfvk+5hjpWHD4IukRZoBweRQiPjHuUK6hd1eCj0guU+f9HSi4hE+IoClSX85TTlMVCQnrFnAFqt/vi3mUte/eUfWg7jhrVHK55cy4hARza1oV0j/ePkDOUftSmbvQLBxkhg0V6ElBdXMLBHyEOHFVJATtwsBCvhROFMsAOvCykG7WQhi6naOOBJH2JU3SMQJLunYW0oA7S0MJCPKiDNHhYCK4AykODEzWQCwiBEAAhEAIgBEIAhJSB2+12hEKhgeXl5UBPT4/0V0T5WsgDnWWEw+HB4eFhH7+ORqPffD7fc4wQCWQIId+lb9U1ljFEMi6n37NtOxoIBN5iDpFExujoqJ1IJFIQAhlmCtFBhjZCdJGhhRCdZCgvRDcZSgvRUYayQnSVoaQQnWUoJ0R3GUoJMUGGMkJMkcE0qCBjenp6iNBehvQjxDQZUgsxUYa0QkyVIa0QU2UwUl5T39/fv9vU1OTm7Y2NjZ9er/fZ3t5e0jIAKUdIJBJZSW+3t7c3T01NDfJuDELqxMjICO2l7M/p19x/cB9ighQphfBcQXPGrIlSpD3sNVWK1I2hiVKkP5dlmhQlTi5mSYnqLkWZ0+9Ciq27FKUuUJkgRblLuLpLUfImB52lKHsbkK5SlL5RTkcpyt9KqpsULW621kmKNo8j6CJFqwd2dJCi3SNtqkvR8incfFImJyf7IaTOUmZmZjJSfD7fWdm/N/+i8k1dpSSTSSsYDK76/f4T9DI1Njb2KhaL/ZL5O2v9Sw5oDAGEQAiAEAgBEAIgBELA0YQcoAzScMBC4qiDNMRZyDbqIA3bLCSGOkhDjIV8RR2kYZWFLKEO0rDEQr5QNlGLusMOVlgIP2ocQT3qDjtIpRtDG/1IffsP4SDTqfNwmUNd6sa79LSRfeokRNlFbWoO1zyzQED2kt0Jyg/KVdSopjzlyTyXEGbN+rvyZyfqVBPeUF5mv5FrUfuPlIsW1sitNguUx5RkMSFJ8c+8ivQ51K0qLFIeimnCKiaEOaTMU5qx+6o4rymP8rUZrgIfTAmT6xRepaYRtTwWO5QnlLCobU6Oejc4L6Z1m3LdwmLG5TR93Ge8EFIKUurt+W2UG5Q+SitqXZAt6+/pkFmrhHOF5T4vwZ/zUrrF5N8hZHmK7AZ1hOfbuCg67975csYn0VuU/JOEvwUYAIuLUB1MJrntAAAAAElFTkSuQmCC";


    public static void show(){
        if(instance == null) return ;
        instance.isShow = true;
        instance.setVisibility(VISIBLE);
    }

    /**
     * Marks the button as shown at once but makes it visible only after TIMEOUT. A hide() during
     * the wait clears isShow, so the posted task does nothing. A second call during the wait
     * returns early because isShow is already true.
     */
    public static void showDelayed(){
        try {
            if(instance == null) return ;
            if(instance.isShow) return ;
            instance.isShow = true;

            // new Handler() binds to the calling thread's Looper and throws on a thread without
            // one; the catch below logs that.
            backButtonHandler = new Handler();
            backButtonHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(instance == null) return ;
                    // Re-checked because hide() may have run in the 3000 ms since posting.
                    if(instance.isShow){
                        BackButton.show();
                    }
                }
            }, TIMEOUT);
        }catch(Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the button keeps its place in the layout.
     */
    public static void hide(){
        try{
            if(instance == null) return ;
            instance.isShow = false;
            instance.setVisibility(INVISIBLE);
        }catch(Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Ends hidden, so a caller must call show() or showDelayed() for it to appear.
     */
    public BackButton(Context ctx, Callback callback) {
        super(ctx);

        try{
            instance = this;
            this.ctx = ctx;
            isClick = true;
            this.callback = callback;

            // Makes the ImageButton's default background fully transparent, so only the bitmap is
            // visible.
            getBackground().setAlpha(0);

            float density = ctx.getResources().getDisplayMetrics().density;
            // Scales the 100-unit size by a third of the density. At density 3.0 that gives 100
            // px. At 2.0 it gives 100*0.667+0.5 = 67.17, truncated to 67 px.
            density = density / 3;
            byte [] imgData = Base64.decode(this.BASE64IMG, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            int width = (int)(100 * density + 0.5f);
            int height = (int)(100 * density + 0.5f);
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            setImageBitmap(bitmap);

            setOnTouchListener(this);
            setOnClickListener(this);

            // Also sets isShow to false, so a later showDelayed is not skipped.
            hide();
        }catch(Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Rules anchor the button's bottom and right edges to the sibling with id 1, the same id that
     * SlugLayout uses.
     */
    public void addViewToGroup(SlugLayout slugLayout) {
        try{
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, WEBVIEW_ID);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, WEBVIEW_ID);
            slugLayout.getView().addView(this, lp);
        }catch(Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * getRealMetrics needs API 17. ctx must be an Activity, or the cast throws and the event is
     * only logged.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        try{
            // Real metrics give the full display size, including system bars, and serve as the
            // drag bounds.
            DisplayMetrics metrics = new DisplayMetrics();
            Activity act = (Activity) ctx;
            Display display = act.getWindowManager().getDefaultDisplay();
            display.getRealMetrics(metrics);
            int maxW = metrics.widthPixels;
            int maxH = metrics.heightPixels;

            switch(e.getAction()){
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) e.getRawX();
                    lastY = (int) e.getRawY();
                    downX = lastX;
                    downY = lastY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves by the change since the last event, not since the press, so each step
                    // adds to the current position.
                    int dx = (int) e.getRawX() - lastX;
                    int dy = (int) e.getRawY() - lastY;
                    int l = v.getLeft() + dx;
                    int b = v.getBottom() + dy;
                    int r = v.getRight() + dx;
                    int t = v.getTop() + dy;

                    // Clamping keeps the width fixed. With maxW 1080 and width 100, a right edge
                    // of 1120 becomes r=1080 and l=980.
                    if(l < 0){
                        l = 0;
                        r = l + v.getWidth();
                    }
                    if(r > maxW){
                        r = maxW;
                        l = r - v.getWidth();
                    }
                    if(t < 0){
                        t = 0;
                        b = t + v.getHeight();
                    }
                    if(b > maxH){
                        b = maxH;
                        t = b - v.getHeight();
                    }

                    // Positions the view directly instead of changing its LayoutParams.
                    v.layout(l, t, r, b);
                    // Stores the raw pointer position, not the clamped one, so at an edge the next
                    // delta is still measured from the finger.
                    lastX = (int) e.getRawX();
                    lastY = (int) e.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    int diffx = (int)(e.getRawX() - downX);
                    int diffy = (int)(e.getRawY() - downY);
                    // A release within 5 px of the press on both axes counts as a tap. A drag of
                    // (3, 4) is a tap, but one of (6, 0) is not.
                    isClick = (Math.abs(diffx) > 5 || Math.abs(diffy) > 5) ? false : true;
                    break;
            }
        }catch(Exception ex){
            SlugLog.e(TAG, ex);
        }

        // Returning false lets ImageButton handle the event too, which produces onClick after
        // isClick has been set here.
        return false;
    }

    @Override
    public void onClick(View v) {
        try{
            // Suppresses the click that follows a drag.
            if(!isClick) return ;
            if(callback != null) callback.onClick(v);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Receives taps on the button. A null callback means taps are ignored.
     */
    public interface Callback {
        public void onClick(View view);
    }
}
