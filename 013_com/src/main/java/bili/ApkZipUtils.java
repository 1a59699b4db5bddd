/*
 * Reads data stored at the tail of an APK file. findEndOfCentralDirectory finds the ZIP End of
 * Central Directory (EOCD) record among the file's last bytes. getCentralDirectoryOffset checks
 * that record and returns where the Central Directory starts. readSigningBlocks chains the two,
 * then reads the APK Signing Block that ends at that offset and collects its entries by id.
 * readChannelComment works on its own: it reads a fixed 65537-byte tail and pulls out a UTF-8
 * string framed by two length fields and the magic marker. Each reader opens its own
 * RandomAccessFile, closes it in finally and rethrows failures through sneakyThrow.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.util.Pair;
import android.util.SparseArray;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ApkZipUtils {
    /**
     * Six-byte marker that readChannelComment requires as the very last bytes of the file. Its
     * size also fixes where the channel length field sits: 8 bytes before the end.
     */
    public static final ImmutableBytes magic = ImmutableBytes.of((byte) 64, (byte) 66, (byte) 73, (byte) 76, (byte) 73, (byte) 33);

    /**
     * Returns the EOCD start as an index into the returned buffer, not into the file, together
     * with that buffer. The buffer's position is left at 0, so callers set it themselves. Throws
     * IOException when the file is under 22 bytes or no candidate matches.
     */
    public static final Pair<Integer, ByteBuffer> findEndOfCentralDirectory(RandomAccessFile randomAccess) throws IOException {
        long length = randomAccess.length();
        if (length >= 22) {
            // 22 is the smallest EOCD record and 65535 the longest comment, so this tail covers
            // any possible record. A 100-byte file gives a 100-byte buffer read from offset 0.
            ByteBuffer buffer = ByteBuffer.allocate((((int) Math.min(65535, length - 22)) + 22) | 0);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            randomAccess.seek(length - buffer.capacity());
            randomAccess.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
            Intrinsics.checkNotNullExpressionValue(buffer, "buf");
            int capacity = buffer.capacity();
            Pair eocdStartAndCommentLength = null;
            if (capacity >= 22) {
                int eocdStart = capacity - 22;
                int maxCommentLength = Math.min(eocdStart, 65535);
                int commentLength = 0;
                if (maxCommentLength >= 0) {
                    while (true) {
                        int eocdStart2 = eocdStart - commentLength;
                        // 0x06054b50: End of Central Directory record signature
                        if (buffer.getInt(eocdStart2) == 101010256) {
                            int actualCommentLength = buffer.getShort(eocdStart2 + 20) & 0xffff;
                            // The signature alone is not enough, since comment bytes could contain
                            // it. The record's comment-length field at +20 must equal the bytes
                            // actually left after it. Example: a 100-byte file with a 5-byte
                            // comment has the record at 73, and the field at 93 holds 5.
                            if (actualCommentLength == commentLength) {
                                eocdStartAndCommentLength = Pair.create(Integer.valueOf(eocdStart2 + 22), Integer.valueOf(actualCommentLength));
                                break;
                            }
                        }
                        if (commentLength == maxCommentLength) {
                            break;
                        }
                        commentLength++;
                    }
                }
            }
            if (eocdStartAndCommentLength != null) {
                Pair<Integer, ByteBuffer> create = Pair.create(Integer.valueOf(((Number) eocdStartAndCommentLength.first).intValue() - 22), buffer);
                Intrinsics.checkNotNullExpressionValue(create, "Pair.create(pair.first -\u2026P_EOCD_REC_MIN_SIZE, buf)");
                return create;
            }
            throw new IOException("ZIP End of Central Directory record not found");
        }
        throw new IOException("File is too short: " + length);
    }

    /**
     * Reads two unsigned 32-bit fields of the EOCD at the buffer's current position: the Central
     * Directory size at +12 and its offset at +16. The offset is returned only when the directory
     * ends exactly where the EOCD begins in the file, e.g. offset 900 and size 100 with the EOCD
     * at 1000. Any gap or overlap throws.
     */
    public static final long getCentralDirectoryOffset(ByteBuffer buffer, int eocdStartPositionInFile) throws IOException {
        long cdOffset = buffer.getInt(buffer.position() + 16) & 0xffffffffL;
        if (cdOffset > ((long) eocdStartPositionInFile)) {
            throw new IOException("ZIP Central Directory offset out of range: " + cdOffset + ". ZIP End of Central Directory offset: " + eocdStartPositionInFile);
        } else if ((buffer.getInt(buffer.position() + 12) & 0xffffffffL) + cdOffset == ((long) eocdStartPositionInFile)) {
            return cdOffset;
        } else {
            throw new IOException("ZIP Central Directory is not immediately followed by End of Central Directory");
        }
    }

    /**
     * Expects the file to end with [commentSz:2][text][channelSz:2][magic:6], both sizes
     * little-endian. Returns null when the magic is absent and otherwise returns the text decoded
     * as UTF-8. The file must be at least 65537 bytes, because exactly that tail is read.
     */
    public static final String readChannelComment(String apkPath) {
        try {
            Intrinsics.checkNotNullParameter(apkPath, "apkPath");
            RandomAccessFile raf = new RandomAccessFile(apkPath, "r");
            try {
                long offset = raf.length();
                if (offset < 65537) {
                    throw new IOException("File is too short: " + offset + ", path: " + apkPath);
                }
                byte[] buf = new byte[65537];
                raf.seek(raf.length() - 65537);
                raf.readFully(buf);
                char[] hexDigits = ImmutableBytes.HEX_DIGITS;
                Util.checkOffsetAndCount(65537L, 0, 65537L);
                byte[] copy = new byte[65537];
                System.arraycopy(buf, 0, copy, 0, 65537);
                ImmutableBytes comment = new ImmutableBytes(copy);
                ImmutableBytes magicBytes = magic;
                int magicStart = copy.length - magicBytes.size();
                int magicSize = magicBytes.size();
                if (!magicBytes.rangeEquals(0, comment.data, magicStart, magicSize)) {
                    return null;
                }
                int expectedLenIndex = comment.data.length - magicBytes.size() - 2;
                Intrinsics.checkNotNullExpressionValue(comment, "comment");
                byte[] data = comment.data;
                // sizes are little-endian unsigned 16-bit values
                int channelSz = (data[expectedLenIndex] & 0xff) | ((data[expectedLenIndex + 1] & 0xff) << 8);
                // In the 65537-byte tail expectedLenIndex is 65529. channelSz counts the commentSz
                // field plus the text, so channelSz 10 puts channelStart at 65519.
                if (channelSz > 65535 - magicBytes.size()) {
                    throw new IOException("Illegal channel sz: " + channelSz + ", path: " + apkPath);
                }
                int channelStart = expectedLenIndex - channelSz;
                int commentSz = (data[channelStart] & 0xff) | ((data[channelStart + 1] & 0xff) << 8);
                // commentSz must count every byte after its own field up to the end of the file.
                // With channelStart 65519 it must be 16: 8 text bytes, 2 length bytes and 6 magic
                // bytes.
                if (commentSz + channelStart + 2 != data.length) {
                    throw new IOException("Illegal comment sz: " + commentSz + ", path: " + apkPath);
                }
                channelStart += 2;
                // Skips the 2-byte commentSz field and stops before channelSz and the magic, which
                // gives bytes 65521 to 65528 in the example.
                return comment.substring(channelStart, data.length - magicBytes.size() - 2).utf8();
            } finally {
                DanmakuSettingsKt.closeQuietly(raf);
            }
        } catch (Throwable th) {
            // IOException and any other checked throwable leave the method undeclared, so callers
            // must catch them without compiler help.
            throw sneakyThrow(th);
        }
    }

    /**
     * Finds the EOCD, derives the Central Directory offset, then reads the signing block that must
     * end right before it. The block is an 8-byte size, then the entries, then a 24-byte footer
     * holding the size again and a 16-byte magic. Each entry is an 8-byte length, a 4-byte id and
     * a value. Any inconsistency throws.
     */
    public static final SparseArray<SigningBlockValue> readSigningBlocks(String apkPath) {
        try {
            Intrinsics.checkNotNullParameter(apkPath, "apkPath");
            RandomAccessFile raf = new RandomAccessFile(apkPath, "r");
            try {
                Pair<Integer, ByteBuffer> eocd = findEndOfCentralDirectory(raf);
                ByteBuffer bb = (ByteBuffer) eocd.second;
                bb.position(((Number) eocd.first).intValue());
                Intrinsics.checkNotNullExpressionValue(eocd.second, "pair.second");
                // The EOCD's file offset is its buffer index plus the bytes before the buffer
                // (file length minus capacity). Index 65535 in a 65557-byte buffer of a
                // 100000-byte file gives 99978.
                long cdOffset = getCentralDirectoryOffset((ByteBuffer) eocd.second, (int) (((Number) eocd.first).longValue() + (raf.length() - ((long) ((ByteBuffer) eocd.second).capacity()))));
                // 32 is the 8-byte leading size field plus the 24-byte footer, the smallest block
                // possible.
                if (cdOffset >= 32) {
                    ByteBuffer footer = ByteBuffer.allocate(24);
                    footer.order(ByteOrder.LITTLE_ENDIAN);
                    raf.seek(cdOffset - ((long) footer.capacity()));
                    raf.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
                    if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                        long apkSigBlockSize = footer.getLong(0);
                        if (apkSigBlockSize < ((long) footer.capacity()) || apkSigBlockSize > 2147483639) {
                            throw new IOException("APK Signing Block size out of range: " + apkSigBlockSize);
                        }
                        // The size field does not count itself, so the block on disk is 8 bytes
                        // longer. A size of 100 means 108 bytes starting 108 before cdOffset.
                        int totalSize = (int) (8 + apkSigBlockSize);
                        long signingBlockOffset = cdOffset - ((long) totalSize);
                        if (signingBlockOffset >= 0) {
                            ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize);
                            apkSigBlock.order(ByteOrder.LITTLE_ENDIAN);
                            raf.seek(signingBlockOffset);
                            raf.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity());
                            Intrinsics.checkNotNullExpressionValue(apkSigBlock, "apkSigBlock");
                            long apkSigBlockSizeInHeader = apkSigBlock.getLong();
                            if (apkSigBlockSizeInHeader == apkSigBlockSize) {
                                int entryCount = 0;
                                // Reading the header left the position at 8. Cutting off the
                                // footer leaves exactly the entry area, bytes 8 to 83 for a size
                                // of 100.
                                apkSigBlock.limit(apkSigBlock.limit() - 24);
                                SparseArray<SigningBlockValue> blocks = new SparseArray<>();
                                while (apkSigBlock.hasRemaining()) {
                                    entryCount++;
                                    if (apkSigBlock.remaining() >= 8) {
                                        long entrySize = apkSigBlock.getLong();
                                        // The lower bound 4 guarantees room for the id; the value
                                        // is entrySize minus 4 bytes long.
                                        if (entrySize >= 4 && entrySize <= 2147483647L) {
                                            int nextEntryPos = apkSigBlock.position() + ((int) entrySize);
                                            if (((int) entrySize) <= apkSigBlock.remaining()) {
                                                int id = apkSigBlock.getInt();
                                                // entries with this id are skipped
                                                if (id != 1896449818) {
                                                    SigningBlockValue signingBlockValue = new SigningBlockValue();
                                                    signingBlockValue.read(apkSigBlock.array(), apkSigBlock.position(), ((int) entrySize) - 4);
                                                    // A repeated id replaces the earlier value in the
                                                    // SparseArray.
                                                    blocks.put(id, signingBlockValue);
                                                }
                                                // read works on the raw array, so the buffer
                                                // position still sits just after the id. This jump
                                                // moves it past the value.
                                                apkSigBlock.position(nextEntryPos);
                                            } else {
                                                throw new IOException("APK Signing Block entry #" + entryCount + " size out of range: " + ((int) entrySize) + ", available: " + apkSigBlock.remaining());
                                            }
                                        } else {
                                            throw new IOException("APK Signing Block entry #" + entryCount + " size out of range: " + entrySize);
                                        }
                                    } else {
                                        throw new IOException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
                                    }
                                }
                                return blocks;
                            }
                            throw new IOException("APK Signing Block sizes in header and footer do not match: " + apkSigBlockSizeInHeader + " vs " + apkSigBlockSize);
                        }
                        throw new IOException("APK Signing Block offset out of range: " + signingBlockOffset);
                    }
                    throw new IOException("No APK Signing Block before ZIP Central Directory");
                }
                throw new IOException("APK too small for APK Signing Block. ZIP Central Directory offset: " + cdOffset);
            } finally {
                DanmakuSettingsKt.closeQuietly(raf);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
