/*
 * Concrete list data type that adds nothing to ListDataBase; ListView creates it.
 */
package app.jalderel.list;

import app.jalderel.view2.ListDataBase;

public final class ListData extends ListDataBase {
}
