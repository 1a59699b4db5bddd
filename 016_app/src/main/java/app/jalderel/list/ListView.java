/*
 * Picks the native view name for a list from the page mode and the layout direction, and supplies
 * this package's renderer and data objects. In simple mode, a row or reversed-row flex direction
 * selects the horizontal simple list and any other direction selects the vertical one. Outside
 * simple mode the full list view name is used.
 */
package app.jalderel.list;

import app.jalderel.page.PagerBase;
import app.jalderel.view2.ListDataBase;
import app.jalderel.view2.ListRendererBase;
import app.jalderel.view2.ListViewBase;
import app.layout.FlexDirection;
import app.layout.LayoutNode;

public final class ListView extends ListViewBase {
    @Override
    public String getViewName() {
        String str;
        if (((PagerBase) getPageHost()).pageState.simpleMode) {
            LayoutNode layoutNode = ((ListRenderer) getRenderer()).layoutNode;
            FlexDirection direction;
            // A renderer without a layout node leaves direction null, so the vertical simple name
            // is chosen.
            if (layoutNode != null) {
                direction = layoutNode.getFlexDirection();
            } else {
                direction = null;
            }
            if (direction == FlexDirection.ROW || direction == FlexDirection.ROW_REVERSE) {
                str = "KRSimpleHorListView";
            } else {
                str = "KRSimpleListView";
            }
        } else {
            str = "KRListView";
        }
        return str;
    }

    @Override
    public ListRendererBase createRenderer() {
        return new ListRenderer();
    }

    @Override
    public ListDataBase createData() {
        return new ListData();
    }
}
