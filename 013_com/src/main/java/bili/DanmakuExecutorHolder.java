/*
 * Shares one pool through INSTANCE. SynchronousQueue hands each task to a free or new thread, and
 * threads beyond two end after 60 idle seconds.
 */
package bili;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DanmakuExecutorHolder {
	public static DanmakuExecutorHolder INSTANCE = new DanmakuExecutorHolder();
	public final ThreadPoolExecutor executor = new ThreadPoolExecutor(2,
			Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
			new SynchronousQueue<Runnable>());
}
