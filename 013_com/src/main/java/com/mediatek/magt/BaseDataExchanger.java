/*
 * Gives the 64-bit setup and export methods of IDataExchange default bodies that do nothing and
 * return 0.
 */
package com.mediatek.magt;

public abstract class BaseDataExchanger implements IDataExchange
{
    @Override
    public int SetupObject64(Object obj, int type, long[] srcArr, int offsetInArr, int size)
    {
        return 0;
    }

    @Override
    public int ExportData64(Object obj, int type, long[] srcArr, int offsetInArr, int size)
    {
        return 0;
    }
}
