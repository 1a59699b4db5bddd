/*
 * Event type for ListView2; it adds nothing to ClickEventNode.
 */
package app.list.view;

import app.ui.plugin.ClickEventNode;

public final class ListEvents extends ClickEventNode {
}
