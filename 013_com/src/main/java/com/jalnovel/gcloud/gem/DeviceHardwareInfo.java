/*
 * Gathers hardware figures into public fields by reflection. The constructor empties the string
 * fields, then initDeviceInfo looks up each field carrying FieldName in TDataMaster. It uses the
 * annotation value as the key and the field type to choose a long or string query. A lookup whose
 * status is neither 0 nor 1 gives 0 or "", so each annotated field holds a value after
 * construction.
 */
package com.jalnovel.gcloud.gem;

import android.content.Context;

import com.jalnovel.gcloud.gem.utils.FieldName;
import com.jalnovel.gcloud.gem.utils.Logger;
import com.tdatamaster.tdm.TDataMaster;
import com.tdatamaster.tdm.device.DeviceInfo;

import java.lang.reflect.Field;

public class DeviceHardwareInfo {

    @FieldName("CpuCore")
    public long cpuCoreCount;

    @FieldName("CpuFreq")
    public long cpuMaxFreq;

    @FieldName("TotalMem")
    public long totalMemory;

    @FieldName("TotalSpace")
    public long totalStorage;

    @FieldName("Brand")
    public String brand;

    @FieldName("Model")
    public String model;

    @FieldName("CPUName")
    public String cpuName;

    public DeviceHardwareInfo(Context context) {
        this.brand = "";
        this.model = "";
        this.cpuName = "";
        initDeviceInfo();
    }

    /**
     * Status 0 or 1 counts as usable, and the value is then cast to Long. Any other status gives
     * 0, so a failed lookup cannot be told apart from a real zero.
     */
    private long queryLongDeviceInfo(String infoKey) {
        DeviceInfo deviceInfo = TDataMaster.getInstance().getLongDeviceInfo(infoKey);
        int status = deviceInfo.status;
        if (status == 0 || status == 1) {
            return ((Long) deviceInfo.value).longValue();
        }
        return 0L;
    }

    /**
     * Same status rule as the long query, with "" as the fallback.
     */
    private String queryStringDeviceInfo(String infoKey) {
        DeviceInfo deviceInfo = TDataMaster.getInstance().getStringDeviceInfo(infoKey);
        int status = deviceInfo.status;
        return (status == 0 || status == 1) ? (String) deviceInfo.value : "";
    }

    // Fills every annotated public field from TDataMaster, using the annotation value as the lookup key
    private void initDeviceInfo() {
        try {
            // getFields returns only public fields. A new annotated field must therefore be
            // public, and any type other than long goes through the string query.
            Field[] fields = DeviceHardwareInfo.class.getFields();
            for (Field field : fields) {
                if (field.isAnnotationPresent(FieldName.class)) {
                    FieldName an = field.getAnnotation(FieldName.class);
                    String key = an.value();
                    String typeName = field.getType().getName();
                    try {
                        if (typeName.equals("long")) {
                            field.set(this, Long.valueOf(queryLongDeviceInfo(key)));
                            Logger.d(key + "  " + queryLongDeviceInfo(key));
                        } else {
                            field.set(this, queryStringDeviceInfo(key));
                            Logger.d(key + "  " + queryStringDeviceInfo(key));
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        Logger.e("Dynamic set value failed: " + field.getName());
                    }
                }
            }
        } catch (Throwable th) {
            Logger.e("initDeviceInfo failed, exception:" + th);
        }
        // Runs after the loop even if lookups failed and truncates by integer division. For
        // example, 2400000 becomes 2400, 1999 becomes 1, and 0 stays 0.
        this.cpuMaxFreq /= 1000;
    }
}
