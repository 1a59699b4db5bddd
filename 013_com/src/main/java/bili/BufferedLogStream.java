/*
 * Buffers log bytes into fixed-size cache blocks taken from the writer's cache queue. A block is
 * handed to the cache when it is full, on flush, or when the periodic FlushTask fires. The pending
 * field holds the block being filled, and write, flush and FlushTask all read and clear it while
 * holding this stream's monitor, so only one of them hands a given block over. A write waits at
 * most 300 ms for a free block.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BufferedLogStream extends OutputStream {
  /**
   * Block currently being filled, or null when the next write must poll a fresh block from the
   * cache queue.
   */
  public LogCache.CacheBlock pending;
  public final LogWriter writer;

  @Override public synchronized void write(byte[] data, int offset, int len)
      throws IOException {
    Intrinsics.checkParameterIsNotNull(data, "b");
    for (int written = 0; written < len; ) {
      try {
        LogCache.CacheBlock block = pending;
        if (block == null) {
          Object polled = LogWriter.getCache(writer).queue.poll(300L, TimeUnit.MILLISECONDS);
          if (polled == null) {
            throw new IOException("poll over 300ms, skip it");
          }
          block = (LogCache.CacheBlock) polled;
          pending = block;
        }
        int currentOffset = offset + written;
        int size = len - written;
        // Copies only as much as fits. With 40 bytes free and 100 left to write, 40 go into this
        // block, the full block is submitted, and the next loop pass polls a new block for the
        // other 60.
        int len2 = Math.min(block.remaining(), size);
        if (len2 > 0) {
          block.buffer.write(block.offset + block.written, data, currentOffset, len2);
          block.written += len2;
        }
        int newWritten = written + len2;
        // keep the block's length header up to date
        block.buffer.putInt(block.offset + 4, block.written - 8);
        if (block.remaining() <= 0) {
          LogWriter.getCache(writer).submit(block);
          pending = null;
        }
        written = newWritten;
      } catch (InterruptedException e) {
        throw new IOException(e);
      }
    }
  }

  @Override public void write(byte[] b) throws IOException {
    Intrinsics.checkParameterIsNotNull(b, "b");
    write(b, 0, b.length);
  }

  /**
   * Single-byte writes are not supported and always throw.
   */
  @Override public void write(int dummy) {
    throw new AssertionError();
  }

  @Override public synchronized void flush() throws IOException {
    LogCache.CacheBlock pending = this.pending;
    if (pending == null) {
      return;
    }
    // Waits on the returned future, so flush returns only after the cache has processed the block.
    // Any failure is rethrown as an IOException, and pending is cleared only when the submission
    // succeeds.
    Future<?> future = LogWriter.getCache(writer).submit(pending);
    try {
      future.get();
    } catch (InterruptedException e) {
      throw new IOException(e);
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      if (cause == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      if (cause instanceof IOException) {
        throw (IOException) cause;
      }
      throw new IOException(cause);
    } catch (CancellationException e) {
      throw new IOException(e);
    }
    this.pending = null;
  }

  public BufferedLogStream(LogWriter logWriterInstance, long periodCheckLog) {
    super();
    this.writer = logWriterInstance;
    ScheduledExecutorService executor = LogWriter.getExecutor(logWriterInstance);
    // Schedules FlushTask so that a partly filled block is submitted every periodCheckLog
    // milliseconds, after a first delay of the same length, even when no further writes arrive.
    executor.scheduleWithFixedDelay(new FlushTask(this), periodCheckLog, periodCheckLog, TimeUnit.MILLISECONDS);
  }
}
