/*
 * Refreshes a shared ReportFetcher each time a Timer runs it. Every run pulls the perf report with
 * its five index slots and up to 20 frame records, then stores the frame records as a fresh batch
 * under key 100. Every tenth run also pulls up to 100 bulk records and rebuilds the whole index
 * map from them. That run then appends extra records under key 1100, fetching them from the
 * service only on the first such run.
 */
package com.mediatek.magt;

import android.util.Log;

import java.util.TimerTask;

// Data fetch task.
public final class ReportFetchTask extends TimerTask {
    public final ReportFetcher fetcher;
    /**
     * Incremented before use, so the first run is step 1 and full fetches happen on steps 10, 20
     * and so on.
     */
    public int step = 0;
    public boolean indexesLoaded = false;

    public ReportFetchTask(ReportFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        try {
            Log.d("MAGTDataFetch", String.format("Fetch PerfReport @ step %d", ++step));

            // Fast fetch perf report and indices.
            this.fetcher.status = this.fetcher.source.getPerfReport(
                    this.fetcher.report,
                    this.fetcher.indexes[0],
                    this.fetcher.indexes[1],
                    this.fetcher.indexes[2],
                    this.fetcher.indexes[3],
                    this.fetcher.indexes[4]);

            // The returned count tells storeIndexes how many leading buffer entries are valid; 20
            // matches the length of frameIndexes.
            this.fetcher.frameCount = this.fetcher.source.getIndex64Array(
                    100,
                    0,
                    this.fetcher.frameIndexes,
                    20);

            // The CLEAR store must come before the extra append because it empties the whole map,
            // including the key 100 lists from earlier runs; the frame store below rebuilds those.
            if (step % 10 == 0) {
                // Do full fetch every 10 steps.
                Log.d("MAGTDataFetch", String.format("Fetch All SystemIndices @ step %d", step));
                this.fetcher.bulkCount = this.fetcher.source.getIndex64Array(
                        1000,
                        0,
                        this.fetcher.bulkIndexes,
                        100);
                // Clear the grouping info.
                ReportFetcher.storeIndexes(
                        this.fetcher,
                        1000,
                        this.fetcher.bulkIndexes,
                        this.fetcher.bulkCount,
                        ReportFetcher.GROUP_OP_CLEAR);

                // Fetch extra indexes one time.
                if (!indexesLoaded) {
                    this.fetcher.extraCount = this.fetcher.source.getIndex64Array(
                            1100,
                            0,
                            this.fetcher.extraIndexes,
                            20);
                    // Later full fetches reuse the records loaded here and append them again after
                    // each clear.
                    indexesLoaded = true;
                }
                // Append all fields without group-id change to same group.
                ReportFetcher.storeIndexes(
                        this.fetcher,
                        1100,
                        this.fetcher.extraIndexes,
                        this.fetcher.extraCount,
                        ReportFetcher.GROUP_OP_KEEP_APPENDING);
            }

            // Save frame tracks too.
            ReportFetcher.storeIndexes(
                    this.fetcher,
                    100,
                    this.fetcher.frameIndexes,
                    this.fetcher.frameCount,
                    ReportFetcher.GROUP_OP_LOG_LIKE_APPENDING);
        }
        catch (Exception e) {
            // Swallowing the exception lets run return normally; an exception escaping a TimerTask
            // would end the Timer's thread and stop all later runs.
            e.printStackTrace();
        }
    }
}
