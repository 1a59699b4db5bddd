/*
 * Static facade over MAGTServiceAPI. Most methods pass their arguments through unchanged, while
 * the Raw variants convert between flat int or long arrays and the typed records through one
 * MAGTDataExchange. An inbound Raw call has the exchange fill a preallocated scratch array from
 * the caller's ints, then hands that array to the service. An outbound Raw call lets the service
 * fill a scratch record, then exports that record into the caller's array. The scratch objects are
 * static and shared by the Raw calls, so their contents last only until the next such call. The
 * file also keeps a registry of numbered trace sections and a stack of open sections that begin
 * and end calls pair against.
 */
package com.mediatek.magt;

import android.content.Context;
import android.view.Display;

import androidx.annotation.Keep;

import com.mediatek.magt.bridge.TraceSection;

import java.util.HashMap;
import java.util.Stack;

@Keep
public final class MAGTServiceAPIEx
{
    private static final String TAG = "MAGTServiceAPIEx";



    /// Raw handlers
    private static final MAGTDataExchange _dex;
    /**
     * Scratch objects for the Raw methods follow. Each Raw call overwrites the one it uses, so a
     * caller must copy what it needs before making the next Raw call.
     */
    private static final GameConfig[] tempConfig;
    private static final ThreadLoad[] tempThreads;
    private static final PerfReport tempReport;
    private static final SystemIndex[] tempIndices;
    private static final SystemIndex[] tempThreadLoads;
    private static final SystemIndex tempIndex;
    private static final BoostRequest tempRequest;
    private static final SystemIndex64[] tempIndices64;

    static
    {
        _dex = new MAGTDataExchange();
        // Holds up to 100 config records for both game-config Raw methods. arraySize is passed
        // unchanged to SetupObject and to the service.
        tempConfig = new GameConfig[100];
        tempThreads = new ThreadLoad[100];
        tempReport = new PerfReport();
        tempIndices = new SystemIndex[100];
        // Only five slots for thread loads; getPerfReportRaw uses a larger array for more
        // entries.
        tempThreadLoads = new SystemIndex[5];
        tempIndex = new SystemIndex();
        tempRequest = new BoostRequest();
        tempIndices64 = new SystemIndex64[100];
    }

    public static boolean initMAGTData(Context context)
    {
        return MAGTServiceAPI.initMAGTData(context);
    }

    static public int startService(int pid)
    {
        return MAGTServiceAPI.startService(pid);
    }

    static public void syncRenderingFrameId(int frameIdx)
    {
        MAGTServiceAPI.syncRenderingFrameId(frameIdx);
    }

    static public int init(int pid, int tid, int targetFPS, int appTypeId, byte[] cmdList)
    {
        return MAGTServiceAPI.init(pid, tid, targetFPS, appTypeId, cmdList);
    }

    static public int initGameConfig(GameConfig[] configArray, int arraySize)
    {
        return MAGTServiceAPI.initGameConfig(configArray, arraySize);
    }

    /**
     * Unpacks configData into tempConfig with layout selector 7, which updateGameConfigRaw also
     * uses, then sends the typed array. It returns -6 when there is no exchange, -2 when
     * SetupObject reports a non-positive size, and otherwise the service's result.
     */
    static public int initGameConfigRaw(int[] configData, int arraySize)
    {
        final var dex = _dex;
        final var tempData = tempConfig;
        if (dex == null) return -6;
        final int sizeOf = dex.SetupObject(tempData, 7, configData, 0, arraySize);
        // Any size of zero or below is reported as -2, not passed on, so the exact SetupObject
        // error code is lost here.
        if (sizeOf > 0)
        {
            return MAGTServiceAPI.initGameConfig(tempData, arraySize);
        }
        return -2;
    }

    static public int updateGameConfig(GameConfig[] configArray, int arraySize)
    {
        return MAGTServiceAPI.updateGameConfig(configArray, arraySize);
    }

