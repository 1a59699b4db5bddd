/*
 * Caches the latest performance data pulled from an IMagtService and regroups the 64-bit index
 * records into lookup lists. The fetch task built around this object writes report, status, the
 * five SystemIndex slots and the three preallocated buffers, then passes each buffer to
 * storeIndexes. storeIndexes and both readIndexGroup methods hold this object's monitor, so a read
 * never sees indexGroups half rebuilt. fillSnapshot and the read methods copy values into
 * caller-owned objects instead of handing out the cached records.
 */
package com.mediatek.magt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;

// Helper to query IMAGTService for perf data.
public final class ReportFetcher {

    public final IMagtService source;
    /**
     * The false argument makes the timer's thread a non-daemon thread; nothing in this class
     * schedules fetchTask on it.
     */
    public final Timer timer = new Timer("MAGTReportFetch", false);
    public final PerfReport report = new PerfReport();

    public int status = 0;
    /**
     * Filled in place by each getPerfReport call and read slot by slot in fillSnapshot, so the
     * array needs at least five entries.
     */
    public final SystemIndex[] indexes =
            new SystemIndex[] { new SystemIndex(),
                                new SystemIndex(),
                                new SystemIndex(),
                                new SystemIndex(),
                                new SystemIndex() };

    /**
     * The constructor replaces these with arrays of 20, 100 and 20 entries; the fetch task passes
     * the same numbers as capacities, so a resize must change both places.
     */
    public SystemIndex64[] extraIndexes = null;
    public SystemIndex64[] bulkIndexes = null;
    public SystemIndex64[] frameIndexes = null;
    public int bulkCount = 0;
    public int frameCount = 0;
    public int extraCount = 0;
    public boolean ready = false;

    /**
     * Option codes for storeIndexes: CLEAR empties the whole map first, KEEP_APPENDING writes
     * after existing entries, and LOG_LIKE_APPENDING rewrites each touched list from its start.
     */
    final static int GROUP_OP_CLEAR = 1;
    final static int GROUP_OP_KEEP_APPENDING = 2;
    final static int GROUP_OP_LOG_LIKE_APPENDING = 3;
    // Keep all reported indices. Key of [indexGroups] is group-id or index-id.
    public final HashMap indexGroups = new HashMap();

    // Data fetch task.
    public final ReportFetchTask fetchTask = new ReportFetchTask(this);

    /**
     * Every buffer slot gets an object up front, so the service calls and storeIndexes overwrite
     * entries in place instead of meeting nulls.
     */
    public ReportFetcher(IMagtService service) {
        source = service;
        bulkIndexes = new SystemIndex64[100];
        extraIndexes = new SystemIndex64[20];
        frameIndexes = new SystemIndex64[20];
        // Pre-allocate buffers of indexes.
        for (int i = 0; i < bulkIndexes.length; ++i) {
            bulkIndexes[i] = new SystemIndex64();
        }
        for (int i = 0; i < extraIndexes.length; ++i) {
            extraIndexes[i] = new SystemIndex64();
        }
        for (int i = 0; i < frameIndexes.length; ++i) {
            frameIndexes[i] = new SystemIndex64();
        }
    }

    /**
     * Copies the cached report and the five index slots field by field into the caller's objects,
     * so later fetches do not change them; every argument must be non-null. Returns the cached
     * status and does not take this object's monitor.
     */
    public int fillSnapshot(
            PerfReport snapshot,
            SystemIndex in0,
            SystemIndex in1,
            SystemIndex in2,
            SystemIndex in3,
            SystemIndex in4) {
        snapshot.cpuStatus = this.report.cpuStatus;
        snapshot.cpuPerfIndex = this.report.cpuPerfIndex;
        snapshot.cpuLoadIndex = this.report.cpuLoadIndex;
        snapshot.cpuFrameTime = this.report.cpuFrameTime;
        snapshot.gpuStatus = this.report.gpuStatus;
        snapshot.gpuPerfIndex = this.report.gpuPerfIndex;
        snapshot.gpuLoadIndex = this.report.gpuLoadIndex;
        snapshot.gpuFrameTime = this.report.gpuFrameTime;
        snapshot.frameId = this.report.frameId;
        snapshot.targetFps = this.report.targetFps;
        snapshot.curTemperature = this.report.curTemperature;
        snapshot.thermalStatus = this.report.thermalStatus;
        snapshot.thermalTempBudget = this.report.thermalTempBudget;
        snapshot.platformSupport = this.report.platformSupport;

        in0.indexId = this.indexes[0].indexId;
        in0.value0 = this.indexes[0].value0;
        in0.value1 = this.indexes[0].value1;

        in1.indexId = this.indexes[1].indexId;
        in1.value0 = this.indexes[1].value0;
        in1.value1 = this.indexes[1].value1;

        in2.indexId = this.indexes[2].indexId;
        in2.value0 = this.indexes[2].value0;
        in2.value1 = this.indexes[2].value1;

        in3.indexId = this.indexes[3].indexId;
        in3.value0 = this.indexes[3].value0;
        in3.value1 = this.indexes[3].value1;

        in4.indexId = this.indexes[4].indexId;
        in4.value0 = this.indexes[4].value0;
        in4.value1 = this.indexes[4].value1;

        return this.status;
    }

