package bili;

import com.bilibili.lib.blkv.internal.NativeBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;

/**
 * Stand-in for the native mmap under RandomAccessStorage.mapRegion (Os.mmap, which the host does
 * not have): the region is mapped through the NativeBridge stand-in (java.nio) and handed on as
 * mapRegion does.
 */
@Implements(RandomAccessStorage.class)
public class ShadowRandomAccessStorage {
    @RealObject
    private RandomAccessStorage realStorage;

    @Implementation
    protected MapByteBuffer mapRegion(int offset, int size, boolean shared) throws IOException {
        boolean readOnly = realStorage.readOnly;
        long address = NativeBridge.map(realStorage.file.getChannel(), offset, size, readOnly, shared);
        return new MappedRegionImpl(new NativeMemory(address, size, true, offset, readOnly, shared));
    }
}
