/*
 * Declares a memberless generic interface whose type parameters are bounded by ViewBase and
 * ClickEventNode.
 */
package app.core.util;

import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.base.ViewBase;

public interface NodeHost<A extends ViewBase, E extends ClickEventNode> {
}
