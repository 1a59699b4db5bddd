// Stand-in for the page framework's input attributes (com.tencent.kuikly core).
package com.tencent.kuikly.core.views;

import com.tencent.kuikly.core.base.ViewBase;

public class InputAttr extends ViewBase {
}
