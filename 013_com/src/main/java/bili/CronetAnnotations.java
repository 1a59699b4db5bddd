package bili;

import java.util.Collection;

/**
 * Context keys for cronet annotations.
 */
public final class CronetAnnotations {

	/**
	 * Single-value key; the collection key below holds several annotations.
	 */
	@Deprecated
	public static final ContextKeys.Key<Object> CRONET_ANNOTATION_KEY = ContextKeys.Key.create("cronet-annotation");

	public static final ContextKeys.Key<Collection<Object>> CRONET_ANNOTATIONS_KEY = ContextKeys.Key.create("cronet-annotations");
}
