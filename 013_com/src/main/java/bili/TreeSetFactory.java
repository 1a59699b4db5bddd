package bili;

import java.util.TreeSet;

/**
 * Raw TreeSet with natural ordering, so elements must be mutually Comparable.
 */
public class TreeSetFactory implements ObjectConstructor {
    public TreeSetFactory(ScoreRowState this_) {
    }

    @Override
    public Object construct() {
        return new TreeSet();
    }
}
