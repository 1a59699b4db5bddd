/*
 * Pairs an optional Surface and SurfaceHolder with an int type and reports whether either yields a
 * valid surface.
 */
package bili;

import android.view.Surface;
import android.view.SurfaceHolder;

public final class SurfaceTarget {
  public final int type;
  public final Surface surface;
  public final SurfaceHolder holder;

  public SurfaceTarget(final Surface surface, final SurfaceHolder holder,
                       final int type) {
    this.surface = surface;
    this.holder = holder;
    this.type = type;
  }

  // Bits set in mask replace the matching argument with null.
  public SurfaceTarget(Surface surface, SurfaceHolder holder,
                       final int type, int mask) {
    this((mask & 0b01) != 0 ? null : surface,
        (mask & 0b10) != 0 ? null : holder, (type));
  }

  /**
   * The direct surface wins when valid; otherwise the holder's current surface is checked, so a
   * holder alone can make this true.
   */
  public final boolean hasValidSurface() {
    Surface surface;
    return (surface = this.surface) != null && surface.isValid() ||
        (holder != null && (surface = holder.getSurface()) != null && surface.isValid());
  }

  @Override
  public String toString() {
    // Validity is checked at each call, so the text can change as the surface is created or
    // released.
    return '@' + super.toString() + '[' + "type=" + type + ',' + "valid=" + hasValidSurface() + ']';
  }
}
