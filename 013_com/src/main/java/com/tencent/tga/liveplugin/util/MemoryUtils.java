/*
 * Reports the device's total RAM in kilobytes, cached in a static field and in the common
 * preferences file so it is measured once and then reused. A call returns the cached figure when
 * known; otherwise it starts one background read through ActivityManager and returns 0 until that
 * read has finished. The isFetchMemoryInfo flag keeps repeated calls from starting a second read
 * while one is running.
 */
package com.tencent.tga.liveplugin.util;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.tme.thread.ThreadPoolManager;

public class MemoryUtils {
    private static final String  TOTAL_PHYSICIAL_MEM_KB = "totalPhysicalMemoryKB";

    private static volatile long totalPhysicalMemoryKB;
    private static volatile boolean isFetchMemoryInfo;

    /**
     * 获取总内存大小
     */
    public synchronized static long getTotalPhysicalMemoryKB(final Context context) {
        if (totalPhysicalMemoryKB != 0) {
            return totalPhysicalMemoryKB;
        }
        if (context == null) {
            return totalPhysicalMemoryKB;
        }
        long mtotalMemory = SPUtils.getCommonLong(context, TOTAL_PHYSICIAL_MEM_KB, 0);
        if (mtotalMemory != 0) {
            totalPhysicalMemoryKB = mtotalMemory;
            return totalPhysicalMemoryKB;
        }
        // A read already in flight means the caller gets the current value, normally 0, and should
        // ask again later.
        if (isFetchMemoryInfo) {
            return totalPhysicalMemoryKB;
        }

        isFetchMemoryInfo = true;

        ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every exit, including the exception path, clears the flag so a later call
                    // can try again.
                    if (context == null) {
                        isFetchMemoryInfo = false;
                        return;
                    }
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am == null) {
                        isFetchMemoryInfo = false;
                        return;
                    }
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(mi);
                    // totalMem is in bytes, so 4294967296 becomes 4194304 KB; the preference write
                    // is itself queued on the pool.
                    totalPhysicalMemoryKB = mi.totalMem / 1024;
                    SPUtils.saveCommonLong(context, TOTAL_PHYSICIAL_MEM_KB, totalPhysicalMemoryKB);
                    isFetchMemoryInfo = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isFetchMemoryInfo = false;
                }
            }
        });
        return totalPhysicalMemoryKB;
    }
}
