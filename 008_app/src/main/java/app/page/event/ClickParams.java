/*
 * Value object for a click, holding x and y coordinates and the raw payload they came from.
 * Companion.parse reads the coordinates from a JsonData payload and falls back to an empty
 * JsonData for anything else. equals, hashCode and toString cover all three fields.
 */
package app.page.event;

import app.kit.ui.core.utils.json.base.JsonData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class ClickParams {

    public final float x;
    public final float y;

    public final Object params;

    public static final Companion Companion;

    public ClickParams(float x, float y, Object params) {
        this.x = x;
        this.y = y;
        this.params = params;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClickParams) {
                ClickParams otherParams = (ClickParams)other;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==.
                if (Float.compare(this.x, otherParams.x) == 0 && Float.compare(this.y, otherParams.y) == 0 && Intrinsics.areEqual(this.params, otherParams.params)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int hashCode;
        // The hash is (bits(x) * 31 + bits(y)) * 31 + hash(params), with a null payload counting
        // as 0; x = y = 0 with no payload hashes to 0.
        int result = (hashCode = Float.floatToIntBits(this.x)) * 31 + Float.floatToIntBits(this.y);
        Object hashCode0;
        if ((hashCode0 = this.params) != null) {
            hashCode = hashCode0.hashCode();
        } else {
            hashCode = 0;
        }

        result = result * 31 + hashCode;
        return result;
    }

    public String toString() {
        return "ClickParams(x=" + this.x + ", y=" + this.y + ", params=" + this.params + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public ClickParams parse(Object json) {
            Object source = json;
            if (!(json instanceof JsonData))
            {
                source = null;
            }

            JsonData jsonData;
            JsonData cast = (JsonData)source;
            if (source != null)
            {
                jsonData = cast;
            }
            else
            {
                jsonData = new JsonData();
            }

            // Narrowed from double to float, so coordinates beyond float precision are rounded.
            float x = (float)jsonData.optDouble("x");
            float y = (float)jsonData.optDouble("y");
            // Keeps the original argument rather than the JsonData, so params stays null or
            // non-JsonData when that is what arrived.
            return new ClickParams(x, y, json);
        }
    }

    static {
        Companion = new Companion(null);
    }
}
