/*
 * Holds danmaku for one video: items grouped by time in a sorted map, lists of added and removed
 * items, input streams, and per-segment JSON arrays keyed by segment number. As a
 * DanmakuSegmentSource it serves a segment from its own segmentJson map through getSegment, or
 * through loadSegment by asking DanmakuSegmentLoader for a fresh document when both aid and cid
 * are set. Each collection is wrapped with a Collections.synchronized view, so single calls can
 * come from several threads. The extras map is created only on the first putExtra.
 */
package bili;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

import tv.danmaku.android.log.BLog;

public class DanmakuDocument implements DanmakuSegmentSource {
    public Map<String, Object> extras;
    public long aid = 0;
    public long cid = 0;
    /**
     * Keys are item times, and the TreeMap keeps them ascending, so iteration runs in time order;
     * iterating the synchronized view still needs a manual lock on the map.
     */
    public SortedMap<Long, Collection<DanmakuItem>> danmakuByTime = Collections.synchronizedSortedMap(new TreeMap<>());
    public final List<DanmakuItem> addedDanmaku = Collections.synchronizedList(new LinkedList<>());
    public final List<DanmakuItem> removedDanmaku = Collections.synchronizedList(new LinkedList<>());
    public final List<InputStream> streams = Collections.synchronizedList(new ArrayList<>());
    public final Map<Long, JSONArray> segmentJson = Collections.synchronizedMap(new HashMap<>());

    @Override
    @Nullable
    public JSONArray getSegment(long segment) {
        // Only reads the stored map and returns null for a segment that was never put there;
        // nothing is loaded.
        return this.segmentJson.get(segment);
    }

    @Override
    @Nullable
    public JSONArray loadSegment(DanmakuConfig config, int type, long segment) {
        DanmakuDocument danmakuDocument;
        // Both ids must be non-zero; with either left at its default 0, no request is made and
        // null is returned.
        if (this.aid != 0 && this.cid != 0) {
            try {
                danmakuDocument = DanmakuSegmentLoader.requestSegment(this.aid, this.cid, type, segment);
            } catch (NumberFormatException e) {
                // A NumberFormatException from the loader is logged and treated like a missing
                // result; any other exception reaches the caller.
                BLog.e("DanmakuDocument", " load new danmaku error :" + e.getMessage());
                danmakuDocument = null;
            }

            if (danmakuDocument != null) {
                // The segment is read from the newly loaded document and is not copied into this
                // document's segmentJson.
                return danmakuDocument.segmentJson.get(segment);
            }
        }
        return null;
    }

    public void addDanmaku(DanmakuItem danmaku) {
        Collection<DanmakuItem> collection = this.danmakuByTime.get(danmaku.time);
        if (collection == null) {
            // Items with the same time share one bucket; CopyOnWriteArrayList lets readers iterate
            // a bucket while another thread appends to it.
            collection = new CopyOnWriteArrayList<>();
            this.danmakuByTime.put(danmaku.time, collection);
        }
        collection.add(danmaku);
    }

    public void putExtra(String key, Object value) {
        if (this.extras == null) {
            this.extras = Collections.synchronizedMap(new HashMap<>());
        }
        this.extras.put(key, value);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        DanmakuSettingsKt.closeQuietly((InputStream) null);
    }
}