    /**
     * Same unpack-then-forward path as initGameConfigRaw, with the same -6 and -2 codes, but it
     * ends in updateGameConfig.
     */
    static public int updateGameConfigRaw(int[] configData, int arraySize)
    {
        final var dex = _dex;
        final var tempData = tempConfig;
        if (dex == null) return -6;
        final int sizeOf = dex.SetupObject(tempData, 7, configData, 0, arraySize);
        if (sizeOf > 0)
        {
            return MAGTServiceAPI.updateGameConfig(tempData, arraySize);
        }
        return -2;
    }

    static public int registerCriticalThreads(ThreadLoad[] threadArray, int arraySize)
    {
        return MAGTServiceAPI.registerCriticalThreads(threadArray, arraySize);
    }

    /**
     * Unpacks threadData into the 100-slot tempThreads with layout selector 8 before registering.
     * A non-positive setup size becomes -2.
     */
    static public int registerCriticalThreadsRaw(int[] threadData, int arraySize)
    {
        final var dex = _dex;
        final var tempData = tempThreads;
        if (dex == null) return -6;
        final int sizeOf = dex.SetupObject(tempData, 8, threadData, 0, arraySize);
        if (sizeOf > 0)
        {
            return MAGTServiceAPI.registerCriticalThreads(tempData, arraySize);
        }
        return -2;
    }


    static public int unregisterCriticalThreads(int[] queryReply, int entries)
    {
        return MAGTServiceAPI.unregisterCriticalThreads(queryReply, entries);
    }

    static public int getPerfReport(PerfReport perfReport,
                                    SystemIndex[] threadLoads, int entries)
    {
        return MAGTServiceAPI.getPerfReport(perfReport, threadLoads, entries);
    }

    /**
     * The service fills a typed PerfReport and a SystemIndex array. The report is then exported as
     * one record with selector 4 into perfReport, and `entries` loads are exported with selector 6
     * into threadLoads. A negative service result or a negative export size is returned as soon as
     * it appears; otherwise the service's own result is returned.
     */
    static public int getPerfReportRaw(int[] perfReport,
                                    int[] threadLoads, int entries)
    {
        final var dex = _dex;
        var report = tempReport;
        // A request for more than five entries gets a fresh array for this call only. For example,
        // entries = 8 allocates SystemIndex[8], while entries = 3 reuses the shared five-slot
        // array.
        var loads = (entries > tempThreadLoads.length) ? new SystemIndex[entries] : tempThreadLoads;
        if (dex == null) return -6;
        final int result = MAGTServiceAPI.getPerfReport(report, loads, entries);
        if (result < 0) return result;

        /// write back to int[]
        int sizeOf;
        // The report is exported before the loads, so a failing report export leaves threadLoads
        // untouched.
        sizeOf = dex.ExportData(report, 4, perfReport, 0, 1);
        if (sizeOf < 0) return sizeOf;
        sizeOf = dex.ExportData(loads, 6, threadLoads, 0, entries);
        if (sizeOf < 0) return sizeOf;

        return result;
    }

    static public void setForeground(int pid)
    {
        MAGTServiceAPI.setForeground(pid);
    }

    static public void release(int pid)
    {
        MAGTServiceAPI.release(pid);
    }

    static public int stopService(int seconds)
    {
        return MAGTServiceAPI.stopService(seconds);
    }

    static public int queryServiceVersion(int type)
    {
        return MAGTServiceAPI.queryServiceVersion(type);
    }

    static public MAGTVersion queryServiceVersionData()
    {
        return MAGTServiceAPI.queryServiceVersionData();
    }

    /**
     * The SDK version is packed as major<<24 | minor<<16 | patch. For example, 3.2.12442 gives
     * 50331648 + 131072 + 12442 = 50475162.
     */
    static public int querySDKVersionCode()
    {
        return MAGTServiceAPI.querySDKVersionData().ToCode();
    }

    static public MAGTVersion querySDKVersionData()
    {
        return MAGTServiceAPI.querySDKVersionData();
    }

    static public int setDebugMode(int dbgFlags)
    {
        return MAGTServiceAPI.setDebugMode(dbgFlags);
    }

    /**
     * Reads the display held by VsyncManager.instance. It returns 0.0f when that display is null
     * or when any exception is thrown, and prints the stack trace in the second case.
     */
    public static float getDefaultDisplayRefreshRate()
    {
        try
        {
            Display display = VsyncManager.instance.display;
            return (display != null) ? display.getRefreshRate() : 0.0f;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0.0f;
        }
    }

