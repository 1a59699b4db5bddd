/*
 * Lazily builds the preferences object for a store file. invoke opens the store through
 * DanmakuSettingsKt.openStore, then wraps it in a plain BatchedSharedPreferences, or in a
 * ProcessKeyReceiver when multiProcess is set.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.io.File;

public final class BlkvPrefsFactory extends Lambda<BatchedSharedPreferences> implements Function0<BatchedSharedPreferences> {
   public final boolean multiProcess;
   public final Context context;
   public final String permission;
   public final Context appContext;
   public final File file;

   /**
    * Both branches bind the result to appContext rather than context. The multi-process branch
    * also hands this factory to the receiver.
    */
   @Override
   public BatchedSharedPreferences invoke() {
      boolean multiProcess = this.multiProcess;
      BatchedSharedPreferences prefs;
      Store store;
      if(!multiProcess) {
         store = DanmakuSettingsKt.openStore(this.file, multiProcess);
         prefs = new BatchedSharedPreferences(this.appContext, store);
      } else {
         PrefsMode mode = PrefsMode.DEFAULT;
         // Derived from context's package name: for package a.b the string becomes
         // a.b.permission.BLKV.
         String receiverPermission = this.context.getPackageName() + ".permission.BLKV";
         store = DanmakuSettingsKt.openStore(this.file, this.multiProcess);
         prefs = new ProcessKeyReceiver(this, receiverPermission, this.appContext, store);
      }

      return prefs;
   }

   
   public BlkvPrefsFactory(PrefsMode mode, boolean multiProcess, Context context, String permission, Context appContext, File file) {
      // Arity 0 matches Function0.
      super(0);
      this.multiProcess = multiProcess;
      this.context = context;
      this.permission = permission;
      this.appContext = appContext;
      this.file = file;
   }
   
}
