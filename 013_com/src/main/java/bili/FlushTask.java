/*
 * Periodic job that, under the stream's monitor, submits the stream's partly filled block to the
 * cache without waiting for the result. It then clears pending so the next write polls a fresh
 * block.
 */
package bili;

public final class FlushTask implements Runnable {
  public final BufferedLogStream outer;

  @Override
  public final void run() {
    synchronized (outer) {
      BufferedLogStream logStream = outer;
      LogCache.CacheBlock pending = logStream.pending;
      if (pending != null) {
        LogWriter.getCache(logStream.writer).submit(pending);
        outer.pending = null;
      }
    }
  }

  public FlushTask(BufferedLogStream bufferedLogStream) {
    outer = bufferedLogStream;
  }
}
