/*
 * Checks the current device against Qcc rules passed in as a string, and returns the judger's
 * result or a negative error code. The method first stops early when the platform level is too low
 * or no context is set. It then initializes the Qcc parameters and parses the string with a
 * QccJudgerMultiVersion. If parsing succeeds, it judges the inherited mDeviceParam against
 * currentApp.
 */
package com.tencent.gcloud.apm.qcc;

import android.content.Context;
import android.os.Build;

import com.tencent.gcloud.apm.utils.DeviceInfoHelper;
import com.tencent.gcloud.apm.utils.TApmLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class QccHandlerString extends QccHandlerBase {

    public QccHandlerString(Context context, DeviceInfoHelper deviceInfoHelper) {
        super(context, deviceInfoHelper);
    }

    /**
     * 通过Context查询，Qcc数据通过字符串内容传递
     *
     * @param currentApp     passed to the judger
     * @param firstQccParam  passed to initQccParam
     * @param secondQccParam passed to initQccParam
     * @param qccContent     Qcc data as a string
     * @return judge result, or a negative error code
     */
    public int checkDCLSByString(String currentApp, String firstQccParam, String secondQccParam, String qccContent) {
        // Below API 11 it reports event 1002 and returns -1004 without parsing anything.
        if (Build.VERSION.SDK_INT < 11) {
            TApmLogger.e("SDK_INT less than 11, return 0");
            EventDispatcher.dispatchEvent(1002, "Qcc");
            return -1004;
        }

        if (mContext == null) {
            TApmLogger.e("Context not set ");
            EventDispatcher.dispatchEvent(1004, "Qcc");
            if (TApmLogger.isDebugMode()) {
                TApmLogger.dispatch(-1, "Context not set ");
            }
            return -1006;
        }

        initQccParam(firstQccParam, secondQccParam);

        // The string is encoded with the platform default charset, and a null qccContent throws a
        // NullPointerException here.
        InputStream is = new ByteArrayInputStream(qccContent.getBytes());

        QccJudgerMultiVersion judege = new QccJudgerMultiVersion();

        // This stays -1008 whenever parseQccFile returns false, so judgeDcls is skipped.
        int ret = -1008;//----数据文件解析失败（未知原因）

        if (judege.parseQccFile(is)) {
            ret = judege.judgeDcls(mDeviceParam, currentApp);
            TApmLogger.d("checkDCLSByString : " + ret);
        }

        // A failure to close is only logged and leaves ret unchanged.
        try {
            is.close();
        } catch (Exception e) {
            TApmLogger.d("checkDCLSByString " + e.getMessage());
        }
        return ret;

    }
}
