package bili;

/** What one report request did: its url, size, start, status, duration and error. */
public final class RequestMeta {
    public final String url;
    public final int requestSize;
    public final long startTime;
    public final int statusCode;
    public final long duration;
    public final Throwable error;

    /**
     * Takes the builder's values as they are now; later changes to the builder don't reach this
     * meta.
     */
    public RequestMeta(RequestMetaBuilder builder) {
        url = builder.url;
        requestSize = builder.requestSize;
        startTime = builder.startTime;
        statusCode = builder.statusCode;
        duration = builder.duration;
        error = builder.error;
    }

    public static final class RequestMetaBuilder {
        /**
         * Fixed when the builder is made; the other fields stay 0 or null until they are set.
         */
        public final String url;
        public int requestSize;
        public long startTime;
        public int statusCode;
        public long duration;
        public Throwable error;

        public RequestMetaBuilder(String url) {
            this.url = url;
        }
    }
}
