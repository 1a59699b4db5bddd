/*
 * Provides a draggable, initially invisible image button that sits over the bottom-right corner of
 * the web view inside a SlugLayout and passes real taps to a Callback. The constructor decodes an
 * embedded image, scales it to the screen density and registers the button as its own touch and
 * click listener. It also stores itself in a static field, so the static show, showDelayed and
 * hide methods act on the most recently built instance. onTouch moves the view with the finger,
 * kept within the real screen size, and on release decides whether the gesture was a tap. onClick
 * then checks that decision before calling the callback.
 */
package com.tencent.slugsdk.newest.webview;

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
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.tencent.slugsdk.util.SlugLog;

/**
 * 后退按钮
 */
public class BackButton extends ImageButton implements View.OnTouchListener, View.OnClickListener {
    /**
     * 触摸时的原始坐标
     */
    private int downX = 0;
    /**
     * Set together with downX at ACTION_DOWN and left alone until ACTION_UP, so the total travel
     * of the gesture can be measured; lastX/lastY, by contrast, change on every move.
     */
    private int downY = 0;

    //webview的Id
    private static final int WEBVIEW_ID = 1;
    /**
     * Button image as Base64 text, decoded with BitmapFactory on each construction.
     */
    private static final String BASE64IMG = "iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyFpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDE0IDc5LjE1MTQ4MSwgMjAxMy8wMy8xMy0xMjowOToxNSAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIChXaW5kb3dzKSIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDoyODI2NjcyNUZFM0UxMUU2OTQ0Q0UyMjk2RDY3ODBDMSIgeG1wTU06RG9jdW1lbnRJRD0ieG1wLmRpZDoyODI2NjcyNkZFM0UxMUU2OTQ0Q0UyMjk2RDY3ODBDMSI+IDx4bXBNTTpEZXJpdmVkRnJvbSBzdFJlZjppbnN0YW5jZUlEPSJ4bXAuaWlkOjI4MjY2NzIzRkUzRTExRTY5NDRDRTIyOTZENjc4MEMxIiBzdFJlZjpkb2N1bWVudElEPSJ4bXAuZGlkOjI4MjY2NzI0RkUzRTExRTY5NDRDRTIyOTZENjc4MEMxIi8+IDwvcmRmOkRlc2NyaXB0aW9uPiA8L3JkZjpSREY+IDwveDp4bXBtZXRhPiA8P3hwYWNrZXQgZW5kPSJyIj8+jCVhnAAABENJREFUeNrsndtLk2Ecx99tzhllamQGRe6m6ZVBk4QUNEHvqtGFoHfd1N8U3XS4GF1Z86IhoS9lwSAvRKJ0QdqFzIxU8sCabv1+9Wys2MHNHZ7D9wNfeDcdjN+H533e33vY47DKw0HxUroonZQOSivFQ2mwzOKAEqdsUdYpq5QlygolVU5hS6GNMkTpE9sgP5uUCMUW2xUVcpJyizJg4AioxAiao4Qou5UQ0ksZp5xCbY/FDiVIeV/on1wF/uakTFDuUBpRz2PDNfRTWigf8s0vrgIfvk+5hjpWHD4IukRZoBweRQiPjHuUK6hd1eCj0guU+f9HSi4hE+IoClSX85TTlMVCQnrFnAFqt/vi3mUte/eUfWg7jhrVHK55cy4hARza1oV0j/ePkDOUftSmbvQLBxkhg0V6ElBdXMLBHyEOHFVJATtwsBCvhROFMsAOvCykG7WQhi6naOOBJH2JU3SMQJLunYW0oA7S0MJCPKiDNHhYCK4AykODEzWQCwiBEAAhEAIgBEIAhJSB2+12hEKhgeXl5UBPT4/0V0T5WsgDnWWEw+HB4eFhH7+ORqPffD7fc4wQCWQIId+lb9U1ljFEMi6n37NtOxoIBN5iDpFExujoqJ1IJFIQAhlmCtFBhjZCdJGhhRCdZCgvRDcZSgvRUYayQnSVoaQQnWUoJ0R3GUoJMUGGMkJMkcE0qCBjenp6iNBehvQjxDQZUgsxUYa0QkyVIa0QU2UwUl5T39/fv9vU1OTm7Y2NjZ9er/fZ3t5e0jIAKUdIJBJZSW+3t7c3T01NDfJuDELqxMjICO2l7M/p19x/cB9ighQphfBcQXPGrIlSpD3sNVWK1I2hiVKkP5dlmhQlTi5mSYnqLkWZ0+9Ciq27FKUuUJkgRblLuLpLUfImB52lKHsbkK5SlL5RTkcpyt9KqpsULW621kmKNo8j6CJFqwd2dJCi3SNtqkvR8incfFImJyf7IaTOUmZmZjJSfD7fWdm/N/+i8k1dpSSTSSsYDK76/f4T9DI1Njb2KhaL/ZL5O2v9Sw5oDAGEQAiAEAgBEAIgBELA0YQcoAzScMBC4qiDNMRZyDbqIA3bLCSGOkhDjIV8RR2kYZWFLKEO0rDEQr5QNlGLusMOVlgIP2ocQT3qDjtIpRtDG/1IffsP4SDTqfNwmUNd6sa79LSRfeokRNlFbWoO1zyzQED2kt0Jyg/KVdSopjzlyTyXEGbN+rvyZyfqVBPeUF5mv5FrUfuPlIsW1sitNguUx5RkMSFJ8c+8ivQ51K0qLFIeimnCKiaEOaTMU5qx+6o4rymP8rUZrgIfTAmT6xRepaYRtTwWO5QnlLCobU6Oejc4L6Z1m3LdwmLG5TR93Ge8EFIKUurt+W2UG5Q+SitqXZAt6+/pkFmrhHOF5T4vwZ/zUrrF5N8hZHmK7AZ1hOfbuCg67975csYn0VuU/JOEvwUYAIuLUB1MJrntAAAAAElFTkSuQmCC";
    //延时显示的时间(毫秒)
    private static final int TIMEOUT = 3000;
    //当前实例
    private static BackButton instance;
    /**
     * Must be an Activity: onTouch casts it to read the real screen metrics.
     */
    private Context ctx;
    //是否可点击，true-可点击，false-不可点击
    private boolean isClick;
    //记录上次的位置
    private int lastX = 0;
    /**
     * lastX/lastY hold the raw screen position of the previous touch event, so each ACTION_MOVE
     * shifts the view only by the change since that event.
     */
    private int lastY = 0;
    //是否是显示的
    private boolean isShow;
    //点击回调
    private Callback callback;

