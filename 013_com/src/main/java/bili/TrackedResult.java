/*
 * A TrackedItem that carries a payload; the stream id and extras go to TrackedItem.
 */
package bili;

public final class TrackedResult extends TrackedItem {
    public final Object payload;

    public TrackedResult(Tracker.Scope scope, Object payload, int streamId, Object extras) {
        super(streamId, extras);
        this.payload = payload;
    }

}
