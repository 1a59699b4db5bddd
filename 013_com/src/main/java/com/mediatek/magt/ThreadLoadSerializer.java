/*
 * Converts one ThreadLoad to and from four consecutive ints for type 3, in the order tid,
 * tidGroup, priority, preemptTime, and SetupObject reads them in the order ExportData writes them.
 * Both return offset plus 4, or -1 on a null record, a wrong type, a count above one or a
 * too-short array.
 */
package com.mediatek.magt;

public final class ThreadLoadSerializer extends BaseDataExchanger {
    public final int[] supportedTypes = { 3 };

    @Override
    public int[] GetSupportTypes() {
        return supportedTypes;
    }

    @Override
    public Object Alloc(int type, int context) {
        // Both arguments are ignored; each call returns a new record.
        return new ThreadLoad();
    }

    @Override
    public int ExportData(Object target, int type, int[] data, int offset, int count) {
        ThreadLoad item = (ThreadLoad) target;
        if (item == null) {
            return -1;
        }
        if (type != 3) {
            return -1;
        }

        if (count > 1) {
            return -1;
        }

        if (data.length < (count * 4) + offset) {
            return -1;
        }

        data[offset++] = item.tid;
        data[offset++] = item.tidGroup;
        data[offset++] = item.priority;
        data[offset++] = item.preemptTime;

        return offset;
    }

    @Override
    public int SetupObject(Object target, int type, int[] data, int offset, int count) {
        ThreadLoad item = (ThreadLoad) target;
        if (item == null) {
            return -1;
        }
        if (type != 3) {
            return -1;
        }

        if (count > 1) {
            return -1;
        }

        // With offset 6 the record uses slots 6 to 9 and the method returns 10.
        if (data.length < (count * 4) + offset) {
            return -1;
        }

        item.tid = data[offset++];
        item.tidGroup = data[offset++];
        item.priority = data[offset++];
        item.preemptTime = data[offset++];

        return offset;
    }
}
