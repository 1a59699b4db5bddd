/*
 * Reacts to media-resolve tasks for a NormalVideoPlayHandler. When a MediaResourceAdapter task
 * succeeds with a resource, it prepares the player core with that resource and the start position,
 * then requests the resource's danmaku. When the whole batch completes, it reports success or
 * failure through the video play event dispatcher. Other callbacks only check that their arguments
 * are non-null.
 */
package bili;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.model.MediaResource;

public final class PlayTaskListener implements TaskListener {
   @Override
   public void onAllCompleted() {
   }

   @Override
   public void onTaskCanceled(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
   }

   @Override
   public void onTaskFailed(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
   }

   @Override
   public void onTaskStarted(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
   }

   @Override
   public void onTaskSucceeded(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
      // Only MediaResourceAdapter tasks with a non-null value drive playback; any other success
      // passes silently.
      if (task instanceof MediaResourceAdapter) {
         final MediaResource resource = ((MediaResourceAdapter) task).getValue();
         if (resource != null) {
            boolean clearFrame;
            // clearFrame is true when the core state is 4 or persist is set. State 3 with persist
            // false gives false.
            if (this.manager.getPlayerCoreService().getState() != 4 && !this.persist) {
               clearFrame = false;
            } else {
               clearFrame = true;
            }

            final ItemParamsBuilder builder = this.manager.getPlayerCoreService().newItemParamsBuilder();
            // getClass() here only forces a null check on the size and throws if it is null.
            this.params.getSize().getClass();
            // The tracker cid is reset to 0, last-frame rendering is turned off, and the int start
            // position is widened to long.
            builder.trackerCid = 0L;
            builder.forceRenderLastFrame = Boolean.FALSE;
            builder.startPosition = (long) this.startPosition;
            final ItemParams itemParams = builder.build();
            this.manager.getPlayerCoreService().prepare(resource, clearFrame, itemParams);
            // The comments (danmaku) of the resolved video are asked for along with it; a video
            // without ids has none.
            try {
               final DanmakuItem danmakuRequest = new DanmakuItem();
               // Both ids must parse as longs. If either fails, for example an aid of "abc", no
               // request is set and only a warning is logged.
               danmakuRequest.avid = Long.parseLong(resource.getAid());
               danmakuRequest.cid = Long.parseLong(resource.getCid());
               this.manager.getPlayerContainer().getDanmakuService().setDanmakuRequest(danmakuRequest);
            } catch (NumberFormatException e) {
               PlayerLog.logWarning("PlayTaskListener", "no danmaku for aid " + resource.getAid());
            }
         }
      }

   }

   @Override
   public void onTaskUpdated(final MediaTask<?, ?> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
   }

   @Override
   public void onCompleted(List<? extends MediaTask<?, ?>> succeedTasks, List<? extends MediaTask<?, ?>> canceledTasks, List<? extends MediaTask<?, ?>> errorTasks) {
      Intrinsics.checkParameterIsNotNull(succeedTasks, "succeedTasks");
      Intrinsics.checkParameterIsNotNull(canceledTasks, "canceledTasks");
      Intrinsics.checkParameterIsNotNull(errorTasks, "errorTasks");
      // The director tells the video listeners how resolving ended.
      if (errorTasks.isEmpty()) {
         this.manager.getVideoPlayEventDispatcher().notifyResolveSucceed();
      } else {
         // A single error task is enough to fail the batch; the failed tasks are passed on with
         // the current video and params.
         this.manager.getVideoPlayEventDispatcher().notifyResolveFailed(this.manager.getVideo(), this.params, errorTasks);
      }
   }

   public final NormalVideoPlayHandler manager;
   /**
    * When true, clearFrame is forced on success even if the core state is not 4.
    */
   public final boolean persist;
   public final RenderRequest.RequestFactory params;
   public final int startPosition;
   
   public PlayTaskListener(NormalVideoPlayHandler manager, boolean persist,
         RenderRequest.RequestFactory params, int startPosition) {
      this.manager = manager;
      this.persist = persist;
      this.params = params;
      this.startPosition = startPosition;
   }
}
