/*
 * Image view for Hippy pages that behaves as the stock HippyImageView, adding only a creation log
 * line and keeping the Context it was built with.
 */
package com.tencent.slugsdk.hippy.view;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.mtt.hippy.views.image.HippyImageView;
import com.tencent.slugsdk.util.SlugLog;

public class SlugSDKImageView extends HippyImageView {
    private final String TAG = "SlugSDKImageView";
    private Context context;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public SlugSDKImageView(Context context) {
        super(context);
        try {
            SlugLog.i(TAG, "start SlugSDKImageView");
            this.context = context;
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }
}
