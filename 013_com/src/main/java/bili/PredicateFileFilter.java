package bili;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileFilter;

/**
 * Adapts a Kotlin predicate to java.io.FileFilter. A file passes only if it is a blog file and the
 * predicate accepts it.
 */
public final class PredicateFileFilter implements FileFilter {

  public final Function1<File, Boolean> filter;

  public PredicateFileFilter(Function1<File, Boolean> filter) {
    this.filter = filter;
  }

  @Override public final boolean accept(File f) {
    Intrinsics.checkNotNullParameter(f, "f");
    // Because && short-circuits, the predicate never sees non-blog files.
    return DanmakuSettingsKt.isBlogFile(f) && (Boolean) filter.invoke(f);
  }
}
