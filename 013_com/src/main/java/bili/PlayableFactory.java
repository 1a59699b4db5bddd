/*
 * Builds the playable media resource service. The request factory creates the render layer for the
 * caller's context, while the resource itself is bound to the application context.
 */
package bili;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PlayableFactory implements ServiceFactory {
   @Override
   public MediaResourceAdapter createService(Context context, RenderRequest.RequestFactory playableParams) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(playableParams, "playableParams");
      RequestParams renderLayer = playableParams.createRenderLayer(context);
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
      return new PlayableMediaResource(applicationContext, renderLayer);
   }
}
