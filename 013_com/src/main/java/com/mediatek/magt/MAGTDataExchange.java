package com.mediatek.magt;

/**
 * Hands each conversion to the exchanger of its type number (the first one listed that supports
 * it); an unknown type gives -1 (null for Alloc).
 */
public final class MAGTDataExchange implements IDataExchange {
    /**
     * The one instance in use; initMAGTData registers it with the native library as the conversion
     * callback.
     */
    public static final MAGTDataExchange Instance = new MAGTDataExchange();

    /**
     * Order matters: forType returns the first exchanger listing a type, so an earlier entry
     * shadows a later one claiming the same number.
     */
    private final IDataExchange[] exchangers = {
            new SystemIndexSerializer(), new GameConfigExchanger(), new ThreadLoadSerializer(),
            new PerfReportSerializer(), new BoostRequestExchanger(), new SystemIndexArraySerializer(),
            new GameConfigArrayExchanger(), new ThreadLoadArraySerializer(), new PerfReportArrayExchanger(),
            new SystemIndex64Serializer(), new SystemIndex64ArraySerializer(),
    };

    /**
     * Scans every exchanger on every call; null when none lists the type.
     */
    private IDataExchange forType(int type) {
        for (IDataExchange exchanger : exchangers) {
            for (int supported : exchanger.GetSupportTypes()) {
                if (supported == type) {
                    return exchanger;
                }
            }
        }
        return null;
    }

    @Override
    public Object Alloc(int type, int size) {
        IDataExchange e = forType(type);
        return e == null ? null : e.Alloc(type, size);
    }

    @Override
    public int[] GetSupportTypes() {
        // The types registered with the native side. A number here that no exchanger claims gives
        // -1, or null from Alloc.
        return new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    }

    @Override
    public int ExportData(Object obj, int type, int[] dstArr, int offsetInArr, int size) {
        IDataExchange e = forType(type);
        return e == null ? -1 : e.ExportData(obj, type, dstArr, offsetInArr, size);
    }

    @Override
    public int SetupObject(Object obj, int type, int[] srcArr, int offsetInArr, int size) {
        IDataExchange e = forType(type);
        return e == null ? -1 : e.SetupObject(obj, type, srcArr, offsetInArr, size);
    }

    @Override
    public int SetupObject64(Object obj, int type, long[] srcArr, int offsetInArr, int size) {
        IDataExchange e = forType(type);
        return e == null ? -1 : e.SetupObject64(obj, type, srcArr, offsetInArr, size);
    }

    @Override
    public int ExportData64(Object obj, int type, long[] srcArr, int offsetInArr, int size) {
        IDataExchange e = forType(type);
        return e == null ? -1 : e.ExportData64(obj, type, srcArr, offsetInArr, size);
    }
}
