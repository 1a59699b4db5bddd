/*
 * Adapts a plain List into a ProtoSupport list: reads go straight to the backing list, and each
 * write first calls ensureMutable and then bumps modCount. EMPTY is marked immutable once, in the
 * static block. copyWithCapacity is the way to get a larger copy.
 */
package bili;

import java.util.ArrayList;
import java.util.List;

public final class aa<E> extends f9<E> {

    public static final aa<Object> EMPTY = new aa<>(new ArrayList<>(10));

    static {
        EMPTY.mutable = false;
    }

    public final List<E> backing;

    public aa(List<E> backing) {
        this.backing = backing;
    }

    @Override
    public E get(int index) {
        return backing.get(index);
    }

    @Override
    public int size() {
        return backing.size();
    }

    @Override
    public E set(int index, E element) {
        ensureMutable();
        E toReturn = backing.set(index, element);
        modCount++;
        return toReturn;
    }

    @Override
    public void add(int index, E element) {
        ensureMutable();
        backing.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        ensureMutable();
        E toReturn = backing.remove(index);
        modCount++;
        return toReturn;
    }

    // Returns a copy backed by a new list of the given capacity, which may not be smaller than the current size.
    @Override
    public ProtoSupport.ProtoList copyWithCapacity(int index) {
        // Example: with 3 elements, capacity 2 throws IllegalArgumentException, while capacity 10
        // yields a new ArrayList of capacity 10 holding the same 3 element references.
        if (index < backing.size()) {
            throw new IllegalArgumentException();
        }
        List<E> newDataCopy = new ArrayList<E>(index);
        newDataCopy.addAll(backing);
        return new aa<E>(newDataCopy);
    }

}
