// Stand-in for the page framework's load-more footer of a list "KRFooterRefreshView"
// (com.tencent.kuikly core), written from the pages' calls: the host reports its state when the
// list reaches its end (refreshStateDidChange); the page ends a load with the outcome.
package com.tencent.kuikly.core.views;

import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.NativeBridge;

public class FooterRefreshView extends ViewContainer<DivAttr, FooterRefreshEvent> {
    @Override
    public String getViewName() {
        return "KRFooterRefreshView";
    }

    @Override
    protected DivAttr createAttr() {
        return new DivAttr();
    }

    @Override
    protected FooterRefreshEvent createEvent() {
        return new FooterRefreshEvent();
    }

    public void endRefresh(FooterRefreshState state) {
        NativeBridge.callViewMethod(pagerId, viewId, "endRefresh", "{\"state\":\"" + state.name() + "\"}");
    }
}
