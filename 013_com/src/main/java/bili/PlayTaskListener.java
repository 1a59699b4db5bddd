package bili;

import java.util.List;

import tv.danmaku.model.MediaResource;

public final class PlayTaskListener implements TaskListener {
   @Override
   public void onReset() {
   }

   @Override
   public void onTaskCancel(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
   }

   @Override
   public void onTaskError(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
   }

   @Override
   public void onTaskStart(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
   }

   @Override
   public void onTaskSucceed(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
      // Only MediaResourceAdapter tasks that yield a non-null resource start playback; all other
      // task results are ignored.
      if (task instanceof MediaResourceAdapter) {
         final MediaResource resource = ((MediaResourceAdapter) task).getResource();
         if (resource != null) {
            boolean clearFrame;
            // The last frame is cleared when the player core is in state 4 or when persist is set;
            // otherwise it is kept.
            if (this.manager.getPlayerCore().getState() != 4 && !this.persist) {
               clearFrame = false;
            } else {
               clearFrame = true;
            }

            final ItemParams.Builder builder = this.manager.getPlayerCore().newItemParamsBuilder();
            this.params.getSize().getClass();
            // Tracker cid is always 0 and last-frame rendering always off, whatever the request
            // factory holds.
            builder.trackerCid = 0L;
            builder.forceRenderLastFrame = Boolean.FALSE;
            // The int start position is widened to long for the item params.
            builder.startPosition = (long) this.startPosition;
            final ItemParams itemParams = builder.build();
            this.manager.getPlayerCore().playResource(resource, clearFrame, itemParams);
         }
      }

   }

   @Override
   public void onTaskUpdate(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
   }

   @Override
   public void onFinished(List<? extends MediaTask<?, ?>> succeedTasks, List<? extends MediaTask<?, ?>> canceledTasks, List<? extends MediaTask<?, ?>> errorTasks) {
      Intrinsics.checkParameterIsNotNull(succeedTasks, "succeedTasks");
      Intrinsics.checkParameterIsNotNull(canceledTasks, "canceledTasks");
      Intrinsics.checkParameterIsNotNull(errorTasks, "errorTasks");
   }

   public final NormalVideoPlayHandler manager;
   public final boolean persist;
   public final VideoSource.RequestFactory params;
   public final int startPosition;
   
   public PlayTaskListener(NormalVideoPlayHandler manager, boolean persist,
         VideoSource.RequestFactory params, int startPosition) {
      this.manager = manager;
      this.persist = persist;
      this.params = params;
      this.startPosition = startPosition;
   }
}
