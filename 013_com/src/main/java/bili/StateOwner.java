/*
 * Serializes an ordered map of DataBlock pairs and an optional header into a byte array. The
 * layout is a 4-byte "RDIO" magic, a 4-byte big-endian word and one check byte, then each entry,
 * then the header bytes. In the word the top bit is set when entries exist, and the low bits hold
 * the payload size.
 */
package bili;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.LinkedHashMap;
import java.util.Map;

public class StateOwner {
  public static final byte[] EMPTY_BYTES = new byte[] {};

  @Nullable public DataBlock header;

  @NonNull public final LinkedHashMap<DataBlock, DataBlock> entries = new LinkedHashMap<DataBlock, DataBlock>();

  public @NonNull byte[] toBytes() {
    int size = 0;
    if (hasEntries()) {
      for (Map.Entry<DataBlock, DataBlock> entry : entries.entrySet()) {
        // Each entry takes a 1-byte key length, the key, a 4-byte length word and the value. Key 3
        // and value 5 give 13.
        size += 1 + entry.getKey().length() + 4 + (entry.getValue() != null ? entry.getValue().length() : 0);
      }
    }
    size += header != null ? header.length() : 0;
    // Adds 9 for the magic, the word and the check byte. For one entry of 13 bytes and no header,
    // the array is 22 bytes and the word is 0x8000000D.
    byte[] result = new byte[9 + size];
    ByteBuffer buffer = ByteBuffer.wrap(result);
    byte[] magic;
    try {
      magic = "RDIO".getBytes(Charset.forName("UTF-8"));
    } catch (UnsupportedCharsetException e) {
      magic = "RDIO".getBytes(Charset.defaultCharset());
    }
    buffer.put(magic);
    int packed = (hasEntries() ? 1 : 0) << 31 | size;
    buffer.putInt(packed);
    // One check byte derived from the word's four bytes through ByteTable lookups.
    buffer.put(
        (byte) (ByteTable.table[(packed >> 24) & 0xFF
                ^ ByteTable.table[ByteTable.table[ByteTable.table[0 ^ (packed & 0xFF)] ^ (packed >> 8) & 0xFF]
                    ^ (packed >> 16) & 0xFF]]
            & 0xFF));
    if (hasEntries()) {
      final int entryCount = entries.size();
      int i = 0;
      for (Map.Entry<DataBlock, DataBlock> entry : entries.entrySet()) {
        DataBlock key = entry.getKey();
        // Key lengths above 255 do not fit this byte. Each length() must match bytes().length, or
        // the buffer overflows.
        buffer.put((byte) key.length());
        buffer.put(key.bytes());
        byte[] valueBytes =
            entry.getValue() == null ? StateOwner.EMPTY_BYTES : entry.getValue().bytes();

        // The top bit is set on every entry except the last. A null value is written as length 0.
        packed = (++i < entryCount ? 1 : 0) << 31 | valueBytes.length;
        buffer.putInt(packed);
        buffer.put(valueBytes);
      }
    }
    if (header != null) {
      buffer.put(header.bytes());
    }
    return result;
  }

  public final boolean hasEntries() {
    return entries.size() > 0;
  }
}
