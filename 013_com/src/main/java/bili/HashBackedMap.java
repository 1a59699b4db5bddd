/*
 * Final concrete subtype of AbstractMapBase with a no-argument constructor.
 */
package bili;

import java.util.HashMap;

public final class HashBackedMap extends AbstractMapBase {
    public HashBackedMap() {
        new HashMap();
    }
}
