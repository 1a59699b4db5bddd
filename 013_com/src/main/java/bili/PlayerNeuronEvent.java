package bili;

import java.util.HashMap;
import java.util.Map;

/**
 * A player event for the analytics: log id 001538, category 9 (player, ids ending in ".player"),
 * the params as extras next to the reporter's own "$" extras.
 */
public final class PlayerNeuronEvent extends NeuronEvent {
    public PlayerNeuronEvent(PlayerEventParams params) {
        // Every player event goes out under the same log id "001538" and category 9; only force,
        // the event id and the extras differ.
        super(params.force, "001538", params.eventId, 9, extras(params));
    }

    private static Map<String, String> extras(PlayerEventParams p) {
        // Copying leaves the caller's map untouched. The named fields are put afterwards, so they
        // win over same-named keys in extra.
        Map<String, String> extras = new HashMap<>(p.extra);
        // String fields go in as they are, null included. Ints become decimal text, for example
        // width 1920 becomes "1920".
        extras.put("play_from_spmid", p.playFromSpmid);
        extras.put("season_id", p.seasonId);
        extras.put("width", String.valueOf(p.width));
        extras.put("height", String.valueOf(p.height));
        extras.put("ep_id", p.epId);
        extras.put("progress", p.progress);
        extras.put("avid", p.avid);
        extras.put("cid", p.cid);
        extras.put("network_state", String.valueOf(p.networkState));
        extras.put("type", String.valueOf(p.type));
        extras.put("sub_type", String.valueOf(p.subType));
        extras.put("play_method", String.valueOf(p.playMethod));
        extras.put("status", String.valueOf(p.status));
        extras.put("player_session_id", p.playerSessionId);
        extras.put("speed", p.speed);
        extras.put("player_clarity", p.playerClarity);
        extras.put("video_format", String.valueOf(p.videoFormat));
        extras.put("play_type", String.valueOf(p.playType));
        extras.put("version", String.valueOf(p.version));
        return extras;
    }
}
