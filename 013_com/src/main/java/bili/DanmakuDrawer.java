package bili;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Lays out a comment document for a view of the given width: the comments of the document's
 * loaded segments become items by time.
 */
public final class DanmakuDrawer {
    public final DanmakuDocument document;
    public boolean fullScreen;
    public int maxWidth;

    public DanmakuDrawer(DanmakuDocument document, int width, boolean fullScreen) {
        this.document = document;
        // A width of zero or less becomes 1.
        this.maxWidth = Math.max(1, width);
        this.fullScreen = fullScreen;
        // The segment map is locked while its arrays are walked.
        synchronized (document.segmentJson) {
            for (JSONArray elements : document.segmentJson.values()) {
                for (int i = 0; i < elements.length(); i++) {
                    JSONObject element = elements.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (element == null) {
                        continue;
                    }
                    DanmakuItem item = new DanmakuItem();
                    item.avid = document.aid;
                    item.cid = document.cid;
                    item.id = element.optLong("id");
                    item.time = element.optLong("progress");
                    // Missing fields take defaults: mode 1 (scrolling), font size 25, colour
                    // white.
                    item.type = element.optInt("mode", 1);
                    item.textSize = element.optInt("fontsize", 25);
                    // Alpha is forced opaque, e.g. 0x123456 becomes 0xFF123456.
                    item.color = element.optInt("color", 0xFFFFFF) | 0xFF000000;
                    item.text = element.optString("content");
                    document.addDanmaku(item);
                }
            }
        }
    }

    /** The comments whose time is in [from, to). */
    public List<DanmakuItem> itemsBetween(long from, long to) {
        List<DanmakuItem> items = new ArrayList<>();
        synchronized (document.danmakuByTime) {
            // The start time is included and the end time is not. Entries come in ascending time,
            // so the list is ordered by time.
            for (Map.Entry<Long, Collection<DanmakuItem>> entry : document.danmakuByTime.subMap(from, to).entrySet()) {
                items.addAll(entry.getValue());
            }
        }
        return items;
    }
}
