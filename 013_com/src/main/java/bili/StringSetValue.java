/*
 * Set-of-strings value that can be read from a ByteWriter or built from a Set, and that knows its
 * encoded size. Reading expects an int count followed by that many entries, each an int tag 64 and
 * then a SizedString. The size is the sum of the entries' encoded sizes, and toString reports that
 * size plus 8.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Set;

public final class StringSetValue implements Value {
  public final Set<String> values;
  public final LazyValue<Integer> size$delegate;

  @Override
  public Object getValue() {
    return this.values;
  }

  @Override
  public String toString() {
    return "StringSetValue: " + this.values + ", size: " + (((Number) this.size$delegate.getValue()).intValue() + 8);
  }

  public StringSetValue(ByteWriter byteBuffer) {
    Intrinsics.checkParameterIsNotNull(byteBuffer, "buffer");
    int count = byteBuffer.getInt();
    // A negative count is rejected before anything is allocated. A count of zero yields an empty
    // set with size 0.
    if (count < 0) {
      throw new IllegalArgumentException("Illegal StringSet size: " + count);
    }
    ArrayList<SizedString> list = new ArrayList<>(count);
    while (count-- > 0) {
      // every entry is preceded by the string tag 64
      int tag = byteBuffer.getInt();
      if (tag != 64) {
        throw new IllegalArgumentException("Expected String TAG, but is " + tag);
      }
      list.add(new SizedString(byteBuffer));
    }
    ArrayList<String> strings = new ArrayList<>(ProtoWriter2.collectionSize(list, 10));
    for (SizedString sizedString : list) {
      strings.add(sizedString.getValue());
    }
    // Duplicate strings collapse in the set, but the size still counts every entry read.
    values = CollectionUtils.toSet(strings);
    int size = 0;
    for (SizedString sizedString : list) {
      size += sizedString.encodedSize();
    }
    size$delegate = ProtoWriter2.of(Integer.valueOf(size));
  }

  public StringSetValue(Set<String> set, int size) {
    Intrinsics.checkParameterIsNotNull(set, "value");
    this.values = set;
    final class SizeFactory extends Lambda implements Function0<Integer> {
      @Override
      public Integer invoke() {
        ArrayList<SizedString> list = new ArrayList<>(ProtoWriter2.collectionSize(set, 10));
        for (String string : set) {
          list.add(new SizedString(string, -1));
        }
        int total = 0;
        for (SizedString sizedString : list) {
          total += sizedString.encodedSize();
        }
        return total;
      }

      SizeFactory() {
        super(0);
      }
    }
    // A positive size is used as given. Zero or a negative size makes the value be computed on
    // first use, by wrapping each string in a SizedString and summing their encoded sizes.
    this.size$delegate = size > 0 ? ProtoWriter2.of(Integer.valueOf(size)) : ProtoWriter2.lazy(new SizeFactory());
  }
}
