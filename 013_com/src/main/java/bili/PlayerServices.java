package bili;

import java.util.Arrays;
import java.util.List;

/**
 * The core services of a player container, in the order they are started: the player core
 * first, since the others bind it when they start.
 */
public final class PlayerServices {
    public static final Class<PlayerCoreService> playerCoreServiceClass = PlayerCoreService.class;
    public static final Class<RenderContainer> renderContainerServiceClass = RenderContainer.class;

    /**
     * Arrays.asList gives a fixed-size list: entries may be replaced, but none can be added or
     * removed.
     */
    public static final List<Class<? extends PlayerService>> sCorePlayerServices = Arrays.asList(
            PlayerCoreService.class, PlayerResolveService.class, RenderContainer.class,
            VideosPlayDirector.class, DanmakuService.class, PlayerReporter.class);
}
