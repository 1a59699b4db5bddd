package bili;

import java.util.HashMap;
import java.util.Map;

/**
 * A comment renderer that keeps holders of drawn views by kind, for a view of the given size.
 */
public abstract class BaseRenderer<H> extends RendererBase {
    /**
     * Holders are kept by an integer kind.
     */
    public final Map<Integer, Object> cache = new HashMap<>();
    public int width;
    public int height;

    public static class Holder {
    }
}
