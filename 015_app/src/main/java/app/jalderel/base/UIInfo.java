/*
 * Caches the UI info JSON supplied by the native side and reads the selected main tab from it.
 * getCachedData fetches the native data "UIInfo" on first use and keeps it once it parses, while
 * setData replaces it directly. getTabId reads "mainTabStatus" then "tabId" from whichever object
 * is current and stores the result in cachedTabId. A single instance is built lazily through
 * Companion.getInstance and UIInfoInitializer.
 */
package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.CommonUtilsKt;
import app.json.model.JsonException;
import app.json.model.JsonObject;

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

public final class UIInfo {
    @NotNull
    public static final Lazy lazyInstance;
    @NotNull
    public static final Companion Companion;
    /**
     * Null until a successful parse or a setData call; blank or invalid native data is not cached,
     * so each getCachedData call asks the native side again until one parses.
     */
    @Nullable
    public JsonObject cachedData;
    @Nullable
    public Integer cachedTabId;

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
        lazyInstance = CommonUtilsKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, UIInfoInitializer.INSTANCE);
    }

    public final int getTabId() {
        // Falls back to 1 when there is no mainTabStatus or parsing throws; for example,
        // {"mainTabStatus":{"tabId":3}} gives 3 and {} gives 1.
        int tabId = 1;

        try {
            // the parser throws JsonException without declaring it
            if (false) {
                throw (JsonException) null;
            }
            JsonObject data = this.getCachedData();
            JsonObject mainTabStatus;
            if (data != null) {
                mainTabStatus = data.getJsonObject("mainTabStatus");
            } else {
                mainTabStatus = null;
            }

            NativeBridge2.INSTANCE.log("UIInfo", LogLevel.ERROR, "parsing tabId success");

            if (mainTabStatus != null) {
                tabId = mainTabStatus.getInt("tabId");
            }
        } catch (JsonException e) {
            NativeBridge2.INSTANCE.log("UIInfo", LogLevel.ERROR, "Error parsing tabId");
            tabId = 1;
        }

        // Overwritten on every call, so after getTabId returns it holds the value just returned.
        this.cachedTabId = tabId;
        Integer cachedTabId = this.cachedTabId;
        if (cachedTabId != null) {
            return cachedTabId.intValue();
        } else {
            return 1;
        }
    }

    @NotNull
    public final JsonObject getCachedData() {
        JsonObject cachedData = this.cachedData;
        if (cachedData != null) {
            return cachedData;
        } else {
            // Only reached while nothing is cached; the parsed object is stored before it is
            // logged, so a later call skips the native fetch.
            String nativeData = NativeBridge2.INSTANCE.getNativeData("UIInfo");
            JsonObject jsonObject;
            if (!StringsKt.isBlank(nativeData)) {
                try {
                    // the parser throws JsonException without declaring it
                    if (false) {
                        throw (JsonException) null;
                    }
                    JsonObject jsonObject2 = new JsonObject(nativeData);
                    this.cachedData = jsonObject2;
                    String content = jsonObject2.toString();
                    if (content != null) {
                        NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, content);
                        jsonObject = jsonObject2;
                    } else {
                        Intrinsics.throwParameterIsNullException("content");
                        throw null;
                    }
                } catch (JsonException e) {
                    jsonObject = new JsonObject();
                }
            } else {
                jsonObject = new JsonObject();
            }

            return jsonObject;
        }
    }

    public final void setData(@NotNull JsonObject data) {
        if (data != null) {
            // Replaces the cache without checking its content; cachedTabId keeps its old value
            // until getTabId is called again.
            this.cachedData = data;
            NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, "update ui info");
        } else {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        }
    }

    public UIInfo() {
    }

    public UIInfo(DefaultConstructorMarker marker) {
    }


    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UIInfo.Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            Reflection.property1(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        @NotNull
        public final UIInfo getInstance() {
            Lazy lazy = UIInfo.lazyInstance;
            KProperty property = delegatedProperties[0];
            return (UIInfo) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
