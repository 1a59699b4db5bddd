/*
 * Holds a name, a list of tracker requests and an enabled flag in final fields; describeItems
 * renders the request ids as a bracketed list.
 */
package bili;

import androidx.annotation.NonNull;

import java.util.List;

public class ItemList {
    @NonNull
    public final List<TrackerRequest> items;
    @NonNull
    public final String name;
    public final boolean enabled;

    public ItemList(@NonNull String name, @NonNull List<TrackerRequest> items, boolean enabled) {
        this.name = name;
        this.items = items;
        this.enabled = enabled;
    }

    public String describeItems() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        int num = this.items.size();
        for (int i = 0; i < num; i++) {
            builder.append(this.items.get(i).requestId);
            // The separator is skipped after the last id: ids 3 and 7 give "[3, 7]", and an empty
            // list gives "[]".
            if (i != num - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