    static public int setTargetFPS(int targetFPS, int identify)
    {
        return MAGTServiceAPI.setTargetFPS(targetFPS, identify);
    }

    static public int getOption(int optionId)
    {
        return MAGTServiceAPI.getOption(optionId);
    }

    static public int setOption(int optionId, int optionValue)
    {
        return MAGTServiceAPI.setOption(optionId, optionValue);
    }

    static public int boostCPU(int usage, int appTypeId, int category)
    {
        return MAGTServiceAPI.boostCPU(usage, appTypeId, category);
    }

    static public int boostGPU(int usage, int appTypeId, int category)
    {
        return MAGTServiceAPI.boostGPU(usage, appTypeId, category);
    }

    static public int dynaBoostGPU(int usage, int fps, int category)
    {
        return MAGTServiceAPI.dynaBoostGPU(usage, fps, category);
    }

    static public int predictWorkload(int usage, int frameId, int category)
    {
        return MAGTServiceAPI.predictWorkload(usage, frameId, category);
    }

    static public int getProcessId()
    {
        return MAGTServiceAPI.getProcessId();
    }

    static public int getThreadId()
    {
        return MAGTServiceAPI.getThreadId();
    }

    static public int querySystemIndex(int indexId, int flags, SystemIndex resData)
    {
        return MAGTServiceAPI.querySystemIndex(indexId, flags, resData);
    }

    /**
     * Queries into the shared tempIndex, then exports exactly one record with selector 1 into
     * resData. Error handling matches the other outbound Raw methods.
     */
    static public int querySystemIndexRaw(int indexId, int flags, int[] resData)
    {
        final var dex = _dex;
        var index0 = tempIndex;
        if (dex == null) return -6;
        final int result = MAGTServiceAPI.querySystemIndex(indexId, flags, index0);
        if (result < 0) return result;

        /// write back to int[]
        final int sizeOf = dex.ExportData(index0, 1, resData, 0, 1);
        if (sizeOf < 0) return sizeOf;

        return result;
    }

    static public int querySystemIndices(
        int indexId0, int indexId1,
        SystemIndex[] resData, int iCount)
    {
        return MAGTServiceAPI.querySystemIndices(indexId0, indexId1, resData, iCount);
    }

    static public int querySystemIndices64(
        int indexId0, int indexId1,
        SystemIndex64[] resData, int iCount)
    {
        return MAGTServiceAPI.querySystemIndices64(indexId0, indexId1, resData, iCount);
    }

    /**
     * The service writes into the 100-slot tempIndices64. ExportData64 then copies iCount records
     * with selector 11 into the long[] resData, since these values are 64-bit.
     */
    static public int querySystemIndices64Raw(
        int indexId0, int indexId1,
        long[] resData, int iCount)
    {
        final var dex = _dex;
        var indices = tempIndices64;
        if (dex == null) return -6;
        final int result = MAGTServiceAPI.querySystemIndices64(indexId0, indexId1, indices, iCount);
        if (result < 0) return result;

        /// write back to long[]
        final int sizeOf = dex.ExportData64(indices, 11, resData, 0, iCount);
        if (sizeOf < 0) return sizeOf;

        return result;
    }

    /**
     * Uses the 100-slot tempIndices and export selector 6, the same selector getPerfReportRaw uses
     * for its SystemIndex loads.
     */
    static public int querySystemIndicesRaw(
        int indexId0, int indexId1,
        int[] resData, int iCount)
    {
        final var dex = _dex;
        var indices = tempIndices;
        if (dex == null) return -6;
        final int result = MAGTServiceAPI.querySystemIndices(indexId0, indexId1, indices, iCount);
        if (result < 0) return result;

        /// write back to int[]
        final int sizeOf = dex.ExportData(indices, 6, resData, 0, iCount);
        if (sizeOf < 0) return sizeOf;

        return result;
    }

    static public int queryBoostCPU(BoostRequest requestData)
    {
        return MAGTServiceAPI.queryBoostCPU(requestData);
    }

