/*
 * Result of one tracker request batch: the requests sent, the HTTP status code and the offset they
 * started from. Success means exactly 200, and firstItemCode gives the first request's result, or
 * 0 when the list is empty.
 */
package bili;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.HttpURLConnection;
import java.util.List;

public class ResponseBatch {
    @NonNull
    public final List<TrackerRequest> items;
    public final int code;
    public final int offset;

    public ResponseBatch(@NonNull List<TrackerRequest> items, int code) {
        this(items, 0, code, null);
    }

    public ResponseBatch(@NonNull List<TrackerRequest> items, int fromOffset, int code, @Nullable RequestMeta requestMeta) {
        this.items = items;
        this.offset = fromOffset;
        this.code = code;
    }

    public boolean isSuccessful() {
        return HttpURLConnection.HTTP_OK == this.code;
    }

    public int firstItemCode() {
        return items.size() > 0 ? (items.get(0)).result : 0;
    }
}
