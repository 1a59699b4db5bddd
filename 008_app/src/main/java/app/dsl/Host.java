/*
 * Memberless interface typed by an Attribute type and a PluginEventNode type.
 */
package app.dsl;

import app.page.event.PluginEventNode;

public interface Host<A extends Attribute, E extends PluginEventNode> {
}
