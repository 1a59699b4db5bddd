/*
 * Base view that builds a new PluginEventView and a new DefaultRenderer on each call and reports
 * itself as non-interactive under the name KRView. It can also find its nearest ancestor that is
 * not one of these views.
 */
package app.view;

import app.ui.framework.core.base.DefaultRenderer;
import app.ui.framework.core.base.Renderer;
import app.core.util2.StateSink;
import app.core.util2.ViewBase;
import app.events.PluginEventView;

/*
 * Base class for KR views.
 */
public abstract class BaseKrView extends ViewBase {

  // Walks up past enclosing KR views to the first ancestor that is not one.
  public final ViewBase findRootView() {
    ViewBase obj = getParent();
    while (isKrView(obj)) {
      obj = obj != null ? obj.getParent() : null;
    }
    // Yields null when the walk runs out of parents before reaching a view that is not a KR view.
    ViewBase rootView = obj instanceof ViewBase ? obj : null;
    return rootView;
  }

  public final boolean isKrView(StateSink view) {
    return view != null && view instanceof BaseKrView;
  }

  @Override
  public PluginEventView createPluginHost() {
    // Creates a fresh host on each call, since nothing here caches it.
    return new PluginEventView();
  }

  @Override
  public Renderer createRenderer() {
    return new DefaultRenderer();
  }

  @Override
  public boolean isInteractive() {
    return false;
  }

  @Override
  public String getViewName() {
    return "KRView";
  }

}
