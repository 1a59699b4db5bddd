/*
 * View bridge named "KRView" that pairs a KRRenderView renderer with a KRViewStub. It reports
 * whether it is a render view by calling canRenderView.
 */
package app.jalderel.view;

import app.core.util.ViewBridge;
import app.jalderel.core.runtime.shared.ViewRenderer;
import app.jalderel.core.runtime.shared.stub.ViewStubBase;

public final class KRViewModule extends ViewBridge {
    @Override
    public ViewRenderer createRenderer() {
        return new KRRenderView();
    }

    @Override
    public ViewStubBase createStub() {
        return new KRViewStub();
    }

    @Override
    public boolean isRenderView() {
        return canRenderView();
    }

    @Override
    public String viewName() {
        return "KRView";
    }
}