    /**
     * Copies the list stored under indexId, in order, into the caller's buffer and returns the
     * number copied, capped at buffer.length. It returns -2 when no list exists or the list is
     * empty. The loop body runs once and only serves as a breakable block. For example, a list of
     * 5 with a buffer of 3 returns 3.
     */
    public synchronized int readIndexGroup(int indexId, SystemIndex[] buffer) {
        int result;
        while (true) {
            @SuppressWarnings("unchecked")
            ArrayList<SystemIndex64> group = (ArrayList<SystemIndex64>) this.indexGroups.get(indexId);
            if (group == null || group.isEmpty()) {
                result = -2;
                break;
            }

            int count = 0;
            for (SystemIndex64 in64 : group) {
                if (count >= buffer.length) {
                    break;
                }
                SystemIndex inForUser = buffer[count];
                inForUser.indexId = in64.indexId;
                // The narrowing cast keeps only the low 32 bits, so a stored 4294967297 arrives as
                // 1.
                inForUser.value0 = (int) in64.value0;
                inForUser.value1 = (int) in64.value1;
                ++count;
            }

            result = count;
            break;
        }
        return result;
    }

    /**
     * Same lookup as readIndexGroup, but the full 64-bit values are copied, so nothing is
     * truncated.
     */
    public synchronized int readIndexGroup64(int indexId, SystemIndex64[] buffer) {
        int result;
        while (true) {
            @SuppressWarnings("unchecked")
            ArrayList<SystemIndex64> group = (ArrayList<SystemIndex64>) this.indexGroups.get(indexId);
            if (group == null || group.isEmpty()) {
                result = -2;
                break;
            }

            int count = 0;
            for (SystemIndex64 in64 : group) {
                if (count >= buffer.length) {
                    break;
                }
                SystemIndex64 inForUser = buffer[count];
                inForUser.indexId = in64.indexId;
                inForUser.value0 = in64.value0;
                inForUser.value1 = in64.value1;
                ++count;
            }

            result = count;
            break;
        }
        return result;
    }

    // Save reported indices according to the op type.
    // Group indices by related-id. i.e: index0 and index1 in the same loop.
    public static void storeIndexes(
            ReportFetcher reportFetcher,
            int moduleIndexId,
            SystemIndex64 indexes[],
            int count,
            int option) {
        // Takes the same monitor as the synchronized read methods, so readers see either the old
        // map or the fully rebuilt one.
        synchronized (reportFetcher) {
            storeIndexesLocked(reportFetcher, moduleIndexId, indexes, count, option);
        }
    }