    //点击回调接口
    public interface Callback {
        void onClick(View v);
    }

    /**
     * 构造
     *
     * @param ctx
     * @param callback
     */
    public BackButton(Context ctx, Callback callback) {
        super(ctx);
        try {
            // Replaces any earlier instance, so the static show/hide methods only control the
            // newest button.
            instance = this;
            this.ctx = ctx;
            isClick = true;
            this.callback = callback;
            // Makes the default ImageButton background fully transparent so only the bitmap is
            // visible.
            getBackground().setAlpha(0);
            byte[] imgBytes = Base64.decode(BASE64IMG, 0);
            // The image size is given at density 3, so it keeps the same physical size elsewhere:
            // density 3 gives 100 px, density 1.5 gives 50 px.
            float scale = ctx.getResources().getDisplayMetrics().density / 3;
            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
            // Adding 0.5 before the cast rounds to the nearest pixel: at density 2, 100 * 0.667 +
            // 0.5 = 67.17, giving a 67 px square.
            int stateWidthsmall = (int) (100 * scale + 0.5F);
            int stateHeightsmall = (int) (100 * scale + 0.5F);
            bitmap = Bitmap.createScaledBitmap(bitmap, stateWidthsmall, stateHeightsmall, true);
            this.setImageBitmap(bitmap);
            this.setOnTouchListener(this);
            this.setOnClickListener(this);
            // The button starts invisible until show or showDelayed runs.
            hide();
        } catch (Exception e) {
            // instance is already set at this point, so a failure here leaves a registered button
            // that may lack its image or listeners.
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 显示
     */
    public static void show() {
        // Does nothing until a BackButton has been constructed.
        if (instance == null) return;
        instance.isShow = true;
        instance.setVisibility(View.VISIBLE);
    }

    /**
     * Replaced on each showDelayed call that passes its guards; it is created on the calling
     * thread, so that thread needs a Looper, and the delayed runnable runs there.
     */
    public static Handler backButtonHandler;

    /**
     * 延时显示
     */
    public static void showDelayed() {
        try {
            if (instance == null) return;
            // isShow is set before the delay, so further calls during the wait, or while visible,
            // do nothing: calls at 0 ms and 1000 ms give a single show at 3000 ms.
            if (instance.isShow) return;
            instance.isShow = true;
            backButtonHandler = new Handler();
            backButtonHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (instance == null) return;
                    // A hide() during the wait clears isShow, so the pending runnable finds it
                    // false and leaves the button hidden.
                    if (instance.isShow) {
                        BackButton.show();
                    }
                }
            }, TIMEOUT);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 隐藏
     */
    public static void hide() {
        try {
            if (instance == null) return;
            instance.isShow = false;
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            instance.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 添加到布局里面
     *
     * @param layout
     */
    public void addViewToGroup(SlugLayout layout) {
        try {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Anchors the button's bottom and right edges to the sibling with id 1, so it lands in
            // the corner only if the web view in the same RelativeLayout carries that id.
            param.addRule(RelativeLayout.ALIGN_BOTTOM, WEBVIEW_ID);
            param.addRule(RelativeLayout.ALIGN_RIGHT, WEBVIEW_ID);
            layout.getView().addView(this, param);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 拖动的点击
     *
     * @param v
     * @param event
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            //获取屏幕分辨率
            DisplayMetrics dm = new DisplayMetrics();
            // If ctx is not an Activity this throws ClassCastException, which is caught below: the
            // view does not move and isClick keeps its previous value.
            android.app.Activity act = (android.app.Activity) ctx;
            // Real metrics include the system bar areas, matching the immersive full screen set up
            // by SlugLayout; this call needs API 17, hence the annotation.
            act.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            int maxWidth = dm.widthPixels;
            int maxHeight = dm.heightPixels;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    downX = lastX;
                    downY = lastY;
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 5 px of the down point on both axes counts as a tap.
                    // Example: down at (100,200), up at (103,206) gives dy = 6 > 5, so isClick is
                    // false and onClick ignores it. This runs before the view's own click
                    // handling, so onClick always sees the value set here.
                    isClick = !(Math.abs((int) (event.getRawX() - downX)) > 5 || Math.abs((int) (event.getRawY() - downY)) > 5);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // All four edges move by the same amount, so the view keeps its size.
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // Each clamp moves the opposite edge along to keep the width or height.
                    // Example: maxWidth 1080, width 67, right 1097 becomes right 1080 and left
                    // 1013.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > maxWidth) {
                        right = maxWidth;
                        left = maxWidth - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > maxHeight) {
                        bottom = maxHeight;
                        top = maxHeight - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // Updated after every move, so the next change is measured from this event and
                    // not from the start of the gesture.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        // Returning false lets ImageButton's own touch handling go on, which is what fires onClick
        // on release.
        return false;
    }

    /**
     * 点击回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        try {
            // Ignores clicks that end a drag, as decided in onTouch at ACTION_UP.
            if (!isClick) return;
            if (callback != null)
                callback.onClick(v);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    private static final String TAG = "BackButton";

}
