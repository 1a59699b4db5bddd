/*
 * Gson object constructor that ignores the supplied ConstructorConstructor and returns a new,
 * empty ArrayDeque on each construct call.
 */
package bili;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;

public class ArrayDequeConstructor implements ObjectConstructor {
    public ArrayDequeConstructor(ConstructorConstructor scoreRowState) {
    }

    @Override
    public Object construct() {
        return new ArrayDeque();
    }
}
