/*
 * Copies one GameConfig as two ints, configId then value, between the object and an int array for
 * type code 2. SetupObject reads the pair into the object and ExportData writes it out. Each
 * returns the offset past the pair, or -1 for a null object, another type, a size above 1 or too
 * short an array.
 */
package com.mediatek.magt;

public final class GameConfigExchanger extends BaseDataExchanger
{
    public final int[] supportTypes = new int[] {
        2
    };

    @Override
    public final Object Alloc(int type, int size)
    {
        return new GameConfig();
    }

    @Override
    public final int GetSupportTypes()[]
    {
        return supportTypes;
    }

    @Override
    public final int ExportData(Object obj, int type, int[] dstArr, int offsetInArr, int size)
   {
        GameConfig gc = (GameConfig)obj;
        if (gc == null)
            return -1;

        if (type != 2) {
            return -1;
        }

        if (size > 1) {
            return -1;
        }

        // Offset 4 with size 1 needs an array of at least 6 ints, and the return is then 6.
        if (dstArr.length < offsetInArr + size* 2) {
            return -1;
        }

        dstArr[offsetInArr++] = gc.configId;
        dstArr[offsetInArr++] = gc.value;

        return offsetInArr;
    }

    @Override
    public final int SetupObject(Object obj, int type, int[] srcArr, int offsetInArr, int size)
   {
        GameConfig gc = (GameConfig)obj;
        if (gc == null)
            return -1;

        if (type != 2) {
            return -1;
        }

        if (size > 1) {
            return -1;
        }

        if (srcArr.length < offsetInArr + size* 2) {
            return -1;
        }

        gc.configId = srcArr[offsetInArr++];
        gc.value = srcArr[offsetInArr++];

        return offsetInArr;
    }
}
