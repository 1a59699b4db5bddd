/*
 * A raw List that also exposes its contents through getItems.
 */
package bili;

import java.util.List;

public interface BaseList extends List {
    List<?> getItems();
}
