// Stand-in for the page framework's weak view handle (com.tencent.kuikly core): a page and view id;
// get() is null once the view is gone.
package com.tencent.kuikly.core.base;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.pager.PagerBase;

public final class ViewRef<T extends ContainerNode<?, ?>> {
    public final String pagerId;
    public final int viewId;

    public ViewRef(String pagerId, int viewId) {
        this.pagerId = pagerId;
        this.viewId = viewId;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        PagerBase pager = PagerManager.getPager(pagerId);
        return pager == null ? null : (T) pager.findView(viewId);
    }
}
