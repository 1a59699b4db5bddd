package com.tdatamaster.tdm.device;

/**
 * Stand-in for the TDataMaster SDK's device-info answer: a status and the value (Long or String).
 */
public final class DeviceInfo {
    public final int status;
    public final Object value;

    public DeviceInfo(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
