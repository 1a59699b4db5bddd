/*
 * Connects a ReportDatabase to the shared DownloadQueue singleton. Construction tops up the
 * queue's pending and running lists from the database, takeEvents reads events from those lists,
 * and readSerialNumber reads a stored serial number. refillCache fills each list only up to 120
 * entries, and takeEvents clamps any request to the same number. takeEvents copies references into
 * a new list and leaves the queue unchanged.
 */
package bili;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tv.danmaku.android.log.BLog;

public class NeuronEventStore {
    public ReportDatabase eventJournal = new ReportDatabase();

    public NeuronEventStore() {
        refillCache();
    }

    public void refillCache() {
        Objects.requireNonNull(this.eventJournal);
        DownloadQueue downloadQueue = DownloadQueue.INSTANCE;
        ReportDatabase journal = this.eventJournal;
        // Both in-memory queues hold at most 120 events
        int freePending = 120 - downloadQueue.pending.size();
        // Only the free slots are requested: with 100 pending events the journal is asked for 20
        // unforced reports, and a list already at or above 120 loads nothing.
        if (freePending > 0) {
            downloadQueue.pending.addAll(journal.loadUnforcedReports(freePending));
        }

        int freeRunning = 120 - downloadQueue.running.size();
        // The running list is refilled from forced reports with the same free-slot arithmetic.
        if (freeRunning > 0) {
            downloadQueue.running.addAll(journal.loadForcedReports(freeRunning));
        }
    }

    public long readSerialNumber() {
        ReportDatabase reportDatabase = this.eventJournal;
        Objects.requireNonNull(reportDatabase);
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            try {
                try {
                    // Prefer a writable handle; if opening it throws SQLException, fall back to a
                    // read-only one.
                    database = reportDatabase.dbHelper.getWritableDatabase();
                } catch (SQLException e) {
                    database = reportDatabase.dbHelper.getReadableDatabase();
                }
                SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                queryBuilder.setTables("neuron_common");
                // Look up the row whose _key is "sn" in neuron_common and read only its _value
                // column.
                cursor = queryBuilder.query(database, new String[]{"_value"}, "_key = ?", new String[]{"sn"}, null, null, null);
                long serialNumber = 0;
                // A null cursor or no matching row leaves the result at 0; a stored value that is
                // not a number makes parseLong throw, which the outer catch turns into 0.
                if (cursor != null && cursor.moveToFirst()) {
                    serialNumber = Long.parseLong(cursor.getString(cursor.getColumnIndex("_value")));
                }
                return serialNumber;
            } catch (IllegalStateException stateException) {
                BLog.e("neuron.db", stateException.getMessage());
                return 0L;
            } catch (SQLiteException sqliteException) {
                BLog.e("neuron.db", sqliteException.getMessage());
                return 0L;
            }
        } catch (Exception exception) {
            // Any other failure is logged and, when the tracker is enabled, also reported as a
            // NeuronException with code 2002; the result is still 0.
            BLog.e("neuron.db", exception.getMessage());
            Tracker tracker = Tracker.Holder.INSTANCE;
            NeuronException encodeException = new NeuronException(exception.getMessage(), 2002);
            if (tracker.enabled) {
                tracker.track("app.neruon.internal.track", DanmakuSettingsKt.toTrackMessage(encodeException));
            }
            return 0L;
        } finally {
            NeuronDbHelper neuronDbHelper = NeuronDbHelper.instance;
            // The cursor is closed on every path, including the early returns from the catch
            // blocks.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @NonNull
    public List<TrackerRequest> takeEvents(int type, int limit) {
        // Type 2 reads the running list and takes events regardless of their result; any other
        // type scans the pending list and keeps only events whose result equals the type.
        if (type != 2) {
            DownloadQueue downloadQueue = DownloadQueue.INSTANCE;
            Objects.requireNonNull(downloadQueue);
            // Requests above 120 are clamped, so a limit of 500 returns at most 120 events.
            if (limit > 120) {
                limit = 120;
            }
            ArrayList<TrackerRequest> list = new ArrayList<>();
            // Events come back in the list's iteration order and stay in the queue.
            for (TrackerRequest event : downloadQueue.pending) {
                if (event.result != type) {
                    continue;
                }
                list.add(event);
                if (list.size() >= limit) {
                    break;
                }
            }
            return list;
        }
        DownloadQueue downloadQueue = DownloadQueue.INSTANCE;
        Objects.requireNonNull(downloadQueue);
        if (limit > 120) {
            limit = 120;
        }
        ArrayList<TrackerRequest> list = new ArrayList<>();
        // The same 120 clamp applies here, but no result filter is used.
        for (TrackerRequest event : downloadQueue.running) {
            list.add(event);
            if (list.size() >= limit) {
                break;
            }
        }
        return list;
    }
}
