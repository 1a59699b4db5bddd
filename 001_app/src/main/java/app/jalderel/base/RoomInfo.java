/*
 * Holds the current room's info from the host in one shared instance. getRoomId loads it from the
 * host on first use and keeps it once it parses. GlobalNotifyHandler replaces it on
 * "updateRoomInfo" and then calls each registered listener. isLive and StatisticalTime read the
 * room through this instance.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;

import java.util.ArrayList;
import java.util.List;


public final class RoomInfo {
    public static final Companion companion = new Companion(null);
    public static final Lazy instanceLazy = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    /**
     * Null until a load parses or the host pushes an update.
     */
    public JSONObject roomInfo;
    /** Told when the host sends new room info (updateRoomInfo): every page that listens (each part had a room info of its own). */
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onRoomInfoUpdated();
    }

    public RoomInfo() {
    }

    /** A room counts as live only when its "roomStatus" is 1. */
    public final boolean isLive() {
        // Called only for its side effect: it loads roomInfo from the host while that field is
        // still null.
        getRoomId();
        // Example: {"roomStatus":1} is live, while {"roomStatus":2} or a missing key is not.
        return this.roomInfo != null && this.roomInfo.optInt("roomStatus") == 1;
    }

    public final String getRoomId() {
        JSONObject baseInfo;

        if (this.roomInfo == null) {
            String baseInfoStr = NativeBridge2.INSTANCE.getNativeData("roomInfo");
            // Blank and unparsable answers are not kept, so the next call asks the host again.
            if (StringsKt.isBlank(baseInfoStr)) {
                baseInfo = new JSONObject();
            } else {
                try {
                    // lets the checked JsonException be caught around the constructor
                    if (false) {
                        throw (JsonException) null;
                    }
                    baseInfo = new JSONObject(baseInfoStr);
                    String content = baseInfo.toString();
                    if (content == null) {
                        Intrinsics.throwNpe("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, content);
                    this.roomInfo = baseInfo;
                } catch (JsonException unused) {
                    baseInfo = new JSONObject();
                }
            }
        } else {
            baseInfo = this.roomInfo;
        }
        // StatisticalTime treats a zero-length id as meaning there is no room.
        return baseInfo.optString("roomId");
    }

    public RoomInfo(DefaultConstructorMarker marker) {
    }

    public static final class Companion {

        public static final KProperty[] properties;

        static {
            PropertyReference1Impl instanceRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            Reflection.property1(instanceRef);
            properties = new KProperty[]{instanceRef};
        }

        public Companion() {
        }

        public final RoomInfo getInstance() {
            return (RoomInfo) instanceLazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
