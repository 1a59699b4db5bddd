/*
 * A render layer of type LayerRender that binds the given view to its RenderService on
 * construction. It forwards each viewport change's rectangle to that service and ignores the other
 * two arguments.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;

public final class ViewLayerRender extends RenderLayer {

    public final RenderService service;

    public ViewLayerRender(PlayerView view, RenderService renderService) {
        super(view, RenderType.LayerRender.getValue());
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(renderService, "mService");
        this.service = renderService;
        renderService.bindView(view);

    }

    @Override
    public void onViewPortChanged(Rect rect, int perent, int viewVisibility) {
        Intrinsics.checkNotNullParameter(rect, "viewPort");
        this.service.updateViewPort(rect);
    }
}
