/*
 * Tracks the device's network type as a process-wide singleton. "networkStatusChanged"
 * notifications push new codes through updateFromData. getNetworkType reads the "networkStatus"
 * native data only while the stored type is still UNKNOWN, parses it as a decimal int, and maps it
 * with setNetworkType. Because of this, a native code of -1, an invalid string or a missing value
 * leaves the type UNKNOWN and causes another native read on the next call.
 */
package app.base.bridge;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.api.LogLevel;
import app.api.NativeBridge2;

import kotlin.Lazy;
import kotlin.text.CharsKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NetworkStatusMonitor {

    public static final Companion companion = new Companion(null);
    public static final Lazy instanceLazy = LazyUtil.createLazy(
            LazyThreadSafetyMode.SYNCHRONIZED, NetworkStatusMonitorFactory.INSTANCE);
    /**
     * Starting at UNKNOWN makes the first getNetworkType call read the native value.
     */
    public NetworkType networkType = NetworkType.UNKNOWN;

    public NetworkStatusMonitor() {
    }

    public NetworkStatusMonitor(DefaultConstructorMarker marker) {
    }

    public final void updateFromData(JSONObject data) {
        setNetworkType(data.optInt("networkStatus"));

        NativeBridge2.INSTANCE.log("TMESNetworkStatus", LogLevel.DEBUG,
                "update status:" + data);
    }

    public final NetworkType getNetworkType() {
        if (this.networkType == NetworkType.UNKNOWN) {
            String nativeData = NativeBridge2.INSTANCE.getNativeData("networkStatus");

            int type;

            // Null native data skips parsing and maps straight to UNKNOWN.
            if (nativeData != null) {
                // decimal parse of the stored status; null when it is not a valid int
                CharsKt.checkRadix(10);
                int length = nativeData.length();
                Integer parsed;
                parse:
                {
                    invalid:
                    {
                        if (length != 0) {
                            int result = 0;
                            char first = nativeData.charAt(0);
                            // Digits are accumulated as a negative number so that
                            // Integer.MIN_VALUE can be represented. The limit is -2147483647 for
                            // unsigned or plus-signed input and Integer.MIN_VALUE for a minus
                            // sign.
                            int limit = -2147483647;
                            int index;
                            boolean negative;
                            if (first < '0') {
                                // A lone sign character, or any other single character below '0',
                                // is not a number.
                                if (length == 1) {
                                    break invalid;
                                }
                                if (first != '-') {
                                    if (first != '+') {
                                        break invalid;
                                    }
                                    negative = false;
                                    index = 1;
                                } else {
                                    limit = Integer.MIN_VALUE;
                                    index = 1;
                                    negative = true;
                                }
                            } else {
                                index = 0;
                                negative = false;
                            }
                            int limitBeforeMultiply = limit / 10;
                            int lastIndex = length - 1;
                            if (index <= lastIndex) {
                                while (true) {
                                    int digit = CharsKt.digitOf(nativeData.charAt(index), 10);
                                    // Rejects a non-digit or a result that would overflow when
                                    // multiplied by 10. For example, in "2147483648" the last step
                                    // gives -2147483640, which is below -2147483647 + 8, so the
                                    // parse fails.
                                    if (digit < 0 || result < limitBeforeMultiply) {
                                        break invalid;
                                    }
                                    int shifted = result * 10;
                                    if (shifted < limit + digit) {
                                        break invalid;
                                    }
                                    result = shifted - digit;
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                            if (negative) {
                                parsed = result;
                                break parse;
                            }
                            // The sign is restored here: "12" accumulates to -12 and returns 12,
                            // while "-5" keeps -5.
                            parsed = -result;
                            break parse;
                        }
                    }
                    parsed = null;
                }
                if (parsed != null) {
                    type = parsed;
                } else {
                    type = NetworkType.UNKNOWN.code;
                }
            } else {
                type = NetworkType.UNKNOWN.code;
            }


            NativeBridge2.INSTANCE.log("TMESNetworkStatus",
                    LogLevel.DEBUG, "getNativeData:" + type);

            setNetworkType(type);


        }
        return this.networkType;
    }

    /**
     * Maps a code to the enum by ordinal code + 1. For example, -1 gives UNKNOWN, 0 gives
     * UNAVAILABLE, 1 gives WIFI and 2 gives WWAN. Codes such as 3 or -2 fall outside the range and
     * become UNKNOWN.
     */
    public final void setNetworkType(int code) {
        int index = code + 1;
        NetworkType[] values = NetworkType.values();
        NetworkType type;

        if (index >= 0 && index <= values.length - 1) {
            type = values[index];
        } else {
            type = NetworkType.UNKNOWN;
        }
        this.networkType = type;
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        /**
         * Returns the single monitor, created lazily under synchronization by
         * NetworkStatusMonitorFactory.
         */
        public final NetworkStatusMonitor getInstance() {
            Lazy result = NetworkStatusMonitor.instanceLazy;
            KProperty kProperty = $$delegatedProperties[0];
            return (NetworkStatusMonitor) result.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
