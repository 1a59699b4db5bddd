package app.view.node.asset;

import h.p.c.i;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An asset location split into a fixed prefix and the rest; resolvePage joins them again.
 */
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
      i.a("pageName");
      throw null;
    }
    String URL = prefix + path;
    // Only page-scoped paths hold the placeholder; other prefixes come back as they are.
    if (i.a((Object) prefix, (Object) "assets://#pageName#/")) {
      // only the first placeholder is replaced
      int start = h.u.e.a(URL, "#pageName#", 0, false, 2);
      if (start >= 0) {
        // 10 is the length of "#pageName#". For example, start 9 gives end 19, the span that
        // pageName replaces.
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
        i.a("path");
        throw null;
      }
      String prefix;
      if (h.u.e.a(path, "assets://#pageName#/", false, 2)) {
        prefix = path.substring(0, 20);
        i.a(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String truePath = path.substring(20);
        i.a(truePath, "(this as java.lang.String).substring(startIndex)");
        return new AssetPath(prefix, truePath, null);
      } else {
        return new AssetPath("assets://#pageName#/", path, null);
      }
    }

    public final AssetPath ofCommon(String path) {
      if (path == null) {
        i.a("path");
        throw null;
      }
      String prefix;
      if (h.u.e.a(path, "assets://common/", false, 2)) {
        prefix = path.substring(0, 16);
        i.a(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String truePath = path.substring(16);
        i.a(truePath, "(this as java.lang.String).substring(startIndex)");
        return new AssetPath(prefix, truePath, null);
      } else {
        return new AssetPath("assets://common/", path, null);
      }
    }
  }
}
