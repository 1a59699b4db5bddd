/*
 * Defines two gRPC CallOptions keys for attaching cronet annotations to a call: a deprecated
 * single-object key and a collection key.
 */
package bili;

import io.grpc.CallOptions;
import java.util.Collection;

/**
 * Context keys for cronet annotations.
 */
public final class CronetAnnotations {

	@Deprecated
	public static final CallOptions.Key<Object> CRONET_ANNOTATION_KEY = CallOptions.Key.create("cronet-annotation");

	public static final CallOptions.Key<Collection<Object>> CRONET_ANNOTATIONS_KEY = CallOptions.Key.create("cronet-annotations");
}
