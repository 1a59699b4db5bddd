/*
 * Holds an asset location split into a prefix and a remainder, built through Companion.parse; the
 * constructor's third argument is ignored.
 */
package app.bridge.asset;

import b.p.c.h;

public final class AssetPath {
    public final String path;
    public final String prefix;
    public static final Companion companion = new Companion(null);

    public AssetPath(String prefix, String path, b.p.c.e marker) {
        this.prefix = prefix;
        this.path = path;
    }

    public static final class Companion {
        public Companion(b.p.c.e marker) {
        }

        // Splits a path into the common assets prefix and the rest; paths without the prefix get it added.
        public final AssetPath parse(String path) {
            if (path == null) {
                h.a("path");
                throw null;
            } else if (!b.u.e.a(path, "assets://common/", false, 2)) {
                // The whole input becomes path unchanged, paired with the constant prefix.
                return new AssetPath("assets://common/", path, null);
            }
            String substring = path.substring(0, 16);
            h.a(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            String substring2 = path.substring(16);
            h.a(substring2, "(this as java.lang.String).substring(startIndex)");
            return new AssetPath(substring, substring2, null);
        }
    }
}
