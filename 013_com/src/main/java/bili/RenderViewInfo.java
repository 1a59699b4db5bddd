package bili;

import android.graphics.Rect;
import android.view.View;

/**
 * A layer the render container hosts above the video: its view, how it is rendered, its z-order,
 * and where it goes when the viewport changes.
 */
public interface RenderViewInfo {
    enum RenderMode {
        Normal, SurfaceView, TextureView
    }

    View getView();

    /**
     * Called when the viewport changes, with the new viewport and its size.
     */
    void layoutWithin(Rect viewPort, int width, int height);

    RenderMode getType();

    int getZOrder();

    boolean isPlayerBlocked();
}
