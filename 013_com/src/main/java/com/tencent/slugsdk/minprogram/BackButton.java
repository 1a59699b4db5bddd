/*
 * Provides a draggable, initially hidden image button that runs a caller-supplied callback when
 * tapped. The constructor stores the newest button in a static slot, so the static show,
 * showDelayed and hide methods act on the most recently built instance. Touch handling moves the
 * view inside the display bounds and records whether the gesture stayed within a few pixels. The
 * click handler checks that record, so a drag that ends on the button does not fire the callback.
 * Each method catches exceptions and logs them instead of throwing.
 */
package com.tencent.slugsdk.minprogram;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;

import androidx.annotation.RequiresApi;

import com.tencent.slugsdk.util.SlugLog;

@SuppressLint("AppCompatCustomView")
public class BackButton extends ImageButton implements OnTouchListener, OnClickListener {
    private static final String TAG = "BackButton";
    /**
     * Delay in milliseconds that showDelayed waits before making the button visible.
     */
    private static final int TIMEOUT = 3000;
    private static final int WEBVIEW_ID = 1;
    /**
     * Replaced by a new Handler on each showDelayed call that gets past its guards; it posts the
     * delayed show on the calling thread's looper.
     */
    public static Handler backButtonHandler;
    /**
     * Shared by the static show and hide methods; each constructor call overwrites it with the new
     * button.
     */
    private static BackButton instance;
    private Callback callback;
    private Context ctx;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared at ACTION_UP to tell a tap from a
     * drag.
     */
    private int downX = 0;
    private int downY = 0;
    /**
     * Starts true in the constructor, so a click that arrives before any touch-up still reaches
     * the callback.
     */
    private boolean isClick;
    private boolean isShow;
    /**
     * Pointer position after the previous event, refreshed after every move so each move applies
     * only the distance since the last event.
     */
    private int lastX = 0;
    private int lastY = 0;

    /**
     * Embedded image bytes that the constructor decodes into the button's icon.
     */
    private static final String BASE64IMG = "iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyFpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDE0IDc5LjE1MTQ4MSwgMjAxMy8wMy8xMy0xMjowOToxNSAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIChXaW5kb3dzKSIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDoyODI2NjcyNUZFM0UxMUU2OTQ0Q0UyMjk2RDY3ODBDMSIgeG1wTU06RG9jdW1lbnRJRD0ieG1wLmRpZDoyODI2NjcyNkZFM0UxMUU2OTQ0Q0UyMjk2RDY3ODBDMSI+IDx4bXBNTTpEZXJpdmVkRnJvbSBzdFJlZjppbnN0YW5jZUlEPSJ4bXAuaWlkOjI4MjY2NzIzRkUzRTExRTY5NDRDRTIyOTZENjc4MEMxIiBzdFJlZjpkb2N1bWVudElEPSJ4bXAuZGlkOjI4MjY2NzI0RkUzRTExRTY5NDRDRTIyOTZENjc4MEMxIi8+IDwvcmRmOkRlc2NyaXB0aW9uPiA8L3JkZjpSREY+IDwveDp4bXBtZXRhPiA8P3hwYWNrZXQgZW5kPSJyIj8+jCVhnAAABENJREFUeNrsndtLk2Ecx99tzhllamQGRe6m6ZVBk4QUNEHvqtGFoHfd1N8U3XS4GF1Z86IhoS9lwSAvRKJ0QdqFzIxU8sCabv1+9Wys2MHNHZ7D9wNfeDcdjN+H533e33vY47DKw0HxUroonZQOSivFQ2mwzOKAEqdsUdYpq5QlygolVU5hS6GNMkTpE9sgP5uUCMUW2xUVcpJyizJg4AioxAiao4Qou5UQ0ksZp5xCbY/FDiVIeV/on1wF/uakTFDuUBpRz2PDNfRTWigf8s0vrgIfvk+5hjpWHD4IukRZoBweRQiPjHuUK6hd1eCj0guU+f9HSi4hE+IoClSX85TTlMVCQnrFnAFqt/vi3mUte/eUfWg7jhrVHK55cy4hARza1oV0j/ePkDOUftSmbvQLBxkhg0V6ElBdXMLBHyEOHFVJATtwsBCvhROFMsAOvCykG7WQhi6naOOBJH2JU3SMQJLunYW0oA7S0MJCPKiDNHhYCK4AykODEzWQCwiBEAAhEAIgBEIAhJSB2+12hEKhgeXl5UBPT4/0V0T5WsgDnWWEw+HB4eFhH7+ORqPffD7fc4wQCWQIId+lb9U1ljFEMi6n37NtOxoIBN5iDpFExujoqJ1IJFIQAhlmCtFBhjZCdJGhhRCdZCgvRDcZSgvRUYayQnSVoaQQnWUoJ0R3GUoJMUGGMkJMkcE0qCBjenp6iNBehvQjxDQZUgsxUYa0QkyVIa0QU2UwUl5T39/fv9vU1OTm7Y2NjZ9er/fZ3t5e0jIAKUdIJBJZSW+3t7c3T01NDfJuDELqxMjICO2l7M/p19x/cB9ighQphfBcQXPGrIlSpD3sNVWK1I2hiVKkP5dlmhQlTi5mSYnqLkWZ0+9Ciq27FKUuUJkgRblLuLpLUfImB52lKHsbkK5SlL5RTkcpyt9KqpsULW621kmKNo8j6CJFqwd2dJCi3SNtqkvR8incfFImJyf7IaTOUmZmZjJSfD7fWdm/N/+i8k1dpSSTSSsYDK76/f4T9DI1Njb2KhaL/ZL5O2v9Sw5oDAGEQAiAEAgBEAIgBELA0YQcoAzScMBC4qiDNMRZyDbqIA3bLCSGOkhDjIV8RR2kYZWFLKEO0rDEQr5QNlGLusMOVlgIP2ocQT3qDjtIpRtDG/1IffsP4SDTqfNwmUNd6sa79LSRfeokRNlFbWoO1zyzQED2kt0Jyg/KVdSopjzlyTyXEGbN+rvyZyfqVBPeUF5mv5FrUfuPlIsW1sitNguUx5RkMSFJ8c+8ivQ51K0qLFIeimnCKiaEOaTMU5qx+6o4rymP8rUZrgIfTAmT6xRepaYRtTwWO5QnlLCobU6Oejc4L6Z1m3LdwmLG5TR93Ge8EFIKUurt+W2UG5Q+SitqXZAt6+/pkFmrhHOF5T4vwZ/zUrrF5N8hZHmK7AZ1hOfbuCg67975csYn0VuU/JOEvwUYAIuLUB1MJrntAAAAAElFTkSuQmCC";

