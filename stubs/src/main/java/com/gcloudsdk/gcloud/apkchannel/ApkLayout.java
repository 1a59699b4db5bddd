package com.gcloudsdk.gcloud.apkchannel;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the GCloud APK channel library's file layer: finds the parts of an APK (a ZIP) that
 * the channel lives in. The channel is the ZIP comment; the APK Signing Block (before the central
 * directory) tells which signature schemes sign the file and may carry a channel entry.
 */
public final class ApkLayout {
    public static final int V2_ID = 0x7109871a;
    public static final int V3_ID = 0xf05368c0;
    /** The signing-block entry that carries a channel: id, then the UTF-8 value. */
    public static final int CHANNEL_ID = 0x43484e4c;

    public long eocdOffset = -1;
    public long eocdSize;
    public long cdOffset;
    public long cdSize;
    public long signBlockOffset = -1;
    public long signBlockSize;
    public long channelOffset = -1;
    public long channelSize;
    public int channelId;
    public String channelValue;
    public boolean v2;
    public boolean v3;
    public String comment = "";

    public static ApkLayout read(String path) throws IOException {
        ApkLayout l = new ApkLayout();
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            long len = f.length();
            for (long p = len - 22; p >= Math.max(0, len - 22 - 0xffff); p--) {
                f.seek(p);
                if (Integer.reverseBytes(f.readInt()) == 0x06054b50) {
                    ByteBuffer eocd = le(f, p, 22);
                    int commentLen = eocd.getShort(20) & 0xffff;
                    if (p + 22 + commentLen == len) {
                        l.eocdOffset = p;
                        l.eocdSize = 22 + commentLen;
                        l.cdSize = eocd.getInt(12) & 0xffffffffL;
                        l.cdOffset = eocd.getInt(16) & 0xffffffffL;
                        byte[] c = new byte[commentLen];
                        f.seek(p + 22);
                        f.readFully(c);
                        l.comment = new String(c, StandardCharsets.UTF_8);
                        break;
                    }
                }
            }
            if (l.eocdOffset < 0) {
                throw new IOException("not a zip file: " + path);
            }
            if (l.cdOffset >= 24) {
                ByteBuffer footer = le(f, l.cdOffset - 24, 24);
                if (footer.getLong(8) == 0x20676953204b5041L && footer.getLong(16) == 0x3234206b636f6c42L) {
                    long size = footer.getLong(0);
                    l.signBlockOffset = l.cdOffset - size - 8;
                    l.signBlockSize = size + 8;
                    for (long p = l.signBlockOffset + 8; p < l.cdOffset - 24; ) {
                        ByteBuffer pair = le(f, p, 12);
                        long pairLen = pair.getLong(0);
                        int id = pair.getInt(8);
                        l.v2 |= id == V2_ID;
                        l.v3 |= id == V3_ID;
                        if (id == CHANNEL_ID) {
                            byte[] v = new byte[(int) pairLen - 4];
                            f.seek(p + 12);
                            f.readFully(v);
                            l.channelId = id;
                            l.channelOffset = p;
                            l.channelSize = pairLen + 8;
                            l.channelValue = new String(v, StandardCharsets.UTF_8);
                        }
                        p += 8 + pairLen;
                    }
                }
            }
        }
        return l;
    }

    /** Replaces the ZIP comment (the file is cut after the fixed EOCD part and the new one added). */
    public static void writeComment(String path, String comment) throws IOException {
        ApkLayout l = read(path);
        byte[] c = comment.getBytes(StandardCharsets.UTF_8);
        try (RandomAccessFile f = new RandomAccessFile(path, "rw")) {
            f.setLength(l.eocdOffset + 22);
            f.seek(l.eocdOffset + 20);
            f.write(c.length & 0xff);
            f.write((c.length >> 8) & 0xff);
            f.write(c);
        }
    }

    private static ByteBuffer le(RandomAccessFile f, long at, int n) throws IOException {
        byte[] b = new byte[n];
        f.seek(at);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
