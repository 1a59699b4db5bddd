/*
 * Posts a prepare step for a DanmakuPlayer to a handler; when run, and only while the player is
 * still in PREPRING, it applies a config built from the player's draw params to its view, then
 * marks the player prepared.
 */
package bili;

public class PrepareTask implements Playback.Listener {
    public final DanmakuPlayer owner;

    public PrepareTask(DanmakuPlayer context) {
        this.owner = context;
    }

    public void post2() {
        FlexBase.getHandler(0).post(() -> this.runPrepare());
    }

    private void runPrepare() {
        if (this.owner.state != DanmakuPlayer.DanmakuState.PREPRING) return;
        final DanmakuRenderer dv = this.owner.danmakuView;
        if (dv != null) {
            final MarkerInterface param = this.owner.drawParams;
            if (param != null) {
                dv.applyConfig(((DanmakuDrawConfig.Params) param).build());
            }
        }
        DanmakuPlayer.setPrepared(this.owner, true);
    }
}