    /**
     * The input contents of requestData are never read. The service receives the shared
     * tempRequest as the last call left it, and only the reply is exported, as one record with
     * selector 5.
     */
    static public int queryBoostCPURaw(int[] requestData)
    {
        final var dex = _dex;
        var request = tempRequest;
        if (dex == null) return -6;
        final int result = MAGTServiceAPI.queryBoostCPU(request);
        if (result < 0) return result;

        /// write back to int[]
        final int sizeOf = dex.ExportData(request, 5, requestData, 0, 1);
        if (sizeOf < 0) return sizeOf;

        return result;
    }

    static public int queryBoostGPU(BoostRequest requestData)
    {
        return MAGTServiceAPI.queryBoostGPU(requestData);
    }

    /**
     * Shares tempRequest and selector 5 with queryBoostCPURaw, so a CPU reply and a GPU reply
     * overwrite each other.
     */
    static public int queryBoostGPURaw(int[] requestData)
    {
        final var dex = _dex;
        var request = tempRequest;
        if (dex == null) return -6;
        final int result = MAGTServiceAPI.queryBoostGPU(request);
        if (result < 0) return result;

        /// write back to int[]
        final int sizeOf = dex.ExportData(request, 5, requestData, 0, 1);
        if (sizeOf < 0) return sizeOf;

        return result;
    }

    static public int sendConfigData(int pid, String cfgData)
    {
        return MAGTServiceAPI.sendConfigData(pid, cfgData);
    }

    static public boolean isServiceConnected()
    {
        return MAGTServiceAPI.isServiceConnected();
    }

    /**
     * Maps a numeric nameId to its TraceSection. registerName and unregisterName are its only
     * writers.
     */
    private static final HashMap<Integer, TraceSection> _registeredSection;
    /**
     * Open sections in begin order. endSection always closes the most recently begun one.
     */
    private static final Stack<TraceSection> _stackSection;
    static
    {
        _registeredSection = new HashMap<>();
        _stackSection = new Stack<>();
    }


    /**
     * An unregistered id throws IllegalArgumentException instead of returning null. beginSection
     * and setCounter therefore need registerName to have been called first.
     */
    static TraceSection getSection(int index)
    {
        if (!_registeredSection.containsKey(index))
            throw new IllegalArgumentException("No valid registered section nameId.");
        return _registeredSection.get(index);
    }

    /**
     * Makes a new unregistered section on every call and pushes it, so a later endSection closes
     * it like a numbered one.
     */
    static public void beginNamedSection(String name)
    {
        var section = new TraceSection(name);
        section.begin();
        _stackSection.push(section);
    }

    /**
     * Pushes the same registered TraceSection object each time it is begun. Beginning an id twice
     * puts it on the stack twice.
     */
    static public void beginSection(int nameId)
    {
        var section = getSection(nameId);
        if (section != null)
        {
            section.begin();
            _stackSection.push(section);
        }
    }
    /**
     * Does nothing on an empty stack. Otherwise it ends in last-in order: begin A, begin B, end
     * closes B and leaves A open.
     */
    static public void endSection()
    {
        if (!_stackSection.empty())
        {
            final var section = _stackSection.pop();
            section.end();
        }
    }
    static public void setCounter(int nameId, long counter)
    {
        var section = getSection(nameId);
        if (section == null) return;
        section.recordCounter(counter);
    }
    /**
     * Uses a throwaway section that is neither registered nor pushed, so it has no effect on
     * endSection.
     */
    static public void setNamedCounter(String name, long counter)
    {
        var section = new TraceSection(name);
        section.recordCounter(counter);
    }
    /**
     * The first name registered for an id wins, and later calls with the same id are ignored. To
     * rename an id, call unregisterName first.
     */
    static public void registerName(int nameId, String name)
    {
        if (!_registeredSection.containsKey(nameId))
            _registeredSection.put(nameId, new TraceSection(name));
    }
    /**
     * Sections already on the stack stay there and are still ended by endSection. A later
     * beginSection or setCounter with this id throws.
     */
    static public void unregisterName(int nameId)
    {
        _registeredSection.remove(nameId);
    }

}
