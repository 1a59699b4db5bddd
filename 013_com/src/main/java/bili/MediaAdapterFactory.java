/*
 * Creates a player adapter for a resolved media item. After null checks on all three arguments, a
 * MediaItemHolder gets a new MediaAdapterImpl built from the context, and any other item type
 * raises IllegalArgumentException; params goes unused.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class MediaAdapterFactory implements MediaAdapterFactoryBase {
    @Override
    public Player createAdapter(Context context, ItemParams params, MediaResolveResult<?> mediaItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        if (mediaItem instanceof MediaItemHolder) {
            return new MediaAdapterImpl(context);
        } else {
            throw new IllegalArgumentException("could not found a adapter for mediaItem: " + mediaItem);
        }
    }
}
