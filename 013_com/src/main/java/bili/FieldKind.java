/*
 * Pairs each of two field kinds with a numeric code and a reader function. The reader decodes one
 * key/value entry from a ByteBufferBase into a Pair of key and LazyValue. Code 1 reads both key
 * and value as typed values and turns a decoded Unit into a null value. Code 2 reads the key as
 * UTF-8 bytes and keeps the value as raw bytes inside the LazyValue. Both readers are stateless
 * singletons shared by their constants.
 */
package bili;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public enum FieldKind {
    V1_0(1, (Function1) StringValueReader.INSTANCE),
    V1_1(2, (Function1) BytesValueReader.INSTANCE);

    public static final FieldKindCompanion COMPANION = new FieldKindCompanion();
    public final int code;
    public final Function1<ByteBufferBase, Pair<String, LazyValue>> reader;

    public static final class FieldKindCompanion {
    }

    public static final class StringValueReader extends Lambda<Pair<? extends String, ? extends LazyValue>> implements Function1<ByteBufferBase, Pair<? extends String, ? extends LazyValue>> {
        public static final StringValueReader INSTANCE = new StringValueReader();

        @Override
        public Pair<? extends String, ? extends LazyValue> invoke(ByteBufferBase buffer) {
            Intrinsics.checkNotNullParameter(buffer, "it");
            TypedValue.Reader valueReader = TypedValue.Reader.INSTANCE;
            Object value = valueReader.read(buffer).getValue();
            // The key must decode to a String; any other typed value throws
            // IllegalArgumentException before the value is read.
            if (!(value instanceof String)) {
                throw new IllegalArgumentException("Expected String , but is " + String.valueOf(value.getClass()));
            }
            final String key = (String) value;
            TypedValue typedValue = valueReader.read(buffer);
            Intrinsics.checkNotNullParameter(typedValue, "$this$removedToNullValue");
            // A decoded Unit stands for a removed value and is stored as null.
            Object content = typedValue.getValue() instanceof Unit ? null : typedValue.getValue();
            // The decoded value goes into LazyValue's first slot and the raw-bytes slot stays
            // null, the reverse of what BytesValueReader does.
            return new Pair<>(key, new LazyValue(content, null));
        }

        public StringValueReader() {
            super(1);
        }
    }

    public static final class BytesValueReader extends Lambda<Pair<? extends String, ? extends LazyValue>> implements Function1<ByteBufferBase, Pair<? extends String, ? extends LazyValue>> {
        public static final BytesValueReader INSTANCE = new BytesValueReader();

        @Override
        public Pair<? extends String, ? extends LazyValue> invoke(ByteBufferBase buffer) {
            Intrinsics.checkNotNullParameter(buffer, "it");
            Intrinsics.checkNotNullParameter(buffer, "$this$readString");
            // Key bytes are decoded with kotlin.text.Charsets.UTF_8; the value bytes are kept raw in a kind
            // 1 entry, to be decoded later.
            final String key = new String(DanmakuSettingsKt.readBytes(buffer), kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullParameter(buffer, "$this$readLazyValue");
            // The value's byte array is handed to LazyValue as read, with no decoding done here.
            return new Pair<>(key, new LazyValue(null, DanmakuSettingsKt.readBytes(buffer)));
        }

        public BytesValueReader() {
            super(1);
        }
    }

    FieldKind(int code, Function1<? super ByteBufferBase, Pair<String, LazyValue>> reader) {
        this.code = code;
        // The reader parameter's wildcard type is narrowed by an unchecked cast when it is stored.
        this.reader = (Function1<ByteBufferBase, Pair<String, LazyValue>>) reader;
    }
}
