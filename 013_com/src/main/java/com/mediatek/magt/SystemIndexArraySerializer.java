/*
 * Converts an array of SystemIndex records to and from an int array for type 6, three ints per
 * record. ExportData and SetupObject are final, so subclasses keep this layout and add other forms
 * beside it. Both return the index just past the last int handled, or -1 on a null array, a wrong
 * type or too-short data.
 */
package com.mediatek.magt;

public class SystemIndexArraySerializer extends BaseDataExchanger {
    public final int[] supportedTypes = { 6 };

    @Override
    public int[] GetSupportTypes() {
        return supportedTypes;
    }

    @Override
    public Object Alloc(int type, int count) {
        // The new array holds count null slots; SetupObject creates the records as it fills them.
        return new SystemIndex[count];
    }

    @Override
    public final int ExportData(Object target, int type, int[] data, int offset, int count) {
        SystemIndex[] list = (SystemIndex[]) target;
        if (list == null) {
            return -1;
        }
        if (type != 6) {
            return -1;
        }

        // This is 3 ints per element. Export writes until a null element is reached or count
        // elements are written.
        if (data.length < (count * 3) + offset) {
            return -1;
        }

        // For example, count 3 at offset 2 needs 11 slots and returns 11 when all three records
        // are present.
        int listCount = Math.min(list.length, count);
        for (int i = 0; i < listCount; ++i) {
            SystemIndex item = list[i];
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
    public final int SetupObject(Object target, int type, int[] data, int offset, int count) {
        SystemIndex[] list = (SystemIndex[]) target;
        if (list == null) {
            return -1;
        }
        if (type != 6) {
            return -1;
        }

        if (data.length < (count * 3) + offset) {
            return -1;
        }

        int listCount = Math.min(list.length, count);
        for (int i = 0; i < listCount; ++i) {
            SystemIndex item = list[i];
            // Null slots, such as those Alloc leaves, get a new record, so every slot up to
            // listCount is filled.
            if (item == null) {
                item = new SystemIndex();
                list[i] = item;
            }
            item.indexId = data[offset++];
            item.value0 = data[offset++];
            item.value1 = data[offset++];
        }

        return offset;
    }
}
