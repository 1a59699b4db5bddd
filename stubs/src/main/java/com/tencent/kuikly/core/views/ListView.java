// Stand-in for the page framework's list "KRListView" (com.tencent.kuikly core): a scroll container
// of item views.
package com.tencent.kuikly.core.views;

import app.jalderel.view2.ScrollConfig;

public class ListView<A extends ListAttr, E extends ScrollConfig> extends ScrollerView<A, E> {
    @Override
    public String getViewName() {
        return "KRListView";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected A createAttr() {
        return (A) new ListAttr();
    }
}
