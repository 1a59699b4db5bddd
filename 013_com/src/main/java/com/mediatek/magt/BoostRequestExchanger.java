/*
 * Copies the five int fields of one BoostRequest between the object and an int array, for type
 * code 5 only. Alloc makes the object, SetupObject fills it from the ints and ExportData writes it
 * out in the same order. Both return the offset just past the fifth int, or -1 for a null object,
 * another type, a size above 1 or too short an array.
 */
package com.mediatek.magt;

public final class BoostRequestExchanger extends BaseDataExchanger
{
    /**
     * Lists type code 5, the only type both copy methods accept.
     */
    public final int[] supportTypes = new int[] {
        5
    };

    @Override
    public final Object Alloc(int type, int size)
    {
        return new BoostRequest();
    }

    @Override
    public final int GetSupportTypes()[]
    {
        return supportTypes;
    }

    @Override
    public final int ExportData(Object obj, int type, int[] dstArr, int offsetInArr, int size)
   {
        BoostRequest br = (BoostRequest)obj;
        if (br == null)
            return -1;

        if (type != 5) {
            return -1;
        }

        if (size > 1) {
            return -1;
        }

        // With size 1 and offset 3 the array must hold at least 8 ints, and the method then
        // returns 8.
        if (dstArr.length < offsetInArr + size* 5) {
            return -1;
        }

        dstArr[offsetInArr++] = br.mode;
        dstArr[offsetInArr++] = br.target;
        dstArr[offsetInArr++] = br.level;
        dstArr[offsetInArr++] = br.duration;
        dstArr[offsetInArr++] = br.flag;

        return offsetInArr;
    }

    @Override
    public final int SetupObject(Object obj, int type, int[] srcArr, int offsetInArr, int size)
   {
        BoostRequest br = (BoostRequest)obj;
        if (br == null)
            return -1;

        if (type != 5) {
            return -1;
        }

        if (size > 1) {
            return -1;
        }

        if (srcArr.length < offsetInArr + size* 5) {
            return -1;
        }

        // The read order mode, target, level, duration, flag must match the write order in
        // ExportData.
        br.mode = srcArr[offsetInArr++];
        br.target = srcArr[offsetInArr++];
        br.level = srcArr[offsetInArr++];
        br.duration = srcArr[offsetInArr++];
        br.flag = srcArr[offsetInArr++];

        return offsetInArr;
    }
}
