/*
 * Holds the state for writing compressed log output: the current and previous log files, a raw
 * Deflater, a scratch buffer and the executor shared with its BufferedLogStream. The cache is
 * created lazily through a delegate on the first getCache call, which wires a BlockConsumer back
 * to this writer, so constructing the writer does not open the cache file. The output stream is
 * built last, and its constructor at once schedules periodic flushes on submitExecutor.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ScheduledExecutorService;
import java.util.zip.Deflater;

public final class LogWriter {
  public static final JProperty[] $$delegatedProperties;
  public byte[] buffer;
  public FileOutputStream logStream;
  public final Deflater deflater;
  public final LazyValue cache$delegate;
  public final OutputStream output;
  public final File preLogFile;
  public final File logFile;
  public final ScheduledExecutorService submitExecutor;

  static {
    JProperty[] properties = new JProperty[1];
    DelegatedPropertyRef reference = new DelegatedPropertyRef(JArrays.getKotlinClass(LogWriter.class), "meta", "getMeta()Ltv/danmaku/android/log/cache/Meta;");
    properties[0] = reference;
    $$delegatedProperties = properties;
  }

  public static final LogCache getCache(LogWriter writer) {
    LazyValue delegate = writer.cache$delegate;
    JProperty property = $$delegatedProperties[0];
    return (LogCache) delegate.getValue();
  }

  /**
   * When a stream is open, closes it, clears the field and resets the deflater so the next file
   * starts a fresh compressed stream. When no stream is open, it does nothing.
   */
  public static final void closeStream(LogWriter writer) {
    FileOutputStream fileOutputStream = writer.logStream;
    if (fileOutputStream != null) {
      ProtoWriter2.close(fileOutputStream);
      writer.logStream = null;
      writer.deflater.reset();
    }
  }

  public LogWriter(File cacheFile, File logFile, File preLogFile, ScheduledExecutorService submitExecutor,
      long flushLogMs, boolean checkSize) {
    this.logFile = logFile;
    this.preLogFile = preLogFile;
    this.submitExecutor = submitExecutor;
    byte[] bArr = new byte[LogCache.COMPANION.getBlockSize() - 8];
    buffer = bArr;
    // Level -1 selects the default compression level, and nowrap true produces raw deflate data
    // with no zlib header or checksum.
    deflater = new Deflater(-1, true);
    // Creates the cache on first use; full blocks are handed to the block consumer
    final class CacheFactory extends Lambda implements Function0<LogCache> {
      @Override
      public LogCache invoke() {
        LogCache.Companion companion = LogCache.COMPANION;
        BlockConsumer blockConsumer = new BlockConsumer(LogWriter.this);
        return new LogCache(cacheFile, checkSize, blockConsumer);
      }

      CacheFactory() {
        super(0);
      }
    }
    cache$delegate = ProtoWriter2.lazy(new CacheFactory());
    // Must come after submitExecutor is assigned, because the BufferedLogStream constructor reads
    // it from this writer to schedule its flush task.
    output = new BufferedLogStream(this, flushLogMs);
  }

  public static final ScheduledExecutorService getExecutor(LogWriter writer) {
    return writer.submitExecutor;
  }
}
