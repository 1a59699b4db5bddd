package bili;

import java.util.Collection;

/**
 * The ids of the comments to blank out on screen.
 */
public final class DanmakuVisibleFilter {
    public final Collection<String> entries;

    public DanmakuVisibleFilter(Collection<String> entries) {
        this.entries = entries;
    }
}
