// Stand-in for the page framework's list attributes (com.tencent.kuikly core).
package com.tencent.kuikly.core.views;

public class ListAttr extends ScrollerAttr {
}
