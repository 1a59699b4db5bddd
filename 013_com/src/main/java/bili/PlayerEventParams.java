package bili;

import java.util.Map;

/**
 * The fields PlayerReporter gathers for one player event, in the order it passes them; the ones
 * it passes as fixed numbers are named after their place in the event.
 */
public final class PlayerEventParams {
    public final boolean force;
    public final String eventId;
    public final String playFromSpmid;
    public final String seasonId;
    public final int width;
    public final int height;
    public final String epId;
    public final String progress;
    public final String avid;
    public final String cid;
    public final int networkState;
    public final int type;
    public final int subType;
    public final int playMethod;
    public final int status;
    public final String playerSessionId;
    public final String speed;
    public final String playerClarity;
    public final int videoFormat;
    public final int playType;
    /**
     * Must not be null: PlayerNeuronEvent copies it with new HashMap, which throws on a null map.
     * Any key here that matches a named field, such as "cid", is overwritten by that field.
     */
    public final Map<String, String> extra;
    public final int version;

    /**
     * Every argument is stored as given, with no check and no copy, so nulls and the caller's own
     * extra map go on into the event.
     */
    public PlayerEventParams(boolean force, String eventId, String playFromSpmid, String seasonId, int width, int height,
                             String epId, String progress, String avid, String cid, int networkState, int type,
                             int subType, int playMethod, int status, String playerSessionId, String speed,
                             String playerClarity, int videoFormat, int playType, Map<String, String> extra, int version) {
        this.force = force;
        this.eventId = eventId;
        this.playFromSpmid = playFromSpmid;
        this.seasonId = seasonId;
        this.width = width;
        this.height = height;
        this.epId = epId;
        this.progress = progress;
        this.avid = avid;
        this.cid = cid;
        this.networkState = networkState;
        this.type = type;
        this.subType = subType;
        this.playMethod = playMethod;
        this.status = status;
        this.playerSessionId = playerSessionId;
        this.speed = speed;
        this.playerClarity = playerClarity;
        this.videoFormat = videoFormat;
        this.playType = playType;
        this.extra = extra;
        this.version = version;
    }
}
