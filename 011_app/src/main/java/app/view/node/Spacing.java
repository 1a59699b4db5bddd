package app.view.node;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Spacing {
  public static final Companion Companion = new Companion(null);
  /**
   * Shared instance returned for empty or short input.
   */
  public static final Spacing ZERO = new Spacing(0.0F, 0.0F, 0.0F, 0.0F);
  public final float left;
  public final float top;
  public final float right;
  public final float bottom;

  public Spacing(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public String toString() {
    // Space-separated in parse order, e.g. "1.0 2.0 3.0 4.0", so the output parses back.
    return left + " " + top + " " + right + " " + bottom;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    public final Spacing getZero() {
      return Spacing.ZERO;
    }

    /**
     * Returns a spacing from a string in format: "left top right bottom".
     *
     * @param string the string to parse
     * @return the spacing, or 0 0 0 0 if the string is empty or has fewer than four parts
     */
    public final Spacing parse(String string) {
      if (string == null) {
        h.p.c.i.a("string");
        throw null;
      }
      if (string.length() == 0) {
        return Spacing.ZERO;
      } else {
        List parts = h.u.e.a(string, new String[]{" "}, false, 0, 6);
        // Parts after the fourth are ignored. A non-numeric part makes Float.parseFloat throw
        // NumberFormatException.
        if (parts.size() >= 4) {
          float left = Float.parseFloat((String) parts.get(0));
          float top = Float.parseFloat((String) parts.get(1));
          float right = Float.parseFloat((String) parts.get(2));
          float bottom = Float.parseFloat((String) parts.get(3));
          return new Spacing(left, top, right, bottom);
        } else {
          return Spacing.ZERO;
        }
      }
    }
  }
}
