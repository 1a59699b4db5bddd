package bili;

/** One decoded value of a store file. */
public interface TypedValue {
    Object getValue();

    final class Reader {
        public static final Reader INSTANCE = new Reader();

        /** Reads the next tagged value. */
        public TypedValue read(ByteBufferBase buffer) {
            // The value is read at once, so the buffer moves past it. The lambda only holds the
            // result.
            final Object value = DanmakuSettingsKt.read(buffer);
            return () -> value;
        }
    }
}
