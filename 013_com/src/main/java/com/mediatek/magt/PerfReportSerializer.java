/*
 * Converts a PerfReport to and from fourteen consecutive ints for type 4. ExportData writes the
 * fields in a fixed order starting at offset, and SetupObject reads them back in that same order.
 * Both return the index just past the last slot, or -1 on a null report, a wrong type, a count
 * above one or a too-short array.
 */
package com.mediatek.magt;

public final class PerfReportSerializer extends BaseDataExchanger {
    public final int[] supportedTypes = { 4 };

    @Override
    public int[] GetSupportTypes() {
        return supportedTypes;
    }

    @Override
    public Object Alloc(int type, int context) {
        // Both arguments are ignored; each call returns a new, unfilled report.
        return new PerfReport();
    }

    @Override
    public int ExportData(Object target, int type, int[] data, int offset, int count) {
        PerfReport report = (PerfReport) target;
        if (report == null) {
            return -1;
        }
        if (type != 4) {
            return -1;
        }

        // Only one report is handled per call, so any count above one fails.
        if (count > 1) {
            return -1;
        }

        // Each report takes fourteen ints: with count 1 and offset 3, data must hold at least 17
        // slots.
        if (data.length < (count * 14) + offset) {
            return -1;
        }

        // ---------------- Start serialization here.
        data[offset++] = report.cpuStatus;
        data[offset++] = report.gpuStatus;
        data[offset++] = report.targetFps;
        data[offset++] = report.cpuPerfIndex;
        data[offset++] = report.cpuLoadIndex;
        data[offset++] = report.gpuPerfIndex;
        data[offset++] = report.gpuLoadIndex;
        data[offset++] = report.platformSupport;
        data[offset++] = report.cpuFrameTime;
        data[offset++] = report.gpuFrameTime;
        data[offset++] = report.frameId;
        data[offset++] = report.curTemperature;
        data[offset++] = report.thermalStatus;
        data[offset++] = report.thermalTempBudget;

        // The result is offset plus 14, so offset 3 gives 17, where a caller can place the next
        // value.
        return offset;
    }

    @Override
    public int SetupObject(Object target, int type, int[] data, int offset, int count) {
        // Reads the slots in the order ExportData writes them; reordering one list without the
        // other swaps fields on the round trip.
        PerfReport report = (PerfReport) target;
        if (report == null) {
            return -1;
        }
        if (type != 4) {
            return -1;
        }

        if (count > 1) {
            return -1;
        }

        if (data.length < (count * 14) + offset) {
            return -1;
        }

        // ---------------- Start deserialization here.
        report.cpuStatus = data[offset++];
        report.gpuStatus = data[offset++];
        report.targetFps = data[offset++];
        report.cpuPerfIndex = data[offset++];
        report.cpuLoadIndex = data[offset++];
        report.gpuPerfIndex = data[offset++];
        report.gpuLoadIndex = data[offset++];
        report.platformSupport = data[offset++];
        report.cpuFrameTime = data[offset++];
        report.gpuFrameTime = data[offset++];
        report.frameId = data[offset++];
        report.curTemperature = data[offset++];
        report.thermalStatus = data[offset++];
        report.thermalTempBudget = data[offset++];

        return offset;
    }
}
