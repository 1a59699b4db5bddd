/*
 * Abstract buffer over a start offset and capacity; subclasses report whether it is read-only and
 * shared. PAGE_SIZE is read once from NativeBridge when the class loads.
 */
package bili;

import com.bilibili.lib.blkv.internal.NativeBridge;

import java.io.Closeable;

public abstract class MapByteBuffer extends ByteBufferBase implements Closeable {
   public abstract boolean isReadOnly();

   public abstract boolean isShared();

   @Override
   public String toString() {
      // start is printed as offset and capacity as size.
      return "MapByteBuffer(offset=" + this.start + ", size=" + this.capacity + ", readOnly=" + this.isReadOnly() + ", shared=" + this.isShared() + ", mark=" + this.mark + ", position=" + this.position + ", limit=" + this.limit + ')';
   }

   public MapByteBuffer(int start, int capacity) {
      super(start, capacity);
   }

   public static final Holder HOLDER = new Holder();
   public static final int PAGE_SIZE = NativeBridge.pageSize();

   public static final class Holder {
   }
}
