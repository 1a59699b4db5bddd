/*
 * Keeps the device's OAID in a static field, fetching it asynchronously through DeviceIDHelper and
 * persisting each successful result in shared preferences under the key "OAID". requestOaid
 * registers logging and brand/manufacturer adapters, then starts the lookup; its callback stores
 * the new id or falls back to the cached one, and reports whichever it keeps to TdmReporter.
 * getOaid only reads memory and the cache, while obtainOaid may also start a request, gated by the
 * cloud switch and a three-attempt limit. Both accept a value only when it is longer than four
 * characters.
 */
package com.belmeno.mgpa.helper;

import com.belmeno.mgpa.config.ConfigManager;
import com.belmeno.mgpa.deviceid.DeviceIDHelper;
import com.belmeno.mgpa.deviceid.DeviceIDResult;
import com.belmeno.mgpa.deviceid.IDeviceIDGetter;
import com.belmeno.mgpa.report.TdmReporter;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.DeviceUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.SharedPrefUtil;

public class OaidHelper {

    /**
     * Starts as the WAITING_TO_GET code; the callback in requestOaid overwrites it with the
     * fetched id, the cached id, or the failure result's code.
     */
    private static String oaid = DeviceIDResult.WAITING_TO_GET.getStrCode();

    /**
     * Counts requests started by obtainOaid; nothing in this class resets it, so the limit holds
     * for the life of the process.
     */
    private static int retryCount = 0;

    public static void requestOaid() {
        IDeviceIDGetter.LogTool logTool = new IDeviceIDGetter.LogTool() {
            @Override
            public void debug(String msg) {
                LogUtil.debug(msg);
            }

            @Override
            public void error(String msg) {
                LogUtil.error(msg);
            }

            @Override
            public void print(String msg) {
                LogUtil.print(msg);
            }
        };

        IDeviceIDGetter.OSTool oSTool = new IDeviceIDGetter.OSTool() {
            @Override
            public String getBrand() {
                return DeviceUtil.getProductBrand();
            }

            @Override
            public String getManufacturer() {
                return DeviceUtil.getProductManufacture();
            }
        };

        // On failure with no cached id, the callback returns early, so the failure code is stored
        // in oaid but nothing is reported.
        IDeviceIDGetter callback = new IDeviceIDGetter() {
            @Override
            public void onComplete(DeviceIDResult resultCode, String msg) {
                if (resultCode == DeviceIDResult.SUCCESS) {
                    // 缓存在sp中
                    oaid = msg;
                    SharedPrefUtil.put("OAID", oaid);
                } else {
                    LogUtil.debug("get device oaid failed, but try to get it from local sp cache.");
                    String oaidInLocalSpCache = SharedPrefUtil.get("OAID", null);
                    if (oaidInLocalSpCache == null) {
                        oaid = resultCode.getStrCode();
                        return;
                    } else {
                        oaid = oaidInLocalSpCache;
                    }
                }

                TdmReporter.getInstance().report("OAID", oaid);
            }
        };

        // The tools are registered again on every call, before the lookup that uses them starts.
        DeviceIDHelper.registerTool(logTool, oSTool);
        DeviceIDHelper.getOAID(AppUtil.getAppContext(), callback);
    }

    public static String getOaid() {
        // Never starts a lookup, so a caller that relies only on this method keeps getting
        // WAITING_TO_GET until something else fetches the id.
        if (oaid != null && oaid.length() > 4) {
            return oaid;
        } else {
            String oaidInLocalSpCache = SharedPrefUtil.get("OAID", null);
            if (oaidInLocalSpCache != null && oaidInLocalSpCache.length() > 4) {
                return oaidInLocalSpCache;
            }

            return DeviceIDResult.WAITING_TO_GET.getStrCode();
        }
    }

    public static String obtainOaid() {
        if (oaid != null && oaid.length() > 4) {
            return oaid;
        } else {
            String oaidInLocalSpCache = SharedPrefUtil.get("OAID", null);
            if (oaidInLocalSpCache != null && oaidInLocalSpCache.length() > 4) {
                return oaidInLocalSpCache;
            } else {

                // This check comes after the memory and cache checks, so an id that is already
                // known is still returned when the switch is off.
                if (!ConfigManager.getInstance().switchConfig.oaidEnabled) {
                    return DeviceIDResult.CLOUD_IS_CLOSE.getStrCode();
                }

                // 如果最多查询3次后还无法获取OAID，说明就是机器不支持，不需要在去查询了
                if (retryCount >= 3) {
                    LogUtil.print("trying to get oaid failed for 3 times, just return!");
                    return DeviceIDResult.VENDOR_NOT_SUPPORT.getStrCode();
                }

                // Incremented before the request, so this path starts at most three lookups in
                // total.
                retryCount++;
                // 异步请求OAID，结果缓存在sp中，这里先返回当前值
                requestOaid();
                // Returns the value held right now, which is usually still a status code because
                // the result arrives later through the callback.
                return oaid;
            }

        }
    }

}
