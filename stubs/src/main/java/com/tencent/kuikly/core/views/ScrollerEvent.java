// Stand-in for the page framework's scroll container events (com.tencent.kuikly core).
package com.tencent.kuikly.core.views;

import app.ui.plugin.ClickEventNode;

public class ScrollerEvent extends ClickEventNode {
}
