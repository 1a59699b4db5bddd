/*
 * Concrete list renderer with no members of its own; ListView creates it and reads its layoutNode.
 */
package app.jalderel.list;

import app.jalderel.view2.ListRendererBase;

public final class ListRenderer extends ListRendererBase {
}
