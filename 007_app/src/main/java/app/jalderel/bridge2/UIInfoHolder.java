/*
 * Keeps a shared UIInfoHolder that reads the native "UIInfo" JSON and extracts
 * nativeViewFrameInfo.rootFrame as a ViewFrame of four floats. getViewFrame fills uiInfo from
 * native data while it is still null, then caches the frame only when rootFrame exists. Missing
 * data or a parse error gives an all-zero frame that is rebuilt on each call. updateUiInfo
 * replaces uiInfo and clears the cached frame, so the next getViewFrame parses the new object;
 * once uiInfo is set that way, the native store is no longer read.
 */
package app.jalderel.bridge2;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.report.LogLevel;
import app.jalderel.report.NativeBridge2;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * UI信息管理器
 *
 * 主要功能：
 * 1. 从 App 侧获取 UIInfo，解析 nativeViewFrameInfo.rootFrame（top/left/width/height）
 * 2. 提供 updateUiInfo 接口，替换 uiInfo 并清除已缓存的 rootFrame
 * 3. 提供 rootFrame 访问接口，增加容错处理（json 解析异常时使用全 0 值，防止崩溃）
 */
public final class UIInfoHolder {

    public static final Companion companion = new Companion(null);
    public static final Lazy instance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, UIInfoFactory.INSTANCE);
    public JSONObject uiInfo;
    /**
     * Cached result of getViewFrame; null means the next call derives it again from uiInfo.
     */
    public ViewFrame viewFrame;

    public UIInfoHolder() {
    }

    public UIInfoHolder(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            Reflection.property1(property);
            array[0] = property;
            properties = array;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final UIInfoHolder getInstance() {
            Lazy lazy = UIInfoHolder.instance;
            KProperty property = properties[0];
            return (UIInfoHolder) lazy.getValue();
        }
    }

    /**
     * rootFrame 封装类，存储 top/left/width/height，
     * 解析失败时均为 0。
     */
    public static final class ViewFrame {
        public final float top;
        public final float left;
        public final float width;
        public final float height;

        public ViewFrame(float top, float left, float width, float height) {
            this.top = top;
            this.left = left;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ViewFrame) {
                    ViewFrame viewFrame = (ViewFrame) obj;
                    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                    // so frames compare the way Float.equals does rather than by ==.
                    if (Float.compare(this.top, viewFrame.top) == 0 && Float.compare(this.left, viewFrame.left) == 0 && Float.compare(this.width, viewFrame.width) == 0 && Float.compare(this.height, viewFrame.height) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the four floatToIntBits values as ((top*31+left)*31+width)*31+height,
            // consistent with equals because both treat NaN and signed zeros the same way.
            return Float.floatToIntBits(this.height) + ((Float.floatToIntBits(this.width) + ((Float.floatToIntBits(this.left) + (Float.floatToIntBits(this.top) * 31)) * 31)) * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ViewFrame(top=");
            builder.append(this.top);
            builder.append(", left=");
            builder.append(this.left);
            builder.append(", width=");
            builder.append(this.width);
            builder.append(", height=");
            builder.append(this.height);
            builder.append(")");
            return builder.toString();
        }
    }

    public final ViewFrame getViewFrame() {
        // Setting the public uiInfo field directly does not clear this cache; only updateUiInfo
        // does.
        ViewFrame cachedFrame = this.viewFrame;
        if (cachedFrame != null) {
            return cachedFrame;
        }
        JSONObject info = this.uiInfo;
        JSONObject rootFrame = null;
        if (info == null) {
            String nativeData = NativeBridge2.INSTANCE.getNativeData("UIInfo");
            // Blank native data leaves uiInfo null, so later calls read the native store again.
            if (!StringsKt.isBlank(nativeData)) {
                try {
                    if (false) {
                        throw ((JsonException) null);
                    }
                    info = new JSONObject(nativeData);
                    // A successful parse is stored in uiInfo even when it turns out to have no
                    // rootFrame.
                    this.uiInfo = info;
                    String content = info.toString();
                    if (content != null) {
                        NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, content);
                    } else {
                        Intrinsics.checkNotNullParameter(null, "content");
                        throw null;
                    }
                } catch (JsonException ex) {
                    // Malformed native JSON becomes a local empty object, and uiInfo stays null.
                    info = new JSONObject();
                }
            } else {
                info = new JSONObject();
            }
        }
        try {
            if (false) {
                throw ((JsonException) null);
            }
            JSONObject nativeViewFrameInfo = info.optJSONObject("nativeViewFrameInfo");
            if (nativeViewFrameInfo != null) {
                rootFrame = nativeViewFrameInfo.optJSONObject("rootFrame");
            }
            if (rootFrame != null) {
                // Each optDouble result is narrowed to float; rootFrame
                // {"top":44,"left":0,"width":375,"height":812} gives ViewFrame(top=44.0, left=0.0,
                // width=375.0, height=812.0), which is cached.
                ViewFrame frame = new ViewFrame((float) rootFrame.optDouble("top"), (float) rootFrame.optDouble("left"), (float) rootFrame.optDouble("width"), (float) rootFrame.optDouble("height"));
                this.viewFrame = frame;
                return frame;
            }
            // Without a nativeViewFrameInfo or rootFrame object, a new zero frame is returned and
            // not cached, so every call repeats the lookup.
            return new ViewFrame(0.0f, 0.0f, 0.0f, 0.0f);
        } catch (JsonException ex) {
            // A JSON error while reading the frame is logged at ERROR level and also returns an
            // uncached zero frame.
            NativeBridge2.INSTANCE.log("UIInfo", LogLevel.ERROR, "Error parsing rootFrame");
            return new ViewFrame(0.0f, 0.0f, 0.0f, 0.0f);
        }
    }

    /**
     * 更新 UIInfo，并清除已缓存的 rootFrame。
     */
    public final void updateUiInfo(JSONObject data) {
        // Null data fails fast through the null-parameter check below; non-null data replaces
        // uiInfo whole, without merging.
        if (data != null) {
            this.uiInfo = data;
            NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, "update ui info");
            // Clearing the cache forces the next getViewFrame to read rootFrame from the new data.
            this.viewFrame = null;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }
}
