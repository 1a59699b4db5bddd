package bili;

import tv.danmaku.model.MediaResource;

/**
 * Resolver that checks its arguments and forwards to a PlayerItemTransformer bound to the
 * container.
 */
public final class DelegatingResolver implements MediaResolver {
    public final MediaResolver delegate;

    public DelegatingResolver(PlayerContainer playerContainer) {
        Preconditions2.checkParameterNotNull(playerContainer, "playerContainer");
        this.delegate = new PlayerItemTransformer(playerContainer);
    }

    @Override
    public MediaResolveResult<?> resolve(MediaResource mediaResource, ResolveParams resolveParams, MediaResolveResult.ResolveCallback resolveCallback) {
        Preconditions2.checkParameterNotNull(mediaResource, "resource");
        Preconditions2.checkParameterNotNull(resolveParams, "params");
        // The callback is not null-checked here and is passed to the delegate as given.
        return this.delegate.resolve(mediaResource, resolveParams, resolveCallback);
    }
}
