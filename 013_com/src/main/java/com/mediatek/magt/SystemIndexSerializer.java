/*
 * Converts one SystemIndex to and from three consecutive ints for type 1: indexId, value0 and
 * value1. Both methods return offset plus 3, or -1 on a null record, a wrong type, a count above
 * one or a too-short array. They are final, so subclasses add forms beside this one instead of
 * changing it.
 */
package com.mediatek.magt;

public class SystemIndexSerializer extends BaseDataExchanger {
    public final int[] supportedTypes = { 1 };

    @Override
    public int[] GetSupportTypes() {
        return supportedTypes;
    }

    @Override
    public Object Alloc(int type, int context) {
        // Both arguments are ignored; each call returns a new record.
        return new SystemIndex();
    }

    @Override
    public final int ExportData(Object target, int type, int[] data, int offset, int count) {
        SystemIndex item = (SystemIndex) target;
        if (item == null) {
            return -1;
        }
        if (type != 1) {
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
    public final int SetupObject(Object target, int type, int[] data, int offset, int count) {
        SystemIndex item = (SystemIndex) target;
        if (item == null) {
            return -1;
        }
        if (type != 1) {
            return -1;
        }

        if (count > 1) {
            return -1;
        }

        if (data.length < (count * 3) + offset) {
            return -1;
        }

        item.indexId = data[offset++];
        item.value0 = data[offset++];
        item.value1 = data[offset++];

        return offset;
    }
}
