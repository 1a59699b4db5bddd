/*
 * Splits a path string into a fixed common-assets prefix and the rest through the companion's
 * parse, which passes null as the constructor's marker argument.
 */
package app.assets.path;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AssetPath {
    public static final Companion companion = new Companion(null);

    public final String prefix;
    public final String suffix;

    public static final class Companion {
        public final AssetPath parse(String path) {
            if (path == null) {
                Intrinsics.throwNpe("path");
                throw null;
            }
            // Paths without the common assets prefix are placed under it
            if (!StringsKt.startsWith(path, "assets://common/", false)) {
                return new AssetPath("assets://common/", path, null);
            }
            String prefix = path.substring(0, 16);
            Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            String suffix = path.substring(16);
            Intrinsics.checkNotNullExpressionValue(suffix, "(this as java.lang.String).substring(startIndex)");
            return new AssetPath(prefix, suffix, null);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
        }
    }

    public /* synthetic */ AssetPath(String prefix, String suffix, DefaultConstructorMarker marker) {
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
