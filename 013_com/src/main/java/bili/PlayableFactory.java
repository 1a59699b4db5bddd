package bili;

import android.content.Context;

public final class PlayableFactory implements ServiceFactory {
   @Override
   public MediaResourceAdapter createService(Context context, VideoSource.RequestFactory playableParams) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(playableParams, "playableParams");
      // The render layer is created from the caller's context, while the resource itself holds
      // only the application context.
      RenderLayer renderLayer = playableParams.createRenderLayer(context);
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
      return new PlayableMediaResource(applicationContext, renderLayer);
   }
}
