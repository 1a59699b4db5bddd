/*
 * Immutable click payload that holds the x and y position and the raw event value, and compares by
 * value. equals and hashCode treat positions by their float bits, so two NaN positions count as
 * equal while 0.0 and -0.0 differ; params is compared with equals. The nested factory builds an
 * instance from a raw event object.
 */
package app.ui.plugin;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


/**
 * 点击参数
 */
public final class ClickParams {
    public final float posX;
    public final float posY;
    public final Object params;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClickParams) {
                ClickParams that = (ClickParams)other;
                if (Float.compare(this.posX, that.posX) == 0 && Float.compare(this.posY, that.posY) == 0 && Intrinsics.areEqual(this.params, that.params)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is built as h(x) times 31 plus h(y), then times 31 plus the hash of params,
        // where a null params adds 0.
        int result = Float.floatToIntBits(this.posX);
        result = result * 31 + Float.floatToIntBits(this.posY);
        Object value = this.params;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // For example, x 1.5, y 2.0 and a null params gives "ClickParams(x=1.5, y=2.0,
        // params=null)".
        StringBuilder builder = new StringBuilder("ClickParams(x=");
        builder.append(this.posX).append(", ");
        builder.append("y=").append(this.posY).append(", ");
        builder.append("params=").append(this.params);
        builder.append(")");
        return builder.toString();
    }

    public ClickParams(float posX, float posY, Object params) {
        this.posX = posX;
        this.posY = posY;
        this.params = params;
    }

    public final static class ClickParamsFactory {

        public final ClickParams fromObject(Object value) {
            // Input that is not a JSONObject reads x and y from an empty object; params still
            // keeps the raw value.
            JSONObject json = value instanceof JSONObject ? (JSONObject) value : null;
            if (json == null) {
                json = new JSONObject();
            }
            // The doubles are narrowed to float, so extra precision in the JSON values is lost.
            float posX = (float)json.optDouble("x");
            float posY = (float)json.optDouble("y");
            return new ClickParams(posX, posY, value);
        }

        public ClickParamsFactory(DefaultConstructorMarker marker) {
        }
    }

    public static final ClickParams.ClickParamsFactory Companion = new ClickParams.ClickParamsFactory((DefaultConstructorMarker)null);
}
