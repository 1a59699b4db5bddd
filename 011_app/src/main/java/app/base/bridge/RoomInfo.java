/*
 * Keeps room data in a public json field on one lazily created instance, built under synchronized
 * lazy initialization and reached through Companion.getInstance.
 */
package app.base.bridge;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.core.util.LazyUtil;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * 房间信息
 */
public final class RoomInfo {
    /**
     * 房间信息数据
     */
    public JSONObject json;

    /**
     * 单例
     */
    @SuppressWarnings("WeakerAccess")
    public static final Companion Companion = new Companion();

    /**
     * 静态单例
     */
    public static final Lazy lazyInstance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
        return new RoomInfo();
    });

    public static final class Companion {
        public final RoomInfo getInstance() {
            // The first call constructs the RoomInfo; later calls return that same object.
            Lazy lazy = lazyInstance;
            return (RoomInfo) lazy.getValue();
        }
    }
}
