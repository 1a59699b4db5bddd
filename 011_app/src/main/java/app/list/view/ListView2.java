/*
 * List container whose native view name depends on the page's nightMode flag: when the flag is
 * set, a simple horizontal or vertical list is chosen by flex direction; otherwise the plain list
 * view is used.
 */
package app.list.view;

import app.flex.callback.FlexDirection;

import app.flex.callback.LayoutNode;

import com.tencent.kuikly.core.base.ViewContainer;

/**
 * 列表组件
 */
public final class ListView2 extends ViewContainer<ListAttrs, ListEvents> {
    @Override
    public String getViewName() {
        if (getBridge().pageData.nightMode) {
            LayoutNode flexNode = getAttr().layoutNode;
            // A missing layout node yields a null direction, which selects the vertical name; ROW
            // or ROW_REVERSE selects "KRSimpleHorListView".
            FlexDirection flexDirection = flexNode != null ? flexNode.getFlexDirection() : null;
            return flexDirection == FlexDirection.ROW ||
                    flexDirection == FlexDirection.ROW_REVERSE
                    ? "KRSimpleHorListView"
                    : "KRSimpleListView";
        }

        return "KRListView";
    }

    @Override
    protected ListAttrs createAttr() {
        return new ListAttrs();
    }

    @Override
    protected ListEvents createEvent() {
        return new ListEvents();
    }

}
