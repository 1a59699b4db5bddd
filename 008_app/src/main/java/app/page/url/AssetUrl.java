/*
 * Represents an asset URL as a prefix plus a relative path and rebuilds the full string. The
 * Companion factories accept either a bare path or one that already carries their prefix. resolve
 * joins both parts and fills in the page name only for page-relative URLs.
 */
package app.page.url;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class AssetUrl {

    public final String prefix;
    public final String path;

    public static final Companion Companion;

    public AssetUrl(String prefix, String path, DefaultConstructorMarker marker) {
        this.prefix = prefix;
        this.path = path;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public AssetUrl ofPage(String path) {
            if (path == null) {
                Intrinsics.checkNotNullParameter(null, "path");
                throw null;
            }
            return StringsKt.startsWith(path, "assets://#pageName#/", false) ?
                    new AssetUrl(path.substring(0, 20), path.substring(20), null) :
                    new AssetUrl("assets://#pageName#/", path, null);
        }

        public AssetUrl ofCommon(String path) {
            if (path == null) {
                Intrinsics.checkNotNullParameter(null, "path");
                throw null;
            }
            return StringsKt.startsWith(path, "assets://common/", false) ?
                    new AssetUrl(path.substring(0, 16), path.substring(16), null) :
                    new AssetUrl("assets://common/", path, null);
        }
    }

    public final String resolve(String pageName) {
        if (pageName == null) {
            Intrinsics.checkNotNullParameter(null, "pageName");
            throw null;
        }
        String url = prefix + path;
        if (Intrinsics.areEqual((Object) prefix, (Object) "assets://#pageName#/")) {
            // replace the first placeholder with the page name
            int start = StringsKt.indexOf(url, "#pageName#", 0, false);
            if (start >= 0) {
                int end = 10 + start;
                if (end < start) {
                    throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                }
                url = new StringBuilder().append(url, 0, start).append((CharSequence) pageName).append(url, end, url.length())
                        .toString();
            }
            return url;
        }
        // Common and other prefixes come back as prefix plus path, unchanged.
        return url;
    }

    static {
        Companion = new Companion(null);
    }
}
