package bili;

/**
 * Draws comments as plain text, with the drawables of the cache scaled by the density.
 */
public final class NormalRenderer extends BaseBackgroundSpan {
    public final DrawCache drawCache;
    public final MarkerInterface drawParams;
    /**
     * The scale of the cache's drawables, fixed for the renderer's life.
     */
    public final float density;

    public NormalRenderer(DrawCache drawCache, MarkerInterface drawParams, float density) {
        this.drawCache = drawCache;
        this.drawParams = drawParams;
        this.density = density;
    }
}
