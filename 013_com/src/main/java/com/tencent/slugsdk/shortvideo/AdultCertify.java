/*
 * Asks the server whether adult-certified viewing is allowed and reports the answer once through
 * OnCheckAdult.onResult. checkAdultCer stores the context and callback, then sends the query. On
 * success it saves the two background picture URLs that the getters return. When viewing is
 * allowed only inside a time window, it registers alarmReceiver and sets an alarm for the window's
 * end, which calls onVideoExit. destroy cancels that alarm and unregisters the receiver, using the
 * context stored by the last checkAdultCer call.
 */
package com.tencent.slugsdk.shortvideo;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.tencent.slugsdk.shortvideo.http.ShortVideoRequest;
import com.tencent.slugsdk.util.AlarmUtil;
import com.tencent.slugsdk.util.SlugLog;

import org.json.JSONObject;

public class AdultCertify {

    private String TAG = "AdultCertify";

    private String horizontalScreenPic;    //横屏认证背景
    private String portraitScreenPic;    //竖屏认证背景

    private Context context;

    /**
     * The same action string goes into the IntentFilter and into the alarm's broadcast Intent, so
     * the receiver matches only this alarm.
     */
    private String ALARM_ACTION_ADULT = "com.tencent.slugsdk.alarm.adult";

    private PendingIntent pendingIntent;

    /**
     * Set only after registerReceiver succeeds, so destroy never unregisters a receiver that was
     * never registered; Android throws IllegalArgumentException in that case.
     */
    private boolean receiverRegistered;

    private OnCheckAdult onCheckAdult;

    interface OnCheckAdult {
        void onResult(boolean isAdult);

        void onVideoExit();
    }

    /**
     * Runs when the alarm reaches the end of the allowed window and hands the exit to the callback
     * stored by the latest checkAdultCer.
     */
    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            SlugLog.i(TAG, "alarmReceiver " + intent.getAction());
            if (onCheckAdult != null) {
                onCheckAdult.onVideoExit();
            }
        }
    };

    /**
     * With a null callback it returns before any request, so no result is ever delivered.
     */
    public void checkAdultCer(final Context context, final OnCheckAdult onCheckAdult) {
        if (onCheckAdult == null) {
            return;
        }
        this.context = context;
        this.onCheckAdult = onCheckAdult;

        ShortVideoRequest.requestQueryCertification(new ShortVideoRequest.RequestCallback() {
            @Override
            public void successCallback(JSONObject json) {
                SlugLog.i(TAG, "requestQueryCertification successCallback json:" + json);
                // Stored before the allow check, so the getters return the pictures even when
                // access is denied; they stay null until a successful response.
                horizontalScreenPic = json.optString("horizontal_screen_pic");
                portraitScreenPic = json.optString("portrait_screen_pic");
                String adultType = json.optString("adult_type");
                // An "allow" value of "0" denies access before adult_type and the times are looked
                // at.
                if ("0".equals(json.optString("allow"))) {
                    SlugLog.i(TAG, "requestQueryCertification not allow");
                    onCheckAdult.onResult(false);
                } else {
                    // Type "2" is allowed with no time window, so no receiver or alarm is set up.
                    if ("2".equals(adultType)) {
                        SlugLog.i(TAG, "requestQueryCertification allow");
                        onCheckAdult.onResult(true);
                        return;
                    }
                    long nowTime = Long.parseLong(json.optString("now_time"));
                    long allowStartTime = Long.parseLong(json.optString("allow_start_time"));
                    long allowEndTime = Long.parseLong(json.optString("allow_end_time"));
                    // Both bounds are inclusive, so now equal to the start or end time is allowed;
                    // when now equals the end, the alarm delay is zero.
                    if (nowTime > allowEndTime || nowTime < allowStartTime) {
                        SlugLog.i(TAG, "requestQueryCertification time error");
                        onCheckAdult.onResult(false);
                    } else {
                        //注册定时器退出
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(ALARM_ACTION_ADULT);
                        // The receiver is registered before the alarm is scheduled, so the
                        // broadcast cannot arrive while nothing listens for it.
                        context.registerReceiver(alarmReceiver, intentFilter);
                        receiverRegistered = true;

                        Intent it = new Intent();
                        it.setAction(ALARM_ACTION_ADULT);
                        pendingIntent = PendingIntent.getBroadcast(context, 0, it, 0);
                        // The delay uses the server's own now_time and is counted on the monotonic
                        // elapsed clock. Times are in seconds, hence the factor 1000: now 1000 and
                        // end 1600 fire the alarm 600000 ms from now.
                        AlarmUtil.addAlarm(context, SystemClock.elapsedRealtime() + (allowEndTime - nowTime) * 1000, pendingIntent);

                        onCheckAdult.onResult(true);
                    }
                }
            }

            @Override
            public void failedCallback(String errMsg) {
                SlugLog.i(TAG, "requestQueryCertification failedCallback : " + errMsg);
                onCheckAdult.onResult(false);
            }
        });
    }

    /**
     * Does nothing on an instance whose check never reached the time-window branch.
     */
    public void destroy() {
        if (pendingIntent != null) {
            pendingIntent.cancel();
        }
        if (context != null && receiverRegistered) {
            context.unregisterReceiver(alarmReceiver);
            receiverRegistered = false;
        }
    }

    public String getHorizontalScreenPic() {
        return horizontalScreenPic;
    }

    public String getPortraitScreenPic() {
        return portraitScreenPic;
    }
}
