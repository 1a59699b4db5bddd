/*
 * Computes the byte size of a tagged key/value encoding without writing anything. mapSize adds up
 * each entry's key length and value size, each with its varint length prefix. valueSize picks a
 * size by the runtime type: one tag byte, then either a fixed-width payload or a varint count
 * followed by content. Sets, maps and object arrays recurse back through valueSize for each
 * element. String lengths come from DanmakuSettingsKt.encodedLength, and TAG is a static tag
 * object that tag() returns.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class KvSizes {

    /**
     * Built once in the static initializer with the same string for both constructor arguments,
     * and returned unchanged by tag().
     */
    public static final TagType TAG;

    static {
        final String tag = "BLKV";
        TAG = new BlkvTag(tag, tag);
    }

    // Encoded size of all key/value pairs, each part prefixed by its varint length.
    public static final int mapSize(final Map<String, LazyValue> pairs) {
        Intrinsics.checkParameterIsNotNull(pairs, "$this$kvPairSize");
        int size = 0;
        for (final Map.Entry<String, LazyValue> entry : pairs.entrySet()) {
            final String key = entry.getKey();
            final LazyValue value = entry.getValue();
            final int keyLength = DanmakuSettingsKt.encodedLength(key);
            final int keyLenSize = varintSize(keyLength);
            Intrinsics.checkParameterIsNotNull(value, "$this$valueSizeNoTag");
            // valueSize already counts the value's own tag byte, so the length prefix covers tag
            // plus payload; e.g. key length 2 gives 2+1, an Integer value gives 5+1, so this entry
            // adds 9.
            final int valueLength = valueSize(value.getValue());
            final int valueLenSize = varintSize(valueLength);
            size += keyLength + keyLenSize + (valueLength + valueLenSize);
        }
        return size;
    }

    // Number of bytes needed to write the value as a varint.
    public static final int varintSize(int value) {
        // Each varint byte carries 7 bits, so each mask tests for bits above 7, 14, 21 or 28; e.g.
        // 300 fails the first test but passes the second and needs 2 bytes, while any negative
        // value has the top bit set and needs 5.
        if ((value & 0xFFFFFF80) == 0) {
            return 1;
        }
        if ((value & 0xFFFFC000) == 0) {
            return 2;
        }
        if ((value & 0xFFE00000) == 0) {
            return 3;
        }
        if ((value & 0xF0000000) == 0) {
            return 4;
        }
        return 5;
    }

    /**
     * Returns tag byte plus payload: null is just the tag (1), scalars add their fixed width
     * (Integer 1+4, Long 1+8, Boolean 1+1), so Integer is not sized as a varint.
     */
    public static final int valueSize(Object o) {
        int n = 0;
        if (o == null) {
            n = 1;
        } else if (o instanceof String) {
            final int valueNoTag = DanmakuSettingsKt.encodedLength((String) o);
            // String payload is its encoded length with a varint prefix plus the tag; e.g. encoded
            // length 10 gives 10+1+1 = 12.
            n = valueNoTag + varintSize(valueNoTag) + 1;
        } else if (o instanceof Integer) {
            ((Number) o).intValue();
            n = 5;
        } else if (o instanceof Boolean) {
            n = 2;
        } else if (o instanceof Byte) {
            n = 2;
        } else if (o instanceof Short) {
            n = 3;
        } else if (o instanceof Long) {
            n = 9;
        } else if (o instanceof Float) {
            ((Number) o).floatValue();
            n = 5;
        } else if (o instanceof Double) {
            n = 9;
        } else if (o instanceof Character) {
            n = 3;
        } else if (o instanceof int[]) {
            final int length = ((int[]) o).length;
            // Primitive arrays use tag, varint element count, then count times element width; e.g.
            // an int[3] gives 1+1+12 = 14 and an empty array gives 2.
            n = varintSize(length) + 1 + length * 4;
        } else if (o instanceof byte[]) {
            final int length = ((byte[]) o).length;
            n = varintSize(length) + 1 + length * 1;
        } else if (o instanceof boolean[]) {
            final int length = ((boolean[]) o).length;
            n = varintSize(length) + 1 + length;
        } else if (o instanceof long[]) {
            final int length = ((long[]) o).length;
            n = varintSize(length) + 1 + length * 8;
        } else if (o instanceof short[]) {
            final int length = ((short[]) o).length;
            n = varintSize(length) + 1 + length * 2;
        } else if (o instanceof float[]) {
            final int length = ((float[]) o).length;
            n = varintSize(length) + 1 + length * 4;
        } else if (o instanceof double[]) {
            final int length = ((double[]) o).length;
            n = varintSize(length) + 1 + length * 8;
        } else if (o instanceof char[]) {
            final int length = ((char[]) o).length;
            n = varintSize(length) + 1 + length * 2;
        } else {
            if (o instanceof Object[]) {
                final Object[] array = (Object[]) o;
                // Only arrays whose component type is exactly String take the compact path without
                // per-element tags; an Object[] that happens to hold strings is sized element by
                // element with tags.
                return Intrinsics.areEqual(array.getClass().getComponentType(), String.class)
                        ? stringArrayValueSize((String[]) o) : arrayValueSize(array);
            }
            if (o instanceof Set) {
                return setValueSize((Set<?>) o);
            }
            if (!(o instanceof Map)) {
                // Any other type throws, so one unsupported element anywhere inside a nested set,
                // map or array fails the whole size computation.
                throw new IllegalArgumentException("Unsupported type: " + o.getClass().getName());
            }
            return mapValueSize((Map<?, ?>) o);
        }
        return n;
    }

    public static final int setValueSize(final Set<?> set) {
        Intrinsics.checkParameterIsNotNull(set, "$this$valueSize");
        // Header is tag plus varint element count, so an empty set is 2; each element then adds
        // its own tagged size.
        int size = varintSize(set.size()) + 1;
        final Iterator<?> iterator = set.iterator();
        while (iterator.hasNext()) {
            size += valueSize(iterator.next());
        }
        return size;
    }

    public static final int arrayValueSize(final Object[] array) {
        Intrinsics.checkParameterIsNotNull(array, "$this$valueSize");
        int size = varintSize(array.length) + 1;
        for (final Object element : array) {
            size += valueSize(element);
        }
        return size;
    }

    public static final int stringArrayValueSize(final String[] strings) {
        Intrinsics.checkParameterIsNotNull(strings, "$this$valueSize");
        // Elements carry no tag byte, only a length prefix and content; e.g. strings of encoded
        // length 1 and 2 give 2 + (1+1) + (2+1) = 7.
        int size = varintSize(strings.length) + 1;
        for (final String s : strings) {
            final int length = DanmakuSettingsKt.encodedLength(s);
            size += length + varintSize(length);
        }
        return size;
    }

    public static final TagType tag() {
        return KvSizes.TAG;
    }

    public static final int mapValueSize(final Map<?, ?> map) {
        Intrinsics.checkParameterIsNotNull(map, "$this$valueSize");
        // Keys and values are both sized through valueSize, so each carries its own tag, unlike
        // the untagged keys counted by mapSize.
        int size = varintSize(map.size()) + 1;
        for (final Map.Entry<?, ?> entry : map.entrySet()) {
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            size += valueSize(key) + valueSize(value);
        }
        return size;
    }
}
