/*
 * Single-method factory creating a MediaResourceAdapter from a Context and a
 * RenderRequest.RequestFactory.
 */
package bili;

import android.content.Context;

public interface ServiceFactory {
    MediaResourceAdapter createService(Context context, RenderRequest.RequestFactory requestFactory);
}
