/*
 * Value object for a click: fromEvent reads the x and y numbers from a JsonObject event and keeps
 * the event itself as params, while equals, hashCode and toString compare, hash and print all
 * three fields.
 */
package app.event;

import app.json.model.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClickParams {
    public static final Companion companion = new Companion(null);

    public final float clickX;
    public final float clickY;
    public final Object params;

    public static final class Companion {
        public final ClickParams fromEvent(Object event) {
            // Any other event, null included, is read as an empty JsonObject, yet the original
            // event still goes into params unchanged.
            JsonObject jsonObject = (JsonObject) (event instanceof JsonObject ? event : null);
            if (jsonObject == null) {
                jsonObject = new JsonObject();
            }
            return new ClickParams(
                    (float) jsonObject.getDouble("x"),
                    (float) jsonObject.getDouble("y"),
                    event);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
        }
    }

    public ClickParams(float clickX, float clickY, Object params) {
        this.clickX = clickX;
        this.clickY = clickY;
        this.params = params;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickParams)) {
            return false;
        }

        ClickParams clickParams = (ClickParams) other;

        // Float.compare treats all NaNs as equal and tells 0.0 from -0.0, which matches the
        // floatToIntBits values that hashCode uses.
        if (!(Float.compare(this.clickX, clickParams.clickX) == 0 && Float.compare(this.clickY, clickParams.clickY) == 0 && Intrinsics.areEqual(this.params, clickParams.params))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Computes (bits(x) * 31 + bits(y)) * 31 + hash(params); with x = 0, y = 0 and null params
        // the result is 0.
        int result = Float.floatToIntBits(this.clickX) * 31;
        result = (result + Float.floatToIntBits(this.clickY)) * 31;
        Object obj = this.params;
        return result + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ClickParams(x=" + this.clickX + ", y=" + this.clickY + ", params=" + this.params + ")";
    }
}
