/*
 * Abstract MediaTask that produces a MediaResource and takes an empty Options class.
 */
package bili;

import tv.danmaku.model.MediaResource;

public abstract class MediaResourceAdapter extends MediaTask<MediaResource, MediaResourceAdapter.Options>
{

	public static final class Options
	{
	}
}
