package bili;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Factory returning a new ConcurrentHashMap per call; the registry argument is not used.
 */
public class ConcurrentMapFactory implements Factory {
    public ConcurrentMapFactory(ConstructorRegistry registry) {}

    @Override // bili.Factory
    public Object create() {
        return new ConcurrentHashMap<>();
    }
}
