package bili;

import java.util.List;

/**
 * The comments a view shows at the moment.
 */
public interface VisibleDanmakus {
    List<DanmakuItem> getItems();
}
