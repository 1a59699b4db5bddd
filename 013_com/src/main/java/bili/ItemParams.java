/*
 * Carries the settings for one player item: identifiers, codec and decoding flags, cache and start
 * timing, player type and state, and tracking values. Every field is a nullable wrapper, so null
 * means "not set" rather than a default value. Most fields are final; isHdr and playerState can be
 * changed in place. ItemParamsBuilder copies an existing instance field by field and lets callers
 * change any of its public fields. build() then creates a new ItemParams from those fields, so
 * editing a copy never alters the source instance.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

public final class ItemParams {
    public final Long avid;
    public final Long cacheTime;
    public final Boolean enableHWCodec;
    public final Boolean forceRenderLastFrame;
    public final String id;
    /**
     * Not final, so it can be changed after construction without going through the builder; the
     * same holds for playerState.
     */
    public Boolean isHdr;
    public final String neuronSession;
    public Integer playerState;
    public final Integer playerType;
    public final Integer scheme;
    public final Integer skipLoopFilter;
    public final Long startPosition;
    public final Boolean startWhenPrepared;
    public final Long trackerCid;

    /**
     * Arguments are positional and their order differs from the field declarations: playerType
     * comes before neuronSession and trackerCid, and isHdr and playerState come last. Callers must
     * follow this parameter list, not the field list, or values of the same type could land in the
     * wrong field.
     */
    public ItemParams(String id, Integer scheme, Boolean enableHWCodec, Integer skipLoopFilter, Boolean forceRenderLastFrame, Long cacheTime, Boolean startWhenPrepared, Integer playerType, String neuronSession, Long trackerCid, Long startPosition, Long avid, Boolean isHdr, Integer playerState) {
        this.id = id;
        this.scheme = scheme;
        this.enableHWCodec = enableHWCodec;
        this.skipLoopFilter = skipLoopFilter;
        this.forceRenderLastFrame = forceRenderLastFrame;
        this.cacheTime = cacheTime;
        this.startWhenPrepared = startWhenPrepared;
        this.playerType = playerType;
        this.neuronSession = neuronSession;
        this.trackerCid = trackerCid;
        this.startPosition = startPosition;
        this.avid = avid;
        this.isHdr = isHdr;
        this.playerState = playerState;
    }

    /**
     * Static accessors like this one each return a single field as stored, which may be null; the
     * builder's copy constructor reads every field through them.
     */
    public static final Integer getPlayerState(ItemParams params) {
        return params.playerState;
    }

    public static final Long getAvid(ItemParams params) {
        return params.avid;
    }

    public static final Long getCacheTime(ItemParams params) {
        return params.cacheTime;
    }

    public static final Boolean getEnableHWCodec(ItemParams params) {
        return params.enableHWCodec;
    }

    public static final Boolean getForceRenderLastFrame(ItemParams params) {
        return params.forceRenderLastFrame;
    }

    public static final String getId(ItemParams params) {
        return params.id;
    }

    public static final Boolean getIsHdr(ItemParams params) {
        return params.isHdr;
    }

    public static final String getNeuronSession(ItemParams params) {
        return params.neuronSession;
    }

    public static final Integer getScheme(ItemParams params) {
        return params.scheme;
    }

    public static final Integer getSkipLoopFilter(ItemParams params) {
        return params.skipLoopFilter;
    }

    public static final Long getStartPosition(ItemParams params) {
        return params.startPosition;
    }

    public static final Boolean getStartWhenPrepared(ItemParams params) {
        return params.startWhenPrepared;
    }

    public static final Long getTrackerCid(ItemParams params) {
        return params.trackerCid;
    }

    public static final Integer getPlayerType(ItemParams params) {
        return params.playerType;
    }

    @Override
    public String toString() {
        // Includes the identity hash so instances with equal values can be told apart in logs;
        // playerType and playerState are not printed.
        return "ITemParams@" + hashCode() + ": {id=" + this.id + ",scheme=" + this.scheme + ",enableHWCodex=" + this.enableHWCodec + ",skipLoopFilter=s" + this.skipLoopFilter + ",forceRenderLastFrame=" + this.forceRenderLastFrame + ",cacheTime=" + this.cacheTime + ",startWhenPrepared=" + this.startWhenPrepared + ",neuronSession" + this.neuronSession + ",trackerCid=" + this.trackerCid + ",avid=" + this.avid + ",isHdr=" + this.isHdr + ",startPosition=" + this.startPosition + "}";
    }

    /**
     * A mutable twin of ItemParams with public fields; it can only be created from an existing
     * instance.
     */
    public static final class ItemParamsBuilder {
        public Long avid;
        public Long cacheTime;
        public Boolean enableHWCodec;
        public Boolean forceRenderLastFrame;
        public String id;
        public Boolean isHdr;
        public String neuronSession;
        public Integer playerState;
        public Integer playerType;
        public Integer scheme;
        public Integer skipLoopFilter;
        public Long startPosition;
        public Boolean startWhenPrepared;
        public Long trackerCid;

        public final ItemParams build() {
            // Passes the fields in the constructor's positional order. Any field left untouched
            // after copying keeps the source's value, null included.
            return new ItemParams(this.id, this.scheme, this.enableHWCodec, this.skipLoopFilter, this.forceRenderLastFrame, this.cacheTime, this.startWhenPrepared, this.playerType, this.neuronSession, this.trackerCid, this.startPosition, this.avid, this.isHdr, this.playerState);
        }

        public ItemParamsBuilder(ItemParams itemParams) {
            // A null source throws at once, so a builder always starts from a full copy of an
            // existing instance.
            Intrinsics.checkParameterIsNotNull(itemParams, "itemParams");
            this.scheme = ItemParams.getScheme(itemParams);
            this.enableHWCodec = ItemParams.getEnableHWCodec(itemParams);
            this.skipLoopFilter = ItemParams.getSkipLoopFilter(itemParams);
            this.forceRenderLastFrame = ItemParams.getForceRenderLastFrame(itemParams);
            this.cacheTime = ItemParams.getCacheTime(itemParams);
            this.startWhenPrepared = ItemParams.getStartWhenPrepared(itemParams);
            this.playerType = ItemParams.getPlayerType(itemParams);
            this.neuronSession = ItemParams.getNeuronSession(itemParams);
            this.trackerCid = ItemParams.getTrackerCid(itemParams);
            this.startPosition = ItemParams.getStartPosition(itemParams);
            this.isHdr = ItemParams.getIsHdr(itemParams);
            this.id = ItemParams.getId(itemParams);
            this.avid = ItemParams.getAvid(itemParams);
            this.playerState = ItemParams.getPlayerState(itemParams);
        }
    }
}
