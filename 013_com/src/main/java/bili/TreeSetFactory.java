package bili;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

/**
 * Gson object constructor that returns a new empty TreeSet on each construct call, so its elements
 * use natural ordering.
 */
public class TreeSetFactory implements ObjectConstructor {
    public TreeSetFactory(ConstructorConstructor this_) {
    }

    @Override
    public Object construct() {
        return new TreeSet();
    }
}
