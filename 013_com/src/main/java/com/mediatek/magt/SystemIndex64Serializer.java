/*
 * Adds a single-record 64-bit form for type 10 beside the inherited 32-bit single form for type 1,
 * moving indexId, value0 and value1 as three longs. Both methods return offset plus 3, or -1 on a
 * null record, a wrong type, a count above one or a too-short array. Alloc returns a new
 * SystemIndex64 whatever the type.
 */
package com.mediatek.magt;

public final class SystemIndex64Serializer extends SystemIndexSerializer {
    public final int[] supportedTypes = { 10, 1 };

    @Override
    public int[] GetSupportTypes() {
        return supportedTypes;
    }

    @Override
    public Object Alloc(int type, int count) {
        return new SystemIndex64();
    }

    @Override
    public int ExportData64(Object target, int type, long[] data, int offset, int count) {
        SystemIndex64 item = (SystemIndex64) target;
        if (item == null) {
            return -1;
        }
        if (type != 10) {
            return -1;
        }

        if (count > 1) {
            return -1;
        }

        if (data.length < (count * 3) + offset) {
            return -1;
        }

        data[offset++] = item.indexId;
        data[offset++] = item.value0;
        data[offset++] = item.value1;

        return offset;
    }

    @Override
    public int SetupObject64(Object target, int type, long[] data, int offset, int count) {
        SystemIndex64 item = (SystemIndex64) target;
        if (item == null) {
            return -1;
        }
        if (type != 10) {
            return -1;
        }

        if (count > 1) {
            return -1;
        }

        if (data.length < (count * 3) + offset) {
            return -1;
        }

        // Only the low 32 bits of the stored id survive the cast to int.
        item.indexId = (int) data[offset++];
        item.value0 = data[offset++];
        item.value1 = data[offset++];

        return offset;
    }
}
