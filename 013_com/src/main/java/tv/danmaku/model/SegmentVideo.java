/*
 * Wraps the list under JSON key segment. The list stays null when the key is absent, and
 * MediaResource treats that as a stream with no segments.
 */
package tv.danmaku.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SegmentVideo {

    @SerializedName(value = "segment")
    private ArrayList<Segment> segments;

    public final ArrayList<Segment> getSegments() {
        return segments;
    }

    public final void setSegments(ArrayList<Segment> segments) {
        this.segments = segments;
    }
}
