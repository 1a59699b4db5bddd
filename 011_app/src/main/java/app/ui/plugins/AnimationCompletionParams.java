/*
 * Holds the three values of an animation completion event, finish, attr and animationKey, and
 * compares them by value through equals and hashCode. Companion.parse builds an instance from a
 * JSON object, and AnimationCompletionHandler calls it for each raw event payload.
 */
package app.ui.plugins;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationCompletionParams {

    public final int finish;
    public final String attr;
    public final String animationKey;

    /**
     * Both strings must be non-null: a null attr or animationKey ends in an exception before any
     * field is set, so every instance holds two non-null strings.
     */
    public AnimationCompletionParams(int finish, String attr, String animationKey) {
        if (attr == null) {
            Intrinsics.throwNpe("attr");
            throw null;
        }
        if (animationKey == null) {
            Intrinsics.throwNpe("animationKey");
            throw null;
        }
        this.finish = finish;
        this.attr = attr;
        this.animationKey = animationKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AnimationCompletionParams) {
                AnimationCompletionParams animationCompletionParams = (AnimationCompletionParams) obj;
                // Equal only when finish, attr and animationKey all match; the identity check
                // above returns early for the same object, and any other type is unequal.
                if (!(this.finish == animationCompletionParams.finish) || !Intrinsics.areEqual((Object) this.attr, (Object) animationCompletionParams.attr) || !Intrinsics.areEqual((Object) this.animationKey, (Object) animationCompletionParams.animationKey)) {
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
        int finishHash = this.finish * 31;
        String attr = this.attr;
        int keyHash = 0;
        // Combines as (finish * 31 + attr hash) * 31 + key hash; for finish 1, attr "a" (97) and
        // key "b" (98) that is (31 + 97) * 31 + 98 = 4066.
        int hashCode = (finishHash + (attr != null ? attr.hashCode() : 0)) * 31;
        String animationKey = this.animationKey;
        if (animationKey != null) {
            keyHash = animationKey.hashCode();
        }
        return hashCode + keyHash;
    }

    @Override
    public String toString() {
        // Produces text of the form AnimationCompletionParams(finish=1, attr=a, animationKey=b).
        StringBuilder builder = new StringBuilder("AnimationCompletionParams(finish=");
        builder.append(this.finish);
        builder.append(", attr=");
        builder.append(this.attr);
        builder.append(", animationKey=");
        builder.append(this.animationKey);
        builder.append(")");
        return builder.toString();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Anything that is not a JSONObject, including null, is parsed as an empty object, so the
         * result comes from whatever optInt and optString return for missing keys.
         */
        public final AnimationCompletionParams parse(Object obj) {
            JSONObject jsonObject;
            if (!(obj instanceof JSONObject)) {
                jsonObject = null;
            } else {
                jsonObject = (JSONObject) obj;
            }
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // A missing key reads as 0 or "".
            return new AnimationCompletionParams(jsonObject.optInt("finish"), jsonObject.optString("attr"), jsonObject.optString("animationKey"));
        }
    }

    static {
        // Companion is the single Factory created here; the constructor ignores its marker
        // argument.
        AnimationCompletionParams.Factory factory = new AnimationCompletionParams.Factory(null);
        Companion = factory;
    }

    public static final Factory Companion;
}
