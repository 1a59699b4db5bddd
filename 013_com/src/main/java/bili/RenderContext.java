package bili;

import android.view.Surface;

/**
 * What a video render layer draws for: it is handed the layer's surface, or null when the surface
 * goes away.
 */
public interface RenderContext {
    /**
     * Implementations must accept null, which is sent when the layer's surface goes away.
     */
    void setSurface(Surface surface);
}
