/*
 * Immutable record of one log entry's time, level, tag, thread, process, package and extra text.
 * It also holds device details read from android.os.Build and the calling process uid at
 * construction.
 */
package bili;

import android.os.Build;

public final class DeviceInfo2 {
  public final String brand;
  public final String cpuAbi;
  public final String model;
  public final String osVersion;
  public final String packageName;
  public final String processName;
  public final String threadName;
  public final long time;
  public final String tag;
  public final int level;
  public final int sdkInt;
  public final int type;
  public final int uid;
  public final String extra;
  public DeviceInfo2(long time, int level, String tag, String threadName, String processName, String packageName, String extra) {
    this.time = time;
    this.tag = tag;
    this.level = level;
    this.brand = Build.BRAND;
    this.model = Build.MODEL;
    this.osVersion = Build.VERSION.RELEASE;
    this.threadName = threadName;
    this.processName = processName;
    // type is fixed at 3 for every instance, since the constructor takes no type argument.
    this.type = 3;
    this.packageName = packageName;
    this.uid = android.os.Process.myUid();
    this.sdkInt = Build.VERSION.SDK_INT;
    this.cpuAbi = Build.CPU_ABI;
    this.extra = extra;
  }
}
