/*
 * Keeps log writers, one per date, and finds blog files in a log directory. getOutputStream
 * returns the output of a LogWriter taken from a two-entry LruCache keyed by a date string. On a
 * miss the cache builds the writer from a per-process cache file, a blog file and a pre-blog file.
 * listLogFiles turns either one date or the last dayCount days into file name prefixes and filters
 * logDir with them. Writing and listing build names through the same DanmakuSettingsKt helpers.
 */
package bili;

import kotlin.jvm.functions.Function1;

import android.util.LruCache;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BlogCache implements LogStore {

  public final File logDir;

  public final File cacheDir;

  public final int dayCount;

  public final int maxCacheSize;

  public final ScheduledExecutorService submitExecutor;

  public final LruCache<String, LogWriter> cache;

  /**
   * @param logDir dir where logs will be saved.
   * @param cacheDir dir which contains cache files.
   * @param dayCount number of days, counting back from today, whose blog files are listed.
   * @param maxCacheSize size limit handed to each session writer.
   */
  public BlogCache(
      File logDir, File cacheDir, int dayCount, int maxCacheSize, boolean appendToBlog) {
    this.logDir = logDir;
    this.cacheDir = cacheDir;
    this.dayCount = dayCount;
    this.maxCacheSize = maxCacheSize;
    submitExecutor = Executors.newScheduledThreadPool(1);
    // Holds writers for at most two date keys at once; create runs on a miss. Its cache file name
    // depends only on the process name, not on the key.
    cache = new LruCache<String, LogWriter>(2) {
      @Override public LogWriter create(String key) {
        File cacheFile = new File(cacheDir, ProcessInfo.getName() + ".cache");
        File blogFile = new File(logDir, key + "-" + ProcessInfo.getName() + ".blog");
        File preBlogFile = new File(logDir, key + "-" + ProcessInfo.getName() + "-pre.blog");
        return new LogWriter(cacheFile,
            blogFile,
            preBlogFile,
            submitExecutor, maxCacheSize,
            appendToBlog);
      }
    };
  }

  /**
   * @param date the specific date; null to get the days before today in blog files.
   */
  public File[] listLogFiles(/*nullable*/ Long date) {
    Function1 filter;
    if (date != null) {
      String formatted = DanmakuSettingsKt.formattedDateDefault(date.longValue(), null, 1);
      filter = new NamePrefixPredicate(DanmakuSettingsKt.blogFilePrefix(formatted));
    } else {
      int days = this.dayCount;
      SimpleDateFormat format = ((DateFormatHolder) DateFormats.LOCAL.get()).dayFormat;
      Calendar calendar = Calendar.getInstance();
      IntSteps range;
      // Guards days - 1 against int overflow; otherwise the span runs from 0 to days - 1.
      if (days <= Integer.MIN_VALUE) {
        range = IntSpan.EMPTY;
      } else {
        range = new IntSpan(0, days - 1);
      }
      ArrayList<String> prefixes = new ArrayList<>(DanmakuSettingsKt.collectionSizeOrDefault(range, 10));
      Iterator iterator = range.iterator();
      while (iterator.hasNext()) {
        ((IntCursor) iterator).nextInt();
        // The loop index is discarded. Each pass formats the calendar's current day and then steps
        // it back one day, so dayCount 3 gives today, yesterday and the day before.
        String formatted = DanmakuSettingsKt.formattedDate(calendar.getTimeInMillis(), format);
        String prefix = DanmakuSettingsKt.blogFilePrefix(formatted);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        prefixes.add(prefix);
      }
      filter = new AnyPrefixPredicate(prefixes);
    }

    final File[] files = logDir.listFiles(new PredicateFileFilter(filter));
    // File.listFiles returns null when the directory is missing or cannot be read, and that case
    // becomes an empty array.
    return files != null ? files : new File[] {};
  }

  public OutputStream getOutputStream(/*nonnull*/ String date) {
    LogWriter writer;
    // Holding the cache's monitor makes lookup and create one step, so concurrent callers asking
    // for the same date share a single writer.
    synchronized (cache) {
      writer = cache.get(date);
    }

    return writer.output;
  }
}
