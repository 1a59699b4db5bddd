/*
 * Resolves a danmaku document for a requested item on a background Callable, retries a remote
 * segment request, and passes the outcome to a Callback. loadTask holds a pending FutureTask of
 * such a document. cancelLoad interrupts that task while it is unfinished and purges the shared
 * executor.
 */
package bili;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import tv.danmaku.android.log.BLog;

public class DanmakuResolver {

	public interface Callback {
		void onDanmakuResolved(DanmakuItem item, DanmakuDocument document);
	}

	public volatile FutureTask<DanmakuDocument> loadTask;

	/**
	 * loadTask is cleared only when it was still running, so a finished task stays referenced.
	 * purge is called either way.
	 */
	public void cancelLoad() {
		if (loadTask != null && !loadTask.isDone()) {
			loadTask.cancel(true);
			loadTask = null;
		}
		DanmakuExecutorHolder.INSTANCE.executor.purge();
	}

	public class DanmakuLoadTask implements Callable {

		public final WeakReference<Context> contextRef;
		public final DanmakuItem request;
		public boolean localOnly;
		public Callback callback;

		public DanmakuLoadTask(Context context, DanmakuItem request, boolean localOnly, Callback callback) {
			// The context is held weakly so a queued task does not keep it alive. If it has been
			// collected, call returns null and skips the callback.
			this.contextRef = new WeakReference<>(context);
			this.request = request;
			this.localOnly = localOnly;
			this.callback = callback;
		}

		@Override
		public Object call() {
			Context context = contextRef.get();
			DanmakuDocument document = null;
			if (context != null) {
				BLog.i("DanmakuResolver", "loadDanmaku: avid:" + request.avid + " cid:" + request.cid);
				// With localOnly set, nothing is fetched, but the callback still runs and receives
				// a null document.
				if (!localOnly) {
					long avid = request.avid;
					long cid = request.cid;
					BLog.i("DanmakuResolver", "load danmaku from remote by new interface avid:" + avid + " cid:" + cid);
					// Tries the remote source up to three times.
					int attempt = 0;
					while (attempt < 3) {
						attempt++;
						BLog.i("DanmakuResolver", "resolve remote danmaku " + attempt + " time!");
						document = DanmakuSegmentLoader.requestSegment(avid, cid, 1, 1L);
						if (document != null) {
							break;
						}
					}
					// Only a remotely fetched document is flagged with "new_danmaku" and stamped
					// with the request's avid and cid.
					if (document != null) {
						document.putExtra("new_danmaku", Boolean.TRUE);
						document.aid = request.avid;
						document.cid = request.cid;
					}
				}
				// The callback runs on the thread executing call, before the document is returned.
				if (callback != null) {
					callback.onDanmakuResolved(request, document);
				}
			}
			return document;
		}
	}

}
