package bili;

import java.io.File;

public final class NamePrefixPredicate extends Lambda2 implements Function12<File, Boolean> {

  public final String prefix;

  @Override
  public Object invoke(Object obj) {
    File file = (File) obj;
    Intrinsics2.checkNotNullParameter(file, "f");
    String name = file.getName();
    Intrinsics2.checkNotNullExpressionValue(name, "f.name");
    // Tests the file's name against prefix, not its full path.
    return DanmakuSettingsKt.startsWithDefault(name, this.prefix, false, 2);
  }

  public NamePrefixPredicate(String str) {
    super(1);
    this.prefix = str;
  }
}