    @SuppressWarnings("unchecked")
    private static void storeIndexesLocked(
            ReportFetcher reportFetcher,
            int moduleIndexId,  // to help group indexes together when IndexID could not be correlated.
            SystemIndex64 indexes[],
            int count,
            int option) {
        // This drops lists built by earlier calls under any module id, so in the fetch task this
        // call has to come first.
        if (option == GROUP_OP_CLEAR) {
            reportFetcher.indexGroups.clear();
        }

        // These are the write positions in the current id list and the current bucket list, plus
        // the id and bucket of the previous entry; the touched sets record which lists this call
        // has already started.
        int currentIdIndex = 0;
        int currentIdIndexId = 0;
        HashSet<Integer> touchedIds = new HashSet<Integer>();

        ArrayList indexGroup = null;
        HashSet<Integer> touchedGroupIds = new HashSet<Integer>();
        int currentGroupIndex = 0;
        int currentGroupIndexId = 0;

        // The module list gets copies of the first count entries, including those with
        // non-positive ids. LOG_LIKE_APPENDING empties it first so it holds only this batch; the
        // other options add to whatever it already holds.
        if (moduleIndexId > 0) {
            ArrayList moduleGroup = (ArrayList) reportFetcher.indexGroups.get(moduleIndexId);
            if (moduleGroup == null) {
                moduleGroup = new ArrayList<SystemIndex64>();
                reportFetcher.indexGroups.put(moduleIndexId, moduleGroup);
            }
            if (option == GROUP_OP_LOG_LIKE_APPENDING) {
                moduleGroup.clear();
            }

            for (int idx = 0; idx < count; ++idx) {
                SystemIndex64 item = indexes[idx];

                // New objects are made because the fetch task reuses its buffers on the next run.
                SystemIndex64 newItem = new SystemIndex64();
                newItem.indexId = item.indexId;
                newItem.value0 = item.value0;
                newItem.value1 = item.value1;

                moduleGroup.add(newItem);
            }
        }

        for (int idx = 0; idx < count; ++idx) {
            SystemIndex64 item = indexes[idx];
            // Non-positive ids get no id list or bucket list, though they stay in the module list.
            if (item.indexId <= 0) {
                continue;
            }

            // Check type of current Id.
            int indexGroupId = item.indexId / 100 * 100;

            ArrayList indexIdGroup = (ArrayList) reportFetcher.indexGroups.get(item.indexId);
            if (indexIdGroup == null) {
                indexIdGroup = new ArrayList<SystemIndex64>();
                reportFetcher.indexGroups.put(item.indexId, indexIdGroup);
                touchedIds.add(item.indexId);
                currentIdIndex = 0;
                currentIdIndexId = item.indexId;
            } else if (currentIdIndexId != item.indexId) {
                if (!touchedIds.add(item.indexId)) {
                    currentIdIndex = indexIdGroup.size();
                } else if (option == GROUP_OP_CLEAR) {
                    indexIdGroup.clear();
                    currentIdIndex = 0;
                } else if (option == GROUP_OP_KEEP_APPENDING) {
                    currentIdIndex = indexIdGroup.size();
                } else if (option == GROUP_OP_LOG_LIKE_APPENDING) {
                    indexIdGroup.clear();
                    currentIdIndex = 0;
                }
            }

            // An existing object at the cursor is reused and overwritten; past the end a copy is
            // appended.
            if (indexIdGroup.size() > currentIdIndex) {
                SystemIndex64 existingItem = (SystemIndex64) indexIdGroup.get(currentIdIndex);
                existingItem.indexId = item.indexId;
                existingItem.value0 = item.value0;
                existingItem.value1 = item.value1;
            } else { // need to append
                SystemIndex64 newItem = new SystemIndex64();
                newItem.indexId = item.indexId;
                newItem.value0 = item.value0;
                newItem.value1 = item.value1;
                indexIdGroup.add(newItem);
            }

            ++currentIdIndex;
            currentIdIndexId = item.indexId;

            // Then handle grouping.
            if (indexGroupId != moduleIndexId) {
                // Grouping changes.
                if (currentGroupIndexId != indexGroupId) {
                    indexGroup = (ArrayList) reportFetcher.indexGroups.get(indexGroupId);
                }

                if (indexGroup == null) {
                    indexGroup = new ArrayList<SystemIndex64>();
                    reportFetcher.indexGroups.put(indexGroupId, indexGroup);
                    touchedGroupIds.add(indexGroupId);
                    currentGroupIndex = 0;
                    currentGroupIndexId = indexGroupId;
                } else if (currentGroupIndexId != indexGroupId) {
                    // Unlike the id lists, the bucket list is not cleared here, so stale entries
                    // beyond the new writes remain. A bucket revisited in the same batch appends.
                    if (!touchedGroupIds.add(indexGroupId)) {
                        currentGroupIndex = indexGroup.size();
                    } else if (option == GROUP_OP_CLEAR) {
                        currentGroupIndex = 0;
                    } else if (option == GROUP_OP_KEEP_APPENDING) {
                        currentGroupIndex = indexGroup.size();
                    } else if (option == GROUP_OP_LOG_LIKE_APPENDING) {
                        currentGroupIndex = 0;
                    }
                    currentGroupIndexId = indexGroupId;
                }

                if (indexGroup.size() > currentGroupIndex) {
                    SystemIndex64 groupItem = (SystemIndex64) indexGroup.get(currentGroupIndex);
                    groupItem.indexId = item.indexId;
                    groupItem.value0 = item.value0;
                    groupItem.value1 = item.value1;
                } else { // need to append
                    SystemIndex64 newItem = new SystemIndex64();
                    newItem.indexId = item.indexId;
                    newItem.value0 = item.value0;
                    newItem.value1 = item.value1;
                    indexGroup.add(newItem);
                }
                ++currentGroupIndex;
            }
        }
    }
}
