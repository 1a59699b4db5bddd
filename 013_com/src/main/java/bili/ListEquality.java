package bili;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/**
 * Utility for determining the equality of {@link List} objects.
 */
public final class ListEquality {
    /**
     * True for the same instance, or for any List of equal size whose elements match pairwise by
     * Objects.equal. The concrete List class does not matter.
     */
    public static boolean equalsList(List<?> ref, Object object) {
        if (object == ref) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List<?> other = (List<?>) object;
        int size = ref.size();
        if (size != other.size()) {
            return false;
        }
        // Indexed access is used only when the other list is RandomAccess; otherwise both lists
        // are walked by iterator.
        if (other instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!com.google.common.base.Objects.equal(ref.get(i), other.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator<?> iterator = ref.iterator();
        Iterator<?> otherIterator = other.iterator();
        while (iterator.hasNext()) {
            if (!otherIterator.hasNext() || !com.google.common.base.Objects.equal(iterator.next(), otherIterator.next())) {
                return false;
            }
        }
        // Also false if the other list still has elements, which covers a size change after the
        // check above.
        return !otherIterator.hasNext();
    }
}
