// Stand-in for the page framework's animated image attributes (com.tencent.kuikly core).
package com.tencent.kuikly.core.views;

import com.tencent.kuikly.core.base.ViewBase;

public class ApngAttr extends ViewBase {
}
