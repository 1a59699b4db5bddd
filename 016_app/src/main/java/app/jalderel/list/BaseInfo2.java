/*
 * Supplies a list component with a ListViewAttr data provider and a ListViewEvent view provider,
 * and chooses which native list view renders it. The view name depends on the pager's page state
 * and, when that state is enabled, on the flex direction of the data provider's layout node.
 */
package app.jalderel.list;

import app.jalderel.pager.PagerBase;
import app.jalderel.view2.ListDataBase;
import app.jalderel.view2.ListDataProvider;
import app.jalderel.view2.ListViewProvider;
import app.layout.FlexDirection;
import app.layout.LayoutNode;

public final class BaseInfo2 extends ListDataBase {

    @Override
    public ListDataProvider createDataProvider() {
        return new ListViewAttr();
    }

    @Override
    public ListViewProvider createViewProvider() {
        return new ListViewEvent();
    }

    @Override
    public String viewName() {
        String viewName;
        // When pageState.enabled is false the result is always KRListView. Otherwise a missing
        // layout node gives a null direction, which counts as vertical, so a COLUMN or null
        // direction gives KRSimpleListView.
        if (((PagerBase) this.getPager()).pageState.enabled) {
            // The cast holds only if the data provider is a ListViewAttr, as createDataProvider
            // supplies.
            LayoutNode layoutNode = ((ListViewAttr) this.getDataProvider()).layoutNode;
            FlexDirection direction;
            if (layoutNode != null) {
                direction = layoutNode.getFlexDirection();
            } else {
                direction = null;
            }

            // Horizontal layouts use the horizontal native list view
            viewName = direction != FlexDirection.ROW && direction != FlexDirection.ROW_REVERSE ? "KRSimpleListView" : "KRSimpleHorListView";
        } else {
            viewName = "KRListView";
        }

        return viewName;
    }
}
