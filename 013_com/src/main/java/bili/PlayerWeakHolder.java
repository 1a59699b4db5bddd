/*
 * Delegate that reaches a player container only through a weak reference, so holding the delegate
 * does not keep the container alive. Each query checks both the reference and its referent and
 * answers false when the container is gone.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class PlayerWeakHolder extends AbstractDelegate<PlayerContainer> implements PlayerDelegate {
    /**
     * Public and non-final, so every read checks it for null as well as for a collected referent.
     */
    public WeakReference<PlayerContainer> playerRef;

    public PlayerWeakHolder(PlayerContainer playerContainer) {
        Intrinsics.checkNotNullParameter(playerContainer, "playerContainer");
        this.playerRef = new WeakReference<>(playerContainer);
    }

    @Override
    public PlayerController createController() {
        // Returns a new controller on each call; nothing is cached.
        return new SimplePlayerController();
    }

    // Only walks the container chain; it always reports no layer.
    @Override
    public boolean hasLayer() {
        WeakReference<PlayerContainer> weakReference = this.playerRef;
        if (weakReference != null) {
            PlayerContainer playerContainer = weakReference.get();
            if (playerContainer != null) {
                InteractContainer interactContainer = playerContainer.interactContainer;
                if (interactContainer != null) {
                    PlayerUtils playerUtils = interactContainer.playerUtils;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        RenderService renderService;
        WeakReference<PlayerContainer> weakReference = this.playerRef;
        if (weakReference != null) {
            PlayerContainer playerContainer = weakReference.get();
            // True only when the container is still reachable, has a render service, and that
            // service reports it is playing; any missing link gives false.
            if ((playerContainer == null || (renderService = playerContainer.getRenderService()) == null || !renderService.isPlaying()) ? false : true) {
                return true;
            }
        }
        return false;
    }

}
