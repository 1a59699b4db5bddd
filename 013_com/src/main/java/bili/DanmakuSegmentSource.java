package bili;

import org.json.JSONArray;

/**
 * A source of danmaku segments: the comments of one segment index as the raw "elems" array.
 */
public interface DanmakuSegmentSource {
    /**
     * segment is the segment index. The result is that segment's "elems" array.
     */
    JSONArray getSegment(long segment);

    JSONArray loadSegment(DanmakuConfig config, int type, long segment);
}
