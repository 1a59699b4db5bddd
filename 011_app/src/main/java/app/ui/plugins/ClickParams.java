/*
 * Carries a click position and the raw payload it came from. Companion.parse reads x and y from a
 * JsonObject, and ClickHandlerWrapper uses it so click callbacks get typed values.
 */
package app.ui.plugins;

import app.json.array.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import support.text.StringBuilders;

public final class ClickParams {

    public final float x;
    public final float y;
    public final Object params;

    public ClickParams(float x, float y, Object params) {
        this.x = x;
        this.y = y;
        this.params = params;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClickParams) {
                ClickParams clickParams = (ClickParams) obj;
                // Float.compare treats a NaN coordinate as equal to itself and keeps 0.0 and -0.0
                // apart, which matches the floatToIntBits hash below.
                if (!(Float.compare(this.x, clickParams.x) == 0) || !(Float.compare(this.y, clickParams.y) == 0) || !Intrinsics.areEqual(this.params, clickParams.params)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (bits(x) * 31 + bits(y)) * 31 + params hash; a click at 0, 0 with null
        // params hashes to 0.
        int floatToIntBits = ((Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y)) * 31;
        Object obj = this.params;
        return floatToIntBits + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.builderOf("ClickParams(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(", params=");
        builder.append(this.params);
        builder.append(")");
        return builder.toString();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final ClickParams parse(Object obj) {
            JsonObject jsonObject;
            // A payload that is not a JsonObject, null included, is read as a new empty
            // JsonObject, so x and y come from whatever getDouble returns for missing keys.
            if (!(obj instanceof JsonObject)) {
                jsonObject = null;
            } else {
                jsonObject = (JsonObject) obj;
            }
            if (jsonObject == null) {
                jsonObject = new JsonObject();
            }
            JsonObject jsonObject2 = (JsonObject) jsonObject;
            // The doubles are narrowed to float, and params keeps the original argument, even when
            // that argument was not a JsonObject.
            return new ClickParams((float) jsonObject2.getDouble("x"), (float) jsonObject2.getDouble("y"), obj);
        }
    }

    static {
        ClickParams.Factory factory = new ClickParams.Factory(null);
        Companion = factory;
    }

    public static final Factory Companion;
}
