/*
 * Reports free and total space in bytes for the external storage directory and the data directory
 * through one eagerly created instance. Each of the four methods builds a StatFs on its directory
 * and multiplies the block size by the available or total block count. Below API 18
 * (JELLY_BEAN_MR2) it uses the int-returning StatFs getters, because the long variants do not
 * exist there. A missing directory or any exception gives -1, so callers must read negative values
 * as unknown rather than as zero space.
 */
package com.belmeno.mgpa.helper;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageInfo {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final StorageInfo INSTANCE_ = new StorageInfo();

    private StorageInfo() {
    }

    public static StorageInfo getInstance() {
        return INSTANCE_;
    }

    public long getExternalAvailableBytes() {
        // Declared long so the int values from the older getters are widened before multiplying:
        // 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000, which would overflow
        // an int.
        long blockSize, availaBlock;
        try {
            File path = Environment.getExternalStorageDirectory();
            if (path.exists()) {
                StatFs stat = new StatFs(path.getPath());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSize();
                    availaBlock = stat.getAvailableBlocks();
                } else {
                    blockSize = stat.getBlockSizeLong();
                    availaBlock = stat.getAvailableBlocksLong();
                }
                // Available blocks are those usable by applications, which can be fewer than all
                // free blocks on the file system.
                return blockSize * availaBlock;
            }
        } catch (Exception ex) {
        }
        return -1;
    }

    /**
     * Same computation as the external variant, applied to the data directory returned by
     * Environment.getDataDirectory.
     */
    public long getDataAvailableBytes() {
        long blockSize, availaBlock;
        try {
            File path = Environment.getDataDirectory();
            if (path.exists()) {
                StatFs stat = new StatFs(path.getPath());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSize();
                    availaBlock = stat.getAvailableBlocks();
                } else {
                    blockSize = stat.getBlockSizeLong();
                    availaBlock = stat.getAvailableBlocksLong();
                }
                return blockSize * availaBlock;
            }
        } catch (Exception ex) {
        }
        return -1;
    }

    public long getExternalTotalBytes() {
        long blockSize, totalBlocks;
        try {
            File path = Environment.getExternalStorageDirectory();
            if (path.exists()) {
                StatFs stat = new StatFs(path.getPath());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSize();
                    totalBlocks = stat.getBlockCount();
                } else {
                    blockSize = stat.getBlockSizeLong();
                    totalBlocks = stat.getBlockCountLong();
                }
                // Uses the total block count instead of available blocks, so the result includes
                // space already in use.
                return totalBlocks * blockSize;
            }
        } catch (Exception ex) {
        }
        return -1;
    }

    /**
     * Total size of the data directory's file system, computed the same way as
     * getExternalTotalBytes.
     */
    public long getDataTotalBytes() {
        long blockSize, totalBlocks;
        try {
            File path = Environment.getDataDirectory();
            if (path.exists()) {
                StatFs stat = new StatFs(path.getPath());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSize();
                    totalBlocks = stat.getBlockCount();
                } else {
                    blockSize = stat.getBlockSizeLong();
                    totalBlocks = stat.getBlockCountLong();
                }
                return totalBlocks * blockSize;
            }
        } catch (Exception ex) {
        }
        return -1;
    }

}
