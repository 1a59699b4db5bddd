package com.tencent.tmes.tkuikly.service;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Window;

import com.tencent.tmes.tkuikly.base.CustomViewInfo;
import com.tencent.tmes.tkuikly.common.TMESHRImageLoadOption;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * What the host app serves to the page layer: views, images, threads, logs, page data, reports and
 * page routing. The host names its implementation in TMESConstants.hostServicePackage.
 */
public interface ITMESKHostService {

    List<CustomViewInfo> getCustomViewList(Context context);

    void fetchDrawable(Context context, TMESHRImageLoadOption option, Function1<? super Drawable, Unit> completion);

    void executeOnSubThread(Function0<Unit> task);

    void log(String dataStr);

    /** level: 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
    void log(int level, String tag, String data);

    void showToast(Context context, String message);

    void closePage(String from);

    String getNativeData(String paramStr, String jalderelAssetsPath);

    void getNativeDataAsync(String dataStr, Function1<? super String, Unit> completion);

    String sha256(String paramStr);

    String currentTimestamp();

    String dateFormatter(String paramStr);

    void schemaRouteByNative(Context context, String paramStr);

    Typeface getTypeface(Context context, String paramStr);

    void uncaughtException(Throwable error);

    ITMESAPNGService getAPNGService();

    void fullScreenUseStatus(Window window);

    void sendNotify(Object notifyData);

    String requestUrlSpecialProcess(String url);

    String jsonToStringAsPostBody(String postJsonString);

    Object call(String method, String data, Function1<? super Object, Unit> callback);

    /** callback(code, msg, bundle config json): code 0 on success. */
    void loadJalderelConfig(Function3<Integer, String, String, Unit> callback);
}
