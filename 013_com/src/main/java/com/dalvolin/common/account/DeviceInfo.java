/*
 * Describes a device by its number, channel and two OS strings; create() fills the OS strings from
 * Build.FINGERPRINT and Build.VERSION.RELEASE. Instances compare field by field, are written to
 * JSON as one object, and copy() gives a separate instance, so clearOsInfo on the copy leaves the
 * original unchanged.
 */
package com.dalvolin.common.account;

import android.os.Build;
import android.util.JsonWriter;

import com.dalvolin.common.Equality;
import com.dalvolin.common.JsonSerializable;
import com.dalvolin.common.json.JsonHelper;

/**
 * 设备信息
 */
public class DeviceInfo implements JsonSerializable {

    /**
     * Number and channel come only from the caller; no method here changes them after
     * construction.
     */
    private String number; //设备号
    private String channel; //渠道号
    private String osVersion; // OS版本号
    private String androidVersion; // Anroid版本号

    public String getNumber() {
        return number;
    }

    public String getChannel() {
        return channel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    DeviceInfo(String number, String channel, String osVersion, String androidVersion) {
        this.number = number;
        this.channel = channel;
        this.osVersion = osVersion;
        this.androidVersion = androidVersion;
    }

    /**
     * 创建一个设备信息
     *
     * @param number  设备号
     * @param channel 渠道号
     * @return DeviceInfo对象
     */
    public static DeviceInfo create(String number, String channel) {
        // Build.FINGERPRINT fills the osVersion slot and Build.VERSION.RELEASE fills
        // androidVersion.
        return new DeviceInfo(number, channel, Build.FINGERPRINT, Build.VERSION.RELEASE);
    }

    @Override
    public void serialize(JsonWriter writer) {
        try {
            writer.beginObject();
            JsonHelper.write(writer, "number", number);
            JsonHelper.write(writer, "channel", channel);
            JsonHelper.write(writer, "osVersion", osVersion);
            JsonHelper.write(writer, "androidVersion", androidVersion);
            writer.endObject();
        } catch (Throwable t) {
            // Any failure from the writer, including a checked IOException, is thrown on unchanged
            // through rethrow, which never returns.
            throw rethrow(t);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo that = (DeviceInfo) obj;
        // All four fields must match through Equality.isEqual; two devices that differ only in OS
        // strings are unequal until clearOsInfo blanks both sides.
        if (!(Equality.isEqual(this.number, that.number) &&
                Equality.isEqual(this.channel, that.channel) &&
                Equality.isEqual(this.osVersion, that.osVersion) &&
                Equality.isEqual(this.androidVersion, that.androidVersion))) {
            return false;
        }
        return true;
    }

    public void clearOsInfo() {
        // Both fields become "" rather than null, so they stay in the JSON output with empty
        // values.
        this.osVersion = "";
        this.androidVersion = "";
    }

    public DeviceInfo copy() {
        return new DeviceInfo(this.number, this.channel, this.osVersion, this.androidVersion);
    }

    // 将受检异常原样抛出，而不需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
