/*
 * Delivers one fixed MediaResource to each listener handed to accept.
 */
package bili;

import tv.danmaku.model.MediaResource;

public final class ResourceBinder<E> implements EventConsumer
{

	public final MediaResource resource;

	public ResourceBinder(MediaResource resource)
	{
		this.resource = resource;
	}

	@Override
	public void accept(Object target)
	{
		// A target that isn't a MediaResourceListener throws ClassCastException here.
		MediaResourceListener observer = (MediaResourceListener) target;
		observer.onMediaResource(this.resource);
	}
}
