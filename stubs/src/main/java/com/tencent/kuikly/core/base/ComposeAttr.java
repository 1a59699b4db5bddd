// Stand-in for the page framework's attributes of a composed view (com.tencent.kuikly core): the
// component's own state, kept by its subclasses.
package com.tencent.kuikly.core.base;

public class ComposeAttr extends ViewBase {
}
