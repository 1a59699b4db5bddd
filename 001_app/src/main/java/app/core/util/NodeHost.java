package app.core.util;

import app.ui.plugin.ClickEventNode;

/**
 * Marker interface with no members.
 */
public interface NodeHost<A extends ViewBase, E extends ClickEventNode> {
}
