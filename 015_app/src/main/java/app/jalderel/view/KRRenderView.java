/*
 * Render view that adds nothing to RenderViewBase. KRViewModule creates it.
 */
package app.jalderel.view;

import app.jalderel.core.runtime.shared.RenderViewBase;

public final class KRRenderView extends RenderViewBase {
}
