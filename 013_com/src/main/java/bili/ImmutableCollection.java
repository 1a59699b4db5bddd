/*
 * Abstract read-only collection: subclasses supply size, an unmodifiable iterator and
 * isPartialView. Each mutator declared here is final and throws UnsupportedOperationException.
 * Both toArray forms fill their arrays through copyTo, which walks the iterator.
 */
package bili;

import com.google.common.collect.UnmodifiableIterator;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract UnmodifiableIterator<E> unmodifiableIterator();

    @Override // java.util.Collection, java.util.AbstractCollection
    public Iterator<E> iterator() {
        return unmodifiableIterator();
    }

    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        int size = size();
        // Empty collections share the single EMPTY_ARRAY instead of allocating a new one.
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Object[] objArr = new Object[size];
        copyTo(objArr, 0);
        return objArr;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final <T> T[] toArray(T[] tArr) {
        Objects.requireNonNull(tArr);
        int size = size();
        // Follows the Collection contract: an array that is too small is replaced by a new one of
        // the same component type. A larger array gets null just past the last element, so size 2
        // into length 4 sets index 2 to null.
        if (tArr.length < size) {
            tArr = (T[]) ((Object[]) Array.newInstance(tArr.getClass().getComponentType(), size));
        } else if (tArr.length > size) {
            tArr[size] = null;
        }
        copyTo(tArr, 0);
        return tArr;
    }

    /**
     * Writes elements starting at index i and returns the next free index; the caller must supply
     * enough room, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public int copyTo(Object[] objArr, int i) {
        Iterator<E> it = unmodifiableIterator();
        while (it.hasNext()) {
            objArr[i] = it.next();
            i++;
        }
        return i;
    }

    public abstract boolean isPartialView();
}
