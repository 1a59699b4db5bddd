/*
 * Provides the root view's frame from native UI data, on a single lazily created instance.
 * getViewFrame parses the native UIInfo string into json the first time it is needed, then reads
 * nativeViewFrameInfo.rootFrame into a ViewFrame and caches it. updateUiInfo swaps in new json and
 * drops the cached frame, so the next getViewFrame derives the frame from the new data. The two
 * caches must be cleared together in this way.
 */
package app.base.bridge;

import app.api.LogLevel;
import app.api.NativeBridge2;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.core.util.LazyUtil;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

/**
 * UI信息
 */
public final class UIInfo {

    /**
     * json对象
     */
    public JSONObject json;

    /**
     * rootFrame信息缓存
     */
    public ViewFrame viewFrame;

    /**
     * 单例
     */
    public static final Companion Companion = new Companion();

    /**
     * 静态单例
     */
    public static final Lazy lazyInstance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
        return new UIInfo();
    });

    /**
     * Viewframe
     *
     */
    public static final class ViewFrame {

        /**
         * Frame values are floats converted from the JSON doubles, in the order top, left, width,
         * height that the constructor uses.
         */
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

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ViewFrame(top=");
            sb.append(this.top);
            sb.append(", left=");
            sb.append(this.left);
            sb.append(", width=");
            sb.append(this.width);
            sb.append(", height=");
            sb.append(this.height);
            sb.append(")");
            return sb.toString();
        }

        public int hashCode() {
            // Combines the raw bits of the four floats with multiplier 31, in field order. This
            // matches equals, which compares with Float.compare, so NaN equals NaN and 0.0 differs
            // from -0.0.
            return ((((Float.floatToIntBits(this.top) * 31) + Float.floatToIntBits(this.left)) * 31) + Float.floatToIntBits(this.width)) * 31 + Float.floatToIntBits(this.height);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if ((obj instanceof ViewFrame)) {
                    ViewFrame other = (ViewFrame) obj;
                    return Float.compare(this.top, other.top) == 0 && Float.compare(this.left, other.left) == 0 && Float.compare(this.width, other.width) == 0 && Float.compare(this.height, other.height) == 0;
                }
                return false;
            }
            return true;
        }
    }

    public static final class Companion {
        public final UIInfo getInstance() {
            return (UIInfo) lazyInstance.getValue();
        }
    }

    /**
     * 返回根视图的frame信息
     */
    public final ViewFrame getViewFrame() {
        ViewFrame frame = this.viewFrame;
        // Only a frame built from an actual rootFrame is cached; the zero frame returned for
        // missing data is not stored, so later calls look again.
        if (frame == null) {
            JSONObject uiJson = this.json;
            JSONObject subview = null;
            if (uiJson == null) {
                String JSON_NAME = "UIInfo";
                String data = NativeBridge2.INSTANCE.getNativeData(JSON_NAME);
                if (!StringsKt.isBlank(data)) {
                    try {
                        uiJson = new JSONObject(data);
                        // Parsed UI json is cached only on success. Blank or unparsable data
                        // yields an empty object that is not stored, so the native data is read
                        // again next time.
                        this.json = uiJson;
                        String content = uiJson.toString();
                        NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, content);
                    } catch (JsonException e) {
                        uiJson = new JSONObject();
                    }
                } else {
                    uiJson = new JSONObject();
                }
            }

            try {
                JSONObject frameInfo = uiJson.optJSONObject("nativeViewFrameInfo");
                if (frameInfo != null) {
                    subview = frameInfo.optJSONObject("rootFrame");
                }
                if (subview != null) {
                    // Example: rootFrame {top:20,left:0,width:375,height:667} becomes
                    // ViewFrame(20.0, 0.0, 375.0, 667.0).
                    frame = new ViewFrame((float) subview.optDouble("top"), (float) subview.optDouble("left"), (float) subview.optDouble("width"), (float) subview.optDouble("height"));
                    this.viewFrame = frame;
                } else
                    frame = new ViewFrame(0, 0, 0, 0);
            } catch (JsonException e) {
                String JSON_NAME = "UIInfo";
                NativeBridge2.INSTANCE.log(JSON_NAME, LogLevel.ERROR, "Error parsing rootFrame");
                frame = new ViewFrame(0, 0, 0, 0);
            }
        }
        return frame;
    }


    /**
     * 更新UI信息
     */
    public final void updateUiInfo(JSONObject data) {
        // Passing null clears json, so the next getViewFrame reads the native UIInfo string again.
        this.json = data;
        String JSON_NAME = "UIInfo";
        NativeBridge2.INSTANCE.log(JSON_NAME, LogLevel.DEBUG, "update ui info");
        // Clearing the cached frame is required; without it, getViewFrame would keep returning the
        // frame built from the old json.
        this.viewFrame = null;
    }
}
