/*
 * Splits an asset path into a fixed prefix and a remainder, and joins them again when resolving.
 * ofPage and ofCommon strip their prefix when the path already has it, cutting at the literal's
 * length (20 and 16). Otherwise they keep the whole path after the default prefix. Only the page
 * prefix gets its placeholder replaced in resolvePage.
 */
package app.view.node.asset;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class AssetPath {
  public static final Companion Companion = new Companion(null);
  public final String prefix;
  public final String path;

  public AssetPath(String prefix, String path, DefaultConstructorMarker marker) {
    this.prefix = prefix;
    this.path = path;
  }

  public final String resolvePage(String pageName) {
    if (pageName == null) {
      Intrinsics.throwNpe("pageName");
      throw null;
    }
    String URL = prefix + path;
    if (Intrinsics.areEqual((Object) prefix, (Object) "assets://#pageName#/")) {
      // only the first placeholder is replaced
      int start = StringsKt.indexOf(URL, "#pageName#", 0, false);
      if (start >= 0) {
        // The end index is the start plus 10, which is the length of "#pageName#".
        int end = 10 + start;
        if (end < start) {
          throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
        }
        URL = new StringBuilder().append(URL, 0, start).append((CharSequence) pageName).append(URL, end, URL.length())
            .toString();
      }
      return URL;
    }
    return URL;
  }

  /**
   * Splits a path into its asset prefix and the remaining part.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    public final AssetPath ofPage(String path) {
      if (path == null) {
        Intrinsics.throwNpe("path");
        throw null;
      }
      String prefix;
      if (StringsKt.startsWith(path, "assets://#pageName#/", false)) {
        prefix = path.substring(0, 20);
        Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String truePath = path.substring(20);
        Intrinsics.checkNotNullExpressionValue(truePath, "(this as java.lang.String).substring(startIndex)");
        return new AssetPath(prefix, truePath, null);
      } else {
        return new AssetPath("assets://#pageName#/", path, null);
      }
    }

    public final AssetPath ofCommon(String path) {
      if (path == null) {
        Intrinsics.throwNpe("path");
        throw null;
      }
      String prefix;
      if (StringsKt.startsWith(path, "assets://common/", false)) {
        prefix = path.substring(0, 16);
        Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String truePath = path.substring(16);
        Intrinsics.checkNotNullExpressionValue(truePath, "(this as java.lang.String).substring(startIndex)");
        return new AssetPath(prefix, truePath, null);
      } else {
        return new AssetPath("assets://common/", path, null);
      }
    }
  }
}
