/*
 * Converts an array of ThreadLoad records to and from an int array for type 8, four ints per
 * record in the order tid, tidGroup, priority, preemptTime. Export stops at the first null record
 * or after count records; setup fills count records and creates any missing ones. Both return the
 * index just past the last int handled, or -1 on a null array, a wrong type or too-short data.
 */
package com.mediatek.magt;

public final class ThreadLoadArraySerializer extends BaseDataExchanger {
    public final int[] supportedTypes = { 8 };

    @Override
    public int[] GetSupportTypes() {
        return supportedTypes;
    }

    @Override
    public Object Alloc(int type, int count) {
        // Slots start null; SetupObject creates the records as it fills them.
        return new ThreadLoad[count];
    }

    @Override
    public int ExportData(Object target, int type, int[] data, int offset, int count) {
        ThreadLoad[] list = (ThreadLoad[]) target;
        if (list == null) {
            return -1;
        }
        if (type != 8) {
            return -1;
        }

        // This is 4 ints per element, so count 3 at offset 2 needs 14 slots. The loop stops at the
        // first null element or at count, whichever comes first.
        if (data.length < (count * 4) + offset) {
            return -1;
        }

        for (int i = 0; i < Math.min(list.length, count); ++i) {
            ThreadLoad item = list[i];
            if (item == null) {
                break;
            }
            data[offset++] = item.tid;
            data[offset++] = item.tidGroup;
            data[offset++] = item.priority;
            data[offset++] = item.preemptTime;
        }

        return offset;
    }

    @Override
    public int SetupObject(Object target, int type, int[] data, int offset, int count) {
        ThreadLoad[] list = (ThreadLoad[]) target;
        if (list == null) {
            return -1;
        }
        if (type != 8) {
            return -1;
        }

        if (data.length < (count * 4) + offset) {
            return -1;
        }

        // A list shorter than count limits the read: count 5 with a two-element list at offset 0
        // reads 8 ints and returns 8.
        int listCount = Math.min(list.length, count);
        for (int i = 0; i < listCount; ++i) {
            ThreadLoad item = list[i];
            if (item == null) {
                item = new ThreadLoad();
                list[i] = item;
            }
            item.tid = data[offset++];
            item.tidGroup = data[offset++];
            item.priority = data[offset++];
            item.preemptTime = data[offset++];
        }

        return offset;
    }
}
