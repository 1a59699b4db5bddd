package bili;

import kotlin.jvm.internal.Intrinsics;

/**
 * Intrinsics a requested SurfaceView layer against existing layers. A conflict throws if the new layer
 * blocks the player; otherwise the result falls back to TextureView.
 */
public final class LayerTypeChecker<E> implements EventConsumer {
    public final RenderViewInfo layer;
    public final ResultHolder resultHolder;

    public LayerTypeChecker(RenderViewInfo renderViewInfo, ResultHolder resultHolder) {
        this.layer = renderViewInfo;
        this.resultHolder = resultHolder;
    }

    @Override
    public void accept(Object obj) {
        RenderViewInfo renderViewInfo = (RenderViewInfo) obj;
        // Only existing SurfaceView layers conflict.
        if (renderViewInfo.getType() != RenderViewInfo.RenderMode.SurfaceView) {
            return;
        }
        if (this.layer.isPlayerBlocked()) {
            throw new IllegalArgumentException("desire type@" + this.resultHolder.value + " not compatible with other layer: " + renderViewInfo.getType());
        }
        PlayerLog.logInfo("Render::RenderContainerServiceV2", "desire type@" + this.resultHolder.value + " not compatible with other layer: " + renderViewInfo.getType());
        this.resultHolder.value = RenderViewInfo.RenderMode.TextureView;
    }
}
