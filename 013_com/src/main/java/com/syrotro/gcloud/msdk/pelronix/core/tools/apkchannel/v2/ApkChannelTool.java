package com.syrotro.gcloud.msdk.pelronix.core.tools.apkchannel.v2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the channel info that a channel build stores as one id-value pair of the APK Signing
 * Block (which v2/v3 signatures leave unsigned), as "key=value" lines.
 */
public class ApkChannelTool {
    private static final int CHANNEL_BLOCK_ID = 0x4d53444b;
    private static final String KEY_CHANNEL_ID = "channelId";
    private static final String KEY_ADJUST_TRACKER_TOKEN = "adjustTrackerToken";
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    public static String readChannel(String apkPath) throws IOException {
        return read(apkPath).getProperty(KEY_CHANNEL_ID);
    }

    public static String readAdjustTrackerToken(String apkPath) throws IOException {
        return read(apkPath).getProperty(KEY_ADJUST_TRACKER_TOKEN);
    }

    private static Properties read(String apkPath) throws IOException {
        Properties properties = new Properties();
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long centralDir = centralDirectoryOffset(apk);
            if (centralDir < 32) {
                return properties;
            }
            ByteBuffer footer = readAt(apk, centralDir - 24, 24);
            long blockSize = footer.getLong();
            if (footer.getLong() != APK_SIG_BLOCK_MAGIC_LO || footer.getLong() != APK_SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > centralDir - 8) {
                return properties;
            }
            ByteBuffer pairs = readAt(apk, centralDir - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    break;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    properties.load(new StringReader(new String(value, StandardCharsets.UTF_8)));
                }
            }
        }
        return properties;
    }

    /** The central directory offset from the End of Central Directory record, or -1. */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xffff); pos--) {
            ByteBuffer record = readAt(apk, pos, 22);
            if (record.getInt(0) == 0x06054b50) {
                return record.getInt(16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer readAt(RandomAccessFile apk, long pos, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(pos);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
