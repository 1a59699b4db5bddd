package com.mediatek.magt;

/**
 * Converts the service types to and from flat int/long arrays, by type number.
 */
public interface IDataExchange {
    Object Alloc(int type, int size);

    int[] GetSupportTypes();

    int ExportData(Object obj, int type, int[] dstArr, int offsetInArr, int size);

    int SetupObject(Object obj, int type, int[] srcArr, int offsetInArr, int size);

    int SetupObject64(Object obj, int type, long[] srcArr, int offsetInArr, int size);

    int ExportData64(Object obj, int type, long[] srcArr, int offsetInArr, int size);
}
