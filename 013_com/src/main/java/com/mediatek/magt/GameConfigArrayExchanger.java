/*
 * Copies an array of GameConfig objects to and from an int array as configId, value pairs, for
 * type code 7. Alloc creates an array of size empty slots. SetupObject fills the first min(length,
 * size) slots and creates an object wherever a slot is null. ExportData writes pairs until it
 * reaches that count or a null slot. Both return the offset past the last int, or -1 for a null
 * object, another type or too short an array.
 */
package com.mediatek.magt;

public final class GameConfigArrayExchanger extends BaseDataExchanger
{
    public final int[] supportTypes = new int[] {
        7
    };

    @Override
    public final Object Alloc(int type, int size)
    {
        return new GameConfig[size];
    }

    @Override
    public final int GetSupportTypes()[]
    {
        return supportTypes;
    }

    @Override
    public final int ExportData(Object obj, int type, int[] dstArr, int offsetInArr, int size)
   {
        GameConfig[] gcs = (GameConfig[])obj;
        if (gcs == null)
            return -1;

        if (type != 7) {
            return -1;
        }

        // Only size*2 ints are checked, and at most size elements are exported, so the writes
        // stay within that check.
        if (dstArr.length < offsetInArr + size * 2) {
            return -1;
        }

        // For an array of 3 with size 5 at offset 0, validSize is 3 and the return is 6 when no
        // slot is null.
        int validSize = Math.min(gcs.length, size);
        for (int i = 0; i < validSize; i++) {
            GameConfig gc = gcs[i];
            /* not allocated item  */
            if (gc == null)
                break;

            dstArr[offsetInArr++] = gc.configId;
            dstArr[offsetInArr++] = gc.value;
        }

        // A null slot ends the loop early, so the return counts only the pairs written before it.
        return offsetInArr;
    }

    @Override
    public final int SetupObject(Object obj, int type, int[] srcArr, int offsetInArr, int size)
   {
        GameConfig[] gcs = (GameConfig[])obj;
        if (gcs == null)
            return -1;

        if (type != 7) {
            return -1;
        }

        if (srcArr.length < offsetInArr + size * 2) {
            return -1;
        }

        // Slots beyond size or beyond the array's length stay as they were.
        int validSize = Math.min(gcs.length, size);

        /* Items of the array that are not allocated yet are created here. */
        for (int i = 0; i < validSize; i++) {
            GameConfig gc = gcs[i];
            if (gc == null) {
                gc = new GameConfig();
                gcs[i] = gc;
            }
            gc.configId = srcArr[offsetInArr++];
            gc.value =  srcArr[offsetInArr++];
        }

        return offsetInArr;
    }
}
