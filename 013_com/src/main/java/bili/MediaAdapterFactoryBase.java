package bili;

import android.content.Context;

/**
 * Makes the player that can play a resolved media item.
 */
public interface MediaAdapterFactoryBase {
    /**
     * Receives the resolved media item for these params and returns the player that plays it.
     */
    Player createAdapter(Context context, ItemParams params, MediaResolveResult<?> mediaItem);
}
