/*
 * Empty generic interface typed by a NodeHost and an EventPlugin.
 */
package app.view.node;

import app.ui.plugins.EventPlugin;

public interface NodeContract<A extends NodeHost, E extends EventPlugin>
{
}