    public interface Callback {
        void onClick(View view);
    }

    public BackButton(Context context, Callback callback) {
        super(context);

        try {
            instance = this;
            this.ctx = context;
            isClick = true;
            this.callback = callback;

            // A zero-alpha background leaves only the bitmap visible.
            getBackground().setAlpha(0);

            byte[] bytes = Base64.decode(BASE64IMG, Base64.DEFAULT);
            
            // The icon is 100 px at density 3 and scales linearly. For example, density 2 gives
            // scale 0.667 and w = (int)(66.7 + 0.5) = 67.
            float scale = context.getResources().getDisplayMetrics().density / 3;
            Bitmap bitmap =  BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            int w = (int) (100 * scale + 0.5f);
            int h = w;
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            this.setImageBitmap(bitmap);

            // 绑定事件
            setOnTouchListener(this);
            setOnClickListener(this);
            // The button starts invisible with isShow false until show or showDelayed is called.
            hide();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static void show() {
        if (BackButton.instance == null) return;
        BackButton.instance.isShow = true;
        BackButton.instance.setVisibility(View.VISIBLE);
    }

    public static void showDelayed() {
        try {
            if (BackButton.instance == null) return;
            // isShow is set before posting, so a second call during the wait returns here instead
            // of queuing another runnable.
            if (BackButton.instance.isShow) return;
            BackButton.instance.isShow = true;
            BackButton.backButtonHandler = new Handler();

            BackButton.backButtonHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BackButton.instance == null) return;
                    // Rechecking isShow lets a hide call during the wait cancel the pending show,
                    // because hide clears the flag.
                    if (BackButton.instance.isShow) BackButton.show();
                }
            }, TIMEOUT);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    public static void hide() {
        try {
            if (BackButton.instance == null) return;
            BackButton.instance.isShow = false;
            // INVISIBLE hides the button but keeps it in the layout, so its dragged position is
            // unchanged when it reappears.
            BackButton.instance.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) ctx).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

            int winWidth = metrics.widthPixels;
            int winHeight = metrics.heightPixels;
            int act = motionEvent.getAction();
            switch (act) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                    downX = lastX;
                    downY = lastY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dx and dy are offsets from the previous event, not from the initial press.
                    int dx = (int) motionEvent.getRawX() - lastX;
                    int dy = (int) motionEvent.getRawY() - lastY;

                    int l = view.getLeft() + dx;
                    int b = view.getBottom() + dy;
                    int r = view.getRight() + dx;
                    int t = view.getTop() + dy;

                    // 下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + view.getWidth();
                    }
                    if (r > winWidth) {
                        r = winWidth;
                        l = r - view.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + view.getHeight();
                    }
                    if (b > winHeight) {
                        b = winHeight;
                        t = b - view.getHeight();
                    }
                    // layout sets the new bounds directly, without going through layout params.
                    view.layout(l, t, r, b);
                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    int xLen = Math.abs((int) (motionEvent.getRawX() - downX));
                    int yLen = Math.abs((int) (motionEvent.getRawY() - downY));
                    // The gesture counts as a click only if the pointer ended within 5 px of the
                    // press on both axes. For example, a 4 px x and 6 px y drift marks it as a
                    // drag.
                    isClick = xLen <= 5 && yLen <= 5;
                    break;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        // Returning false passes the event on to the view's own handling. That handling performs
        // the click on ACTION_UP, after isClick has already been updated above.
        return false;
    }

    @Override
    public void onClick(View view) {
        try {
            // A drag leaves isClick false, so the release that ends a drag does not invoke the
            // callback.
            if (!isClick) return;
            if(callback != null) {
                callback.onClick(view);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}
