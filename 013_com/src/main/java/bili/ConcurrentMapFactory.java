/*
 * A Gson object constructor whose construct call returns a new, empty ConcurrentHashMap every
 * time; the registry passed to the constructor is not kept.
 */
package bili;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentMapFactory implements ObjectConstructor {
    public ConcurrentMapFactory(ConstructorConstructor registry) {}

    @Override // bili.Factory
    public Object construct() {
        return new ConcurrentHashMap<>();
    }
}
