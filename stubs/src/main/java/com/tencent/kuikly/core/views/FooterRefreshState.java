// Stand-in for the page framework's load-more footer states (com.tencent.kuikly core).
package com.tencent.kuikly.core.views;

public enum FooterRefreshState {
    IDLE, REFRESHING, SUCCESS, FAILURE, NONE_MORE_DATA
}
