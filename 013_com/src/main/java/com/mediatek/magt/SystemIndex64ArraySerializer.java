/*
 * Adds a 64-bit array form for type 11 beside the inherited 32-bit array form for type 6, whose
 * int methods are final in the parent. Each element takes three longs: indexId, value0 and value1.
 * Both methods return the index just past the last long handled, or -1 on a null list, a wrong
 * type or a too-short array.
 */
package com.mediatek.magt;

public final class SystemIndex64ArraySerializer extends SystemIndexArraySerializer {
    /**
     * Hides the parent's field of the same name; the GetSupportTypes override returns this one and
     * so reports both types.
     */
    public final int[] supportedTypes = { 11, 6 };

    @Override
    public int[] GetSupportTypes() {
        return supportedTypes;
    }

    @Override
    public Object Alloc(int type, int count) {
        // Returns an array of count null slots whatever the type; SetupObject64 creates the
        // records as it fills them.
        return new SystemIndex64[count];
    }

    @Override
    public int ExportData64(Object target, int type, long[] data, int offset, int count) {
        SystemIndex64[] list = (SystemIndex64[]) target;
        if (list == null) {
            return -1;
        }
        if (type != 11) {
            return -1;
        }

        // Three longs per element. The loop below writes until the first null element or count
        // elements, so it stays within the checked bound.
        if (data.length < (count * 3) + offset) {
            return -1;
        }

        // For example, count 4 with a two-element list writes 6 longs and returns offset plus 6.
        int listCount = Math.min(list.length, count);
        for (int i = 0; i < listCount; ++i) {
            SystemIndex64 item = list[i];
            if (item == null) {
                break;
            }
            data[offset++] = item.indexId;
            data[offset++] = item.value0;
            data[offset++] = item.value1;
        }

        return offset;
    }

    @Override
    public int SetupObject64(Object target, int type, long[] data, int offset, int count) {
        SystemIndex64[] list = (SystemIndex64[]) target;
        if (list == null) {
            return -1;
        }
        if (type != 11) {
            return -1;
        }

        if (data.length < (count * 3) + offset) {
            return -1;
        }

        int listCount = Math.min(list.length, count);
        for (int i = 0; i < listCount; ++i) {
            SystemIndex64 item = list[i];
            if (item == null) {
                item = new SystemIndex64();
                list[i] = item;
            }
            // Only the low 32 bits of the stored id survive the cast to int.
            item.indexId = (int) data[offset++];
            item.value0 = data[offset++];
            item.value1 = data[offset++];
        }

        return offset;
    }
}
