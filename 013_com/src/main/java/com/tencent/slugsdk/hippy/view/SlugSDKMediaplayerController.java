/*
 * Registers the "SlugSDKVideo" component, creating SlugSDKMediaplayer views and forwarding script
 * properties and function calls to them. createViewImpl finds the hosting Activity behind the
 * HippyInstanceContext and hands it to each new view, the property setters pass values straight
 * through, and dispatchFunction maps script commands onto view methods. Each entry point catches
 * and logs exceptions instead of propagating them to Hippy.
 */
package com.tencent.slugsdk.hippy.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

@HippyController(name = "SlugSDKVideo")
public class SlugSDKMediaplayerController extends HippyViewController<SlugSDKMediaplayer> {
    private final String TAG = "SlugSDKMediaplayerController";
    /**
     * Set by createViewImpl and kept between calls, so a context that is not Activity-backed
     * reuses the previous Activity, or passes null if none was found yet.
     */
    private Activity activity;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected SlugSDKMediaplayer createViewImpl(Context context) {
        try {
            SlugLog.i(TAG, "start SlugSDKMediaplayer createViewImpl");
            if(context instanceof HippyInstanceContext){
                HippyInstanceContext hippyContext = (HippyInstanceContext) context;
                if(hippyContext.getBaseContext() instanceof Activity){
                    activity = (Activity) hippyContext.getBaseContext();
                }else{
                    SlugLog.e(TAG, "hippyContext is not activity");
                }

            }else{
                SlugLog.e(TAG, "context is not hippyContext");
            }
            SlugLog.i(TAG, "start SlugSDKVideo createViewImpl activity:"+activity);
            return new SlugSDKMediaplayer(context, activity);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
        return null;
    }


    /**
     * When a script omits src, Hippy applies the default "about:blank;".
     */
    @HippyControllerProps(name = "src", defaultType = HippyControllerProps.STRING, defaultString = "about:blank;")
    public void setSrc(SlugSDKMediaplayer view, String src) {
        try {
            SlugLog.i(TAG, "start setSrc:" + src);
            view.setSrc(src);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    @HippyControllerProps(name = "vid", defaultType = HippyControllerProps.STRING, defaultString = "")
    public void setVid(SlugSDKMediaplayer view, String vid) {
        try {
            SlugLog.i(TAG, "start setVid:" + vid);
            view.setVid(vid);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    @HippyControllerProps(name = "title", defaultType = HippyControllerProps.STRING, defaultString = "")
    public void setTitle(SlugSDKMediaplayer view, String title) {
        try {
            SlugLog.i(TAG, "start setTitle:" + title);
            view.setTitle(title);
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    @Override
    public void dispatchFunction(SlugSDKMediaplayer view, String functionName, HippyArray params) {
        // The base class handles its own function names first, and then this method handles the
        // two custom commands.
        super.dispatchFunction(view, functionName, params);
        try {
            SlugLog.i(TAG, "start dispatchFunction");
            SlugLog.i(TAG, "functionName0:"+functionName);
            // A null params array throws here and is only logged, so neither command runs.
            SlugLog.i(TAG, "params0:"+params.toString());
            switch (functionName) {
                case "switchVid":
                    // Expects [vid, title]; for ["abc", "My clip"] the view switches to vid "abc"
                    // with that title, while an empty vid is rejected.
                    String vid = params.getString(0);
                    String title = params.getString(1);
                    if (SlugUtil.strNotEmpty(vid)) {
                        view.switchVid(vid, title);
                    }else{
                        SlugLog.e(TAG, "switchVid vid is empty");
                    }
                    break;
                // Any other function name falls through the switch and does nothing here.
                case "releasePlayer":
                    view.destroy();
                    break;
            }
        }catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }
}
