package com.rallaria.pandora.srp.util;

import android.os.Environment;
import android.os.StatFs;

public class Utility {

    public static class Space {

        /** Free space of the external storage in megabytes, 0 when it can't be read. */
        public static long getExternalAvailableSpaceInMB() {
            try {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // This is whole megabytes rounded down; 1,572,864 free bytes gives 1.
                return stat.getAvailableBytes() / (1024L * 1024L);
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
