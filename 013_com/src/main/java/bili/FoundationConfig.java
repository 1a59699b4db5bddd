/*
 * Holds the application, its shared preferences and a ConfigErrorHandler, and builds a
 * DefaultConfigRepository sized by the handler's limit. That limit is always 10. The handler logs
 * each reported exception through an ErrorReporter whose two tag arguments are both
 * Foundation.Configuration.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.SharedPreferences;

public final class FoundationConfig {
  public static FoundationConfig instance;
  public static final Companion lock = new Companion();
  public final Application application;
  public final SharedPreferences preferences;
  public final ConfigErrorHandler config;
  public final ConfigRepository repository;

  public FoundationConfig(Application application, SharedPreferences sharedPreferences, ConfigErrorHandler observer) {
    this.application = application;
    this.preferences = sharedPreferences;
    this.config = observer;
    this.repository = new DefaultConfigRepository(observer.getLimit());
  }

  public static class ConfigErrorHandler {
    public void reportError(Exception jException) {
      Intrinsics.checkParameterIsNotNull(jException, "e");
      String tag = "Foundation.Configuration";
      new ErrorReporter(tag, tag).log(jException, "onException");
    }

    /**
     * The constructor argument is ignored; getLimit returns 10 regardless.
     */
    public ConfigErrorHandler(int n) {
    }

    public final int getLimit() {
      return 10;
    }
  }

  public static final class Companion {
  }
}
