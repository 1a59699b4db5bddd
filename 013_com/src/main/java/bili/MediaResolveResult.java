package bili;

/**
 * What a media resolver makes of a media resource: an item the player can play, reported to its
 * resolve callback once resolved, until released.
 */
public abstract class MediaResolveResult<T> {
    /** The callback told when this result is resolved; cleared on release. */
    public ResolveCallback resolved;

    /**
     * Replaces any earlier callback. Null stops further reports.
     */
    public final void setCallback(ResolveCallback callback) {
        this.resolved = callback;
    }

    /**
     * The field is read once into a local, so clearing it between the check and the call cannot
     * lead to a call on null. Nothing happens when no callback is set.
     */
    public final void resolve() {
        ResolveCallback callback = this.resolved;
        if (callback != null) {
            callback.onResolved(this);
        }
    }

    public abstract boolean isActive();

    public abstract void release();

    public interface ResolveCallback {
        void onResolved(MediaResolveResult<?> result);
    }
}
