/*
 * Copies an array of PerfReport objects to and from an int array at 14 ints per report, for type
 * code 9. Each report is laid out as three status and target ints, four CPU and GPU index ints,
 * five ints from platformSupport to curTemperature, and two thermal ints. SetupObject reads in
 * exactly the order ExportData writes, so changing one means changing the other. Alloc creates
 * size null slots, and SetupObject fills them, creating a PerfReport for each null slot among the
 * first min(length, size). Both methods return the offset past the last int, or -1 for a null
 * object, another type or too short an array.
 */
package com.mediatek.magt;

public final class PerfReportArrayExchanger extends BaseDataExchanger
{
    /**
     * Lists type code 9, the only type both copy methods accept.
     */
    public final int[] supportTypes = new int[] {
        9
    };

    @Override
    public final Object Alloc(int type, int size)
    {
        return new PerfReport[size];
    }

    @Override
    public final int GetSupportTypes()[]
    {
        return supportTypes;
    }

    @Override
    public final int ExportData(Object obj, int type, int[] dstArr, int offsetInArr, int size)
   {
        PerfReport[] prs = (PerfReport[])obj;
        if (prs == null)
            return -1;

        if (type != 9) {
            return -1;
        }

        // Bounds are checked against size*14, and at most size elements are exported, so the
        // writes stay within that check.
        if (dstArr.length < offsetInArr + size * 14) {
            return -1;
        }

        // For two reports with size 2 at offset 10, the array needs at least 38 ints and the
        // return is 38 when neither slot is null.
        int validSize = Math.min(prs.length, size);
        for (int i = 0; i < validSize; i++) {
            PerfReport pr = prs[i];

            /* not allocated item  */
            if (pr == null)
                break;

            dstArr[offsetInArr++] = pr.cpuStatus;
            dstArr[offsetInArr++] = pr.gpuStatus;
            dstArr[offsetInArr++] = pr.targetFps;

            /* Core index */
            dstArr[offsetInArr++] = pr.cpuPerfIndex;
            dstArr[offsetInArr++] = pr.cpuLoadIndex;
            dstArr[offsetInArr++] = pr.gpuPerfIndex;
            dstArr[offsetInArr++] = pr.gpuLoadIndex;

            dstArr[offsetInArr++] = pr.platformSupport;
            dstArr[offsetInArr++] = pr.cpuFrameTime;
            dstArr[offsetInArr++] = pr.gpuFrameTime;
            dstArr[offsetInArr++] = pr.frameId;
            dstArr[offsetInArr++] = pr.curTemperature;

            /* Thermal index */
            dstArr[offsetInArr++] = pr.thermalStatus;
            dstArr[offsetInArr++] = pr.thermalTempBudget;
        }

        // A null slot ends the export early, so the return reflects only the reports written
        // before it.
        return offsetInArr;
    }

    @Override
    public final int SetupObject(Object obj, int type, int[] srcArr, int offsetInArr, int size)
   {
        PerfReport[] gcs = (PerfReport[])obj;
        if (gcs == null)
            return -1;

        if (type != 9) {
            return -1;
        }

        // The check covers size whole reports, and at most size reports are read, so every read
        // stays inside the array.
        if (srcArr.length < offsetInArr + size * 14) {
            return -1;
        }

        // Slots beyond size or beyond the array's length are left as they were.
        int validSize = Math.min(gcs.length, size);

        /* Items of the array that are not allocated yet are created here. */
        for (int i = 0; i < validSize; i++) {
            PerfReport pr = gcs[i];
            if (pr == null) {
                pr = new PerfReport();
                gcs[i] = pr;
            }

            pr.cpuStatus = srcArr[offsetInArr++];
            pr.gpuStatus = srcArr[offsetInArr++];
            pr.targetFps = srcArr[offsetInArr++];

            pr.cpuPerfIndex = srcArr[offsetInArr++];
            pr.cpuLoadIndex = srcArr[offsetInArr++];
            pr.gpuPerfIndex = srcArr[offsetInArr++];
            pr.gpuLoadIndex = srcArr[offsetInArr++];

            pr.platformSupport = srcArr[offsetInArr++];
            pr.cpuFrameTime = srcArr[offsetInArr++];
            pr.gpuFrameTime = srcArr[offsetInArr++];
            pr.frameId = srcArr[offsetInArr++];
            pr.curTemperature = srcArr[offsetInArr++];

            pr.thermalStatus = srcArr[offsetInArr++];
            pr.thermalTempBudget = srcArr[offsetInArr++];
        }

        return offsetInArr;
    }
}
