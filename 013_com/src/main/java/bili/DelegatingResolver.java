/*
 * Resolves media by forwarding each call to a PlayerItemTransformer built from the given player
 * container, after Kotlin-style null checks on the arguments.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.model.MediaResource;

public final class DelegatingResolver implements MediaResolver {
    public final MediaResolver delegate;

    public DelegatingResolver(PlayerContainer playerContainer) {
        Intrinsics.checkNotNullParameter(playerContainer, "playerContainer");
        this.delegate = new PlayerItemTransformer(playerContainer);
    }

    @Override
    public MediaResolveResult<?> resolve(MediaResource mediaResource, ItemParams resolveParams, MediaResolveResult.ResolveCallback resolveCallback) {
        Intrinsics.checkNotNullParameter(mediaResource, "resource");
        Intrinsics.checkNotNullParameter(resolveParams, "params");
        // The callback is passed on without a null check; only the resource and the params are
        // checked.
        return this.delegate.resolve(mediaResource, resolveParams, resolveCallback);
    }
}
