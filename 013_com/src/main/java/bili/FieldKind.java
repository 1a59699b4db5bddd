package bili;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each kind pairs a numeric code with the reader that decodes one key/value entry.
 */
public enum FieldKind {
    V1_0(1, (Function1) StringValueReader.INSTANCE),
    V1_1(2, (Function1) BytesValueReader.INSTANCE);

    public static final FieldKindCompanion COMPANION = new FieldKindCompanion();
    public final int code;
    public final Function1<ByteWriter, Range<String, ReadValue>> reader;

    public static final class FieldKindCompanion {
    }

    public static final class StringValueReader extends Lambda implements Function1<ByteWriter, Range<? extends String, ? extends ReadValue>> {
        public static final StringValueReader INSTANCE = new StringValueReader();

        @Override
        public Object invoke(Object input) {
            final ByteWriter byteWriter = (ByteWriter) input;
            Intrinsics.checkNotNullParameter(byteWriter, "it");
            TypedValue.Reader valueReader = TypedValue.Reader.INSTANCE;
            // The key must decode as a String; any other type throws IllegalArgumentException
            // naming that type.
            Object value = valueReader.read(byteWriter).getValue();
            if (!(value instanceof String)) {
                throw new IllegalArgumentException("Expected String , but is " + String.valueOf(value.getClass()));
            }
            final String key = (String) value;
            TypedValue typedValue = valueReader.read(byteWriter);
            Intrinsics.checkNotNullParameter(typedValue, "$this$removedToNullValue");
            // A decoded Unit stands for a removed value and is stored as null.
            Object content = typedValue.getValue() instanceof Unit ? null : typedValue.getValue();
            // Kind 2 holds the decoded value eagerly, with no raw bytes kept.
            return new Range<>(key, new ReadValue(content, null, 2));
        }

        public StringValueReader() {
            super(1);
        }
    }

    public static final class BytesValueReader extends Lambda implements Function1<ByteWriter, Range<? extends String, ? extends ReadValue>> {
        public static final BytesValueReader INSTANCE = new BytesValueReader();

        @Override
        public Object invoke(Object input) {
            final ByteWriter byteWriter = (ByteWriter) input;
            Intrinsics.checkNotNullParameter(byteWriter, "it");
            Intrinsics.checkNotNullParameter(byteWriter, "$this$readString");
            // Key bytes are decoded with Encodings.DEFAULT; the value bytes are kept raw in a kind
            // 1 entry, to be decoded later.
            final String key = new String(DanmakuSettingsKt.readBytes(byteWriter), Encodings.DEFAULT);
            Intrinsics.checkNotNullParameter(byteWriter, "$this$readLazyValue");
            return new Range<>(key, new ReadValue(null, DanmakuSettingsKt.readBytes(byteWriter), 1));
        }

        public BytesValueReader() {
            super(1);
        }
    }

    FieldKind(int code, Function1<? super ByteWriter, Range<String, ReadValue>> reader) {
        this.code = code;
        this.reader = (Function1<ByteWriter, Range<String, ReadValue>>) reader;
    }
}
