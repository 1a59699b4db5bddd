package bili;

/**
 * Builds the item params of one playback; fields left unset stay null.
 */
public final class ItemParamsBuilder {
    public Long trackerCid;
    public Boolean forceRenderLastFrame;
    public Long startPosition;

    public ItemParams build() {
        // Only these three values are passed on. Every other ItemParams argument is null.
        return new ItemParams(null, null, null, null, forceRenderLastFrame, null, null, null, null, trackerCid, startPosition, null, null, null);
    }
}
