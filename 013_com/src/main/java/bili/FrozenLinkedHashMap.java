/*
 * Insertion-ordered map that can be frozen: when mutable is false, put, putAll, putAllChecked,
 * remove and clear throw UnsupportedOperationException. The shared EMPTY instance is frozen in the
 * static block, and copy always gives a fresh mutable map. equals and hashCode compare byte-array
 * values by content through hashCodeOf, so two maps holding equal bytes in separate arrays match.
 */
package bili;

import com.google.protobuf.Internal;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    public static final FrozenLinkedHashMap EMPTY = new FrozenLinkedHashMap(Collections.emptyMap());
    public boolean mutable = true;

    /**
     * Hashes byte arrays by content: it starts at the length, then computes hash*31 plus each
     * signed byte, so {1,2} gives (2*31+1)*31+2 = 1955. A result of 0 becomes 1. Protobuf enum
     * values are rejected, and any other object uses its own hashCode, so a null throws
     * NullPointerException.
     */
    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            Charset charset = StandardCharsets.UTF_8;
            int length = bArr.length;
            int hash = length;
            for (int i = 0; i < 0 + length; i++) {
                hash = (hash * 31) + bArr[i];
            }
            return hash == 0 ? 1 : hash;
        } else if (obj instanceof Internal.EnumLite) {
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public FrozenLinkedHashMap() {
    }

    public FrozenLinkedHashMap(Map<K, V> map) {
        super(map);
    }

    public static <K, V> FrozenLinkedHashMap<K, V> empty() {
        return EMPTY;
    }

    static {
        // Freezing happens once at class load, so every caller of empty() shares one read-only
        // instance.
        EMPTY.mutable = false;
    }

    public void putAllChecked(FrozenLinkedHashMap<K, V> frozenLinkedHashMap) {
        checkMutable();
        if (!frozenLinkedHashMap.isEmpty()) {
            checkMutable();
            super.putAll(frozenLinkedHashMap);
        }
    }

    public FrozenLinkedHashMap<K, V> copy() {
        // Both branches build a new mutable map, so copying a frozen map, EMPTY included, yields
        // one that can be changed.
        return isEmpty() ? new FrozenLinkedHashMap<>() : new FrozenLinkedHashMap<>(this);
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    // 判断和已知的值是否相等
    @Override
    public boolean equals(Object obj) {
        boolean z;
        // Matches any Map of the same size whose keys all exist in it with equal values. Byte
        // arrays are compared with Arrays.equals and other values with equals, so a null value in
        // this map throws.
        if (!(obj instanceof Map)) {
            return false;
        }
        Map<K, V> map = (Map) obj;
        if (this == map) {
            z = true;
        } else if (size() != map.size()) {
            z = false;
        } else {
            Iterator<Map.Entry<K, V>> it = entrySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    Map.Entry<K, V> next = it.next();
                    if (!map.containsKey(next.getKey())) {
                        z = false;
                        break;
                    }
                    V value = next.getValue();
                    Object otherValue = map.get(next.getKey());
                    if ((value instanceof byte[]) && (otherValue instanceof byte[])) {
                        if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                            z = false;
                            break;
                        }
                    } else if (!value.equals(otherValue)) {
                        z = false;
                        break;
                    }
                } else {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    // 计算hash值
    @Override
    public int hashCode() {
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Sums value-hash XOR key-hash over the entries, as Map.hashCode does per entry, but
            // hashes byte arrays by content so that equal maps hash alike.
            i += hashCodeOf(entry.getValue()) ^ hashCodeOf(entry.getKey());
        }
        return i;
    }

    @Override
    public V put(K k, V v) {
        checkMutable();
        return super.put(k, v);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        super.putAll(map);
    }

    @Override
    public V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }
}
