// Stand-in for the page framework's events of a composed view (com.tencent.kuikly core): the
// component's own callbacks, kept by its subclasses.
package com.tencent.kuikly.core.base;

import app.ui.plugin.ClickEventNode;

public class ComposeEvent extends ClickEventNode {
}
