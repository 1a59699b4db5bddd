/*
 * Implements the host service interface for the Jalderel runtime. It creates one image, log, view,
 * data, util and biz service per instance and forwards most calls to the matching one. A few
 * methods do their work here: they build the custom view list, run tasks on the shared thread
 * pool, dispatch the string-named call method and load configuration through JalderelProxy.
 */
package com.tencent.tmes.tkuikly.host;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Window;

import com.tencent.tga.liveplugin.live.player.TMESKRVideoView;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.thread.ThreadPoolManager;
import com.tencent.tmes.tkuikly.base.CustomViewInfo;
import com.tencent.tmes.tkuikly.common.TMESHRImageLoadOption;
import com.tencent.tmes.tkuikly.proxy.JalderelProxy;
import com.tencent.tmes.tkuikly.service.ITMESAPNGService;
import com.tencent.tmes.tkuikly.service.ITMESKHostService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Single host entry point for the Jalderel runtime: most calls forward to one of the per-area
 * services built once for this instance.
 */
public class TMESKHostServices implements ITMESKHostService {

    private final TMESKImageService tmeskImageService = new TMESKImageService();
    private final TMESKLogService tmeskLogService = new TMESKLogService();
    private final TMESKViewService tmeskViewService = new TMESKViewService();
    private final TMESKDataService tmeskDataService = new TMESKDataService();
    private final TMESUtilService tmeskUtilService = new TMESUtilService();

    private final TMESBizService tmesBizService = new TMESBizService();

    @Override
    public List<CustomViewInfo> getCustomViewList(Context context) {
        // Builds a new list and a new TMESKRVideoView bound to the given context on every call.
        // The view name is the string the Jalderel side uses to refer to the view.
        List<CustomViewInfo> ret = new ArrayList<>();

        CustomViewInfo videoViewInfo = new CustomViewInfo();
        videoViewInfo.setViewName("TMESKRVideoView");
        videoViewInfo.setViewExport(new TMESKRVideoView(context));
        ret.add(videoViewInfo);

        return ret;
    }

    @Override
    public void fetchDrawable(Context context, TMESHRImageLoadOption option, Function1<? super Drawable, Unit> completion) {
        tmeskImageService.fetchDrawable(context, option, completion);
    }

    @Override
    public void executeOnSubThread(Function0<Unit> task) {
        // The task runs on a ThreadPoolManager thread. Any Throwable, including an Error, is
        // logged and swallowed so that a failing task does not escape into the pool. A null task
        // does nothing.
        ThreadPoolManager.getInstance().executeRunnable(new Runnable(){
            @Override
            public void run() {
                try {
                    if (task != null) {
                        task.invoke();
                    }
                } catch(Throwable e) {
                    TMELog.e(e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public void log(String dataStr) {
        tmeskLogService.log(dataStr);
    }

    @Override
    public void log(int level, String tag, String data) {
        tmeskLogService.log(level, tag, data);
    }

    @Override
    public void showToast(Context context, String message) {
        tmeskViewService.showToast(context, message);
    }

    @Override
    public void closePage(String from) {
        tmeskViewService.closePage(from);
    }

    @Override
    public String getNativeData(String paramStr, String jalderelAssetsPath) {
        return tmeskDataService.getNativeData(paramStr, jalderelAssetsPath);
    }

    @Override
    public void getNativeDataAsync(String dataStr, Function1<? super String, Unit> completion) {
        tmeskDataService.getNativeDataAsync(dataStr, completion);
    }

    @Override
    public String sha256(String paramStr) {
        return tmeskDataService.sha256(paramStr);
    }

    @Override
    public String currentTimestamp() {
        return tmeskDataService.currentTimestamp();
    }

    @Override
    public String dateFormatter(String paramStr) {
        return tmeskDataService.dateFormatter(paramStr);
    }

    @Override
    public void schemaRouteByNative(Context context, String paramStr) {
        // The context is not forwarded; schema routing only needs the JSON string.
        tmeskDataService.schemaRouteByNative(paramStr);
    }


    @Override
    public Typeface getTypeface(Context context, String paramStr) {
        return tmeskViewService.getTypeface(context, paramStr);
    }

    @Override
    public void uncaughtException(Throwable error) {
        tmeskUtilService.uncaughtException(error);
    }

    @Override
    public ITMESAPNGService getAPNGService() {
        // Unlike the service fields, this creates a new APNG service on every call.
        return new TMESAPNGService();
    }

    @Override
    public void fullScreenUseStatus(Window window) {
        tmeskViewService.fullScreenUseStatus(window);
    }

    @Override
    public void sendNotify(Object notifyData) {
        TMESNotifyService.sendNotify(notifyData);
    }

    @Override
    public String requestUrlSpecialProcess(String url) {
        return tmeskUtilService.requestUrlSpecialProcess(url);
    }

    @Override
    public String jsonToStringAsPostBody(String postJsonString) {
        return tmeskUtilService.jsonToStringAsPostBody(postJsonString);
    }

    @Override
    public Object call(String method, String data, Function1<? super Object, Unit> callback) {
        // Only "controlPlayerState" and "closeAndroidPopWindow" are recognized. Other names are
        // ignored, the callback is never invoked, and the return value is always null.
        if("controlPlayerState".equals(method)){
            tmesBizService.setControlPlayerState(data);
        }else if("closeAndroidPopWindow".equals(method)){
            tmesBizService.closeAndroidPopWindow();
        }
        return null;
    }

    @Override
    public void loadJalderelConfig(Function3<Integer, String, String, Unit> callback) {
        JalderelProxy proxy = new JalderelProxy();
        proxy.checkJalderelVersion(new JalderelProxy.CheckJalderelVersionCallback() {
            @Override
            public void onCheckJalderelVersionCallback(boolean success, String msg, String hostBizConfig) {
                if (callback != null) {
                    // The result is mapped to 0 on success and -1 on failure. The message is
                    // always "" because msg is dropped, and a null hostBizConfig becomes "".
                    callback.invoke(success ? 0 : -1, "", hostBizConfig == null ?"" : hostBizConfig);
                }
            }
        });
    }
}
