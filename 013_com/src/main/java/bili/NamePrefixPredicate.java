package bili;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.io.File;

/**
 * A Kotlin function object that tests whether a File's name starts with the given prefix. The
 * match is case-sensitive, and the result is a boxed Boolean.
 */
public final class NamePrefixPredicate extends Lambda implements Function1 {

  public final String prefix;

  @Override
  public Object invoke(Object obj) {
    File file = (File) obj;
    Intrinsics.checkNotNullParameter(file, "f");
    String name = file.getName();
    Intrinsics.checkNotNullExpressionValue(name, "f.name");
    return StringsKt.startsWith(name, this.prefix, false);
  }

  public NamePrefixPredicate(String str) {
    super(1);
    this.prefix = str;
  }
}
