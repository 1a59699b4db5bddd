/*
 * Turns a JsonTreeNode into a T, given the target Type and a Marker.
 */
package bili;

import java.lang.reflect.Type;

public interface ValueDeserializer<T> {
    T deserialize(JsonTreeNode jsonNode, Type type, Marker marker);
}
