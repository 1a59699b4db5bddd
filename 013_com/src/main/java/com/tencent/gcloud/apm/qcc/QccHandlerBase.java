package com.tencent.gcloud.apm.qcc;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.gcloud.apm.utils.DeviceInfoHelper;

/**
 * Common state of the QCC handlers: the context and the device values a check is judged on (this
 * device's model and API level unless the caller names others).
 */
public class QccHandlerBase {
    protected final Context mContext;
    protected final QccJudgerMultiVersion.DeviceParam mDeviceParam;

    public QccHandlerBase(Context context, DeviceInfoHelper deviceInfoHelper) {
        mContext = context;
        mDeviceParam = new QccJudgerMultiVersion.DeviceParam(deviceInfoHelper.mModel, deviceInfoHelper.mOsSDKLevel);
    }

    /** A non-empty model or API level given by the caller replaces this device's. */
    protected void initQccParam(String modelName, String osApi) {
        if (!TextUtils.isEmpty(modelName)) {
            mDeviceParam.model = modelName;
        }
        if (!TextUtils.isEmpty(osApi)) {
            try {
                mDeviceParam.osApi = Integer.parseInt(osApi.trim());
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
