/*
 * Supplies the shared behaviour of an immutable random-access list whose subclasses provide get
 * and size. Every mutator throws UnsupportedOperationException, while searching, equality, hashing
 * and copying are built on get and size. subList returns the list itself, the shared empty list,
 * or a SubList view that maps indexes onto the enclosing list by an offset. listIterator hands out
 * one shared iterator for empty lists.
 */
package bili;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList2<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {
    /**
     * One iterator shared by every empty list, positioned at 0.
     */
    public static final IndexedIterator<Object> EMPTY_ITR = new ListIter<>(EmptyList.INSTANCE, 0);

    @Override
    @Deprecated
    public final void add(int i, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyTo(Object[] objArr, int i) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        return ListEquality.equalsList(this, obj);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based formula as List.hashCode, so equal lists hash alike, and an empty
        // list gives 1.
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = ~~((i * 31) + get(i2).hashCode());
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        // A null never matches, because the search calls obj.equals.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final E remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int i, E obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList2<E> subList(int i, int i2) {
        // Returns this for the full range and the shared empty list for a zero-length range; e.g.
        // on 10 elements, subList(2, 7) becomes SubList(offset 2, length 5).
        DanmakuSettingsKt.checkRangeBounds(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return (ImmutableList2<E>) EmptyList.INSTANCE;
        }
        return new SubList(i, i3);
    }

    @Override
    public UnmodifiableIterator<E> unmodifiableIterator() {
        return listIterator(0);
    }

    @Override
    public IndexedIterator<E> listIterator(int i) {
        int size = size();
        // The index may equal size, which places the iterator after the last element.
        if (i >= 0 && i <= size) {
            return isEmpty() ? (IndexedIterator<E>) EMPTY_ITR : new ListIter<>(this, i);
        }
        throw new IndexOutOfBoundsException(DanmakuSettingsKt.boundsMessage(i, size, "index"));
    }

    public static class ListIter<E> extends IndexedIterator<E> {
        public final ImmutableList2<E> list;

        public ListIter(ImmutableList2<E> list, int index) {
            super(list.size(), index);
            this.list = list;
        }
    }

    public class SubList extends ImmutableList2<E> {
        public final transient int offset;
        public final transient int length;

        @Override
        public UnmodifiableIterator<E> iterator() {
            return listIterator(0);
        }

        @Override
        public ListIterator<E> listIterator() {
            return listIterator(0);
        }

        public SubList(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public ImmutableList2<E> subList(int fromIndex, int toIndex) {
            DanmakuSettingsKt.checkRangeBounds(fromIndex, toIndex, this.length);
            ImmutableList2<E> immutableList = ImmutableList2.this;
            int i = this.offset;
            return immutableList.subList(fromIndex + i, toIndex + i);
        }

        @Override
        public E get(int i) {
            // The bounds check uses the view's length before the offset is added, so index 5 fails
            // on a length-5 view even when the enclosing list is longer.
            DanmakuSettingsKt.checkElementIndex(i, this.length);
            return ImmutableList2.this.get(i + this.offset);
        }

        @Override
        public int size() {
            return this.length;
        }

        @Override
        public boolean isPartialView() {
            return true;
        }
    }
}
