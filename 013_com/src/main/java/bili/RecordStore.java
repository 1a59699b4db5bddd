package bili;

/**
 * find and remove take a request; load and replace take responses.
 */
public interface RecordStore {
    NetResponse find(final Request2 request);

    CacheEntryWriter load(final NetResponse response);

    void clear();

    void replace(final NetResponse cached, final NetResponse network);

    void save(final StoragePolicy policy);

    void remove(final Request2 request);
}
