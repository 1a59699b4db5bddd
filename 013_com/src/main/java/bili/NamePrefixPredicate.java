package bili;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class NamePrefixPredicate extends Lambda implements Function1<File, Boolean> {

  public final String prefix;

  @Override
  public Object invoke(Object obj) {
    File file = (File) obj;
    Intrinsics.checkNotNullParameter(file, "f");
    String name = file.getName();
    Intrinsics.checkNotNullExpressionValue(name, "f.name");
    // Tests the file's name against prefix, not its full path.
    return DanmakuSettingsKt.startsWithDefault(name, this.prefix, false, 2);
  }

  public NamePrefixPredicate(String str) {
    super(1);
    this.prefix = str;
  }
}
