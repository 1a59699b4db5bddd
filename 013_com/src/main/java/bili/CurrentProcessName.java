/*
 * Zero-argument function that returns the current process name and caches it in
 * ProcessNameHolder.processName, so later calls skip the lookup. It asks
 * Application.getProcessName on API 28 and above. When that yields nothing, it falls back to the
 * first line of the process's cmdline file under /proc.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import kotlin.reflect.KProperty;

import java.io.BufferedReader;
import java.io.FileReader;

public final class CurrentProcessName extends Lambda<String> implements Function0<String> {
    public static final CurrentProcessName INSTANCE = new CurrentProcessName();

    public CurrentProcessName() {
        super(0);
    }

    @Override
    public String invoke() {
        AppGlobals appGlobals = AppGlobals.INSTANCE;
        KProperty[] delegates = AppGlobals.delegates;
        if (TextUtils.isEmpty(ProcessNameHolder.processName)) {
            if (Build.VERSION.SDK_INT >= 28) {
                ProcessNameHolder.processName = Application.getProcessName();
            }
            TextUtils.isEmpty(ProcessNameHolder.processName);
            if (TextUtils.isEmpty(ProcessNameHolder.processName)) {
                // 从 /proc/<pid>/cmdline 读取进程名
                int myPid = android.os.Process.myPid();
                String name = null;
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader("/proc/" + myPid + "/cmdline"));
                    // cmdline has no newline, so readLine returns all of it; trim also drops
                    // trailing NUL padding, since it removes every character up to U+0020.
                    String line = reader.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        String trimmed = line.trim();
                        if (!TextUtils.isEmpty(trimmed)) {
                            name = trimmed;
                        }
                    }
                } catch (Exception e) {
                    // 读取失败时进程名为 null
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                        }
                    }
                }
                // On a read failure or empty content this stores null, so the next call repeats
                // the whole lookup.
                ProcessNameHolder.processName = name;
            }
        }
        String processName = ProcessNameHolder.processName;
        // If every source failed, the name is still null here and this check throws instead of
        // returning null.
        Intrinsics.checkNotNullExpressionValue(processName, "ProcessUtils.myProcName(application)");
        return processName;
    }
}
