package bili;

import java.io.File;
import java.io.FileFilter;

public final class PredicateFileFilter implements FileFilter {

  public final Function12<File, Boolean> filter;

  public PredicateFileFilter(Function12<File, Boolean> filter) {
    this.filter = filter;
  }

  @Override public final boolean accept(File f) {
    Intrinsics2.checkNotNullParameter(f, "f");
    // The blog-file check comes first and short-circuits, so the filter only sees blog files.
    return DanmakuSettingsKt.isBlogFile(f) && (Boolean) filter.invoke(f);
  }
}
