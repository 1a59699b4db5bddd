package bili;

import okhttp3.OkHttpClient;

/**
 * The one shared HTTP client; requests derive their own clients from it (newBuilder), sharing its
 * connection pool.
 */
public final class OkHttpClientWrapper {
    private static OkHttpClient client;

    private OkHttpClientWrapper() {
    }

    /**
     * Made on the first call and then shared by every caller.
     */
    public static synchronized OkHttpClient get() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
