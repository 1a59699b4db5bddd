/*
 * Holds an asset reference split into a prefix and a relative path; the nested Factory's parse
 * builds one from a full path string.
 */
package app.bridge.events;

import org.jetbrains.annotations.NotNull;

public final class AssetPath {

    public AssetPath(String prefix, String path) {
        this.prefix = prefix;
        this.path = path;
    }

    public final String prefix;

    public final String path;

    public static final Factory Companion = new Factory();

    public static final class Factory {

        // Splits a path into the common assets prefix and the remainder
        @NotNull
        public AssetPath parse(@NotNull String path) {
            String pathName;
            String prefix;
            if (path.startsWith("assets://common/")) {
                prefix = path.substring(0, 16);
                pathName = path.substring(16);
            } else {
                // A path without the prefix keeps its text whole and still receives the same
                // prefix.
                prefix = "assets://common/";
                pathName = path;
            }
            return new AssetPath(prefix, pathName);
        }
    }
}
