/*
 * Operations of an HTTP response store keyed by OkHttp requests, covering find, load, replace,
 * save, remove and clear.
 */
package bili;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;

public interface RecordStore {
    Response find(final Request request);

    CacheRequest load(final Response response);

    void clear();

    void replace(final Response cached, final Response network);

    void save(final CacheStrategy policy);

    void remove(final Request request);
}
