package bili;

import android.content.Context;

public final class MediaAdapterFactory implements MediaAdapterFactoryBase {
    @Override
    public MediaAdapter createAdapter(Context context, MediaAdapterParams params, MediaResolveResult<?> mediaItem) {
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(params, "params");
        Preconditions2.checkNotNullParameter(mediaItem, "mediaItem");
        if (mediaItem instanceof MediaItemHolder) {
            return new MediaAdapterImpl(context);
        } else {
            throw new IllegalArgumentException("could not found a adapter for mediaItem: " + mediaItem);
        }
    }
}
