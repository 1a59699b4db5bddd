/*
 * Holds a single lazily built, lock-guarded instance that maps treasure box ids to counts taken
 * from the native data named "treasureBoxData". Each getBoxIdMap call fetches and parses that JSON
 * again, stores it in cachedData, and copies the entries of its "boxData" object into boxIdMap.
 * TreasureBoxDataInitializer creates the instance the first time Companion.getInstance is called.
 */
package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TreasureBoxData {
    @NotNull
    public static final Lazy lazyInstance;
    @NotNull
    public static final Companion companion;
    @Nullable
    public JSONObject cachedData;
    /**
     * Keeps insertion order and is only added to here, so ids from earlier calls remain while
     * repeated ids take the newest count. The map itself is returned, so callers see later
     * updates.
     */
    @NotNull
    public Map<String, Integer> boxIdMap = new LinkedHashMap<>();

    static {
        lazyInstance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, TreasureBoxDataInitializer.INSTANCE);
        companion = new Companion((DefaultConstructorMarker) null);
    }

    public TreasureBoxData() {
        new LinkedHashMap<>();
    }


    @NotNull
    public final Map<String, Integer> getBoxIdMap() {
        JSONObject args = new JSONObject();
        args.put("dataName", "treasureBoxData");
        String nativeData = NativeBridge2.INSTANCE.toQueryString(args);
        JSONObject jsonObject;
        // Blank or unparsable native data gives an empty object, so no "boxData" is found and the
        // map is returned unchanged.
        if (!StringsKt.isBlank(nativeData)) {
            try {
                // the parser throws JsonException without declaring it
                if (false) {
                    throw (JsonException) null;
                }
                JSONObject parsed = new JSONObject(nativeData);
                String content = parsed.toString();
                if (content != null) {
                    NativeBridge2.INSTANCE.log("TreasureBoxData", LogLevel.DEBUG, content);
                    this.cachedData = parsed;
                    jsonObject = parsed;
                } else {
                    Intrinsics.throwNpe("content");
                    throw null;
                }
            } catch (JsonException unused) {
                jsonObject = new JSONObject();
            }
        } else {
            jsonObject = new JSONObject();
        }

        this.cachedData = jsonObject;
        JSONObject it = this.cachedData;
        if (it == null) {
            it = new JSONObject();
        }

        try {
            // the parser throws JsonException without declaring it
            if (false) {
                throw (JsonException) null;
            }
            // A missing "boxData" gives null, and the loop is skipped.
            JSONObject boxData = it.optJSONObject("boxData");
            if (boxData != null) {
                Iterator<String> keys = boxData.keys();

                while (keys.hasNext()) {
                    String boxId = keys.next();
                    // For example, {"boxData":{"b1":2,"b7":0}} puts b1=2 and b7=0.
                    int count = boxData.optInt(boxId);
                    this.boxIdMap.put(boxId, count);
                }
            }
        } catch (JsonException e) {
            NativeBridge2.INSTANCE.log("TreasureBoxData", LogLevel.INFO, "Error parsing BoxidData");
        }

        return this.boxIdMap;
    }

    public TreasureBoxData(DefaultConstructorMarker marker) {
        new LinkedHashMap<>();
    }

    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TreasureBoxData.Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TreasureBoxData;");
            Reflection.property1(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        /**
         * The first call runs TreasureBoxDataInitializer under a lock, and later calls return that
         * same object.
         */
        public final TreasureBoxData getInstance() {
            Lazy lazy = TreasureBoxData.lazyInstance;
            KProperty property = delegatedProperties[0];
            return (TreasureBoxData) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
