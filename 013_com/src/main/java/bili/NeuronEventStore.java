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

/**
 * Store that keeps the in-memory queues filled from the report database.
 */
public class NeuronEventStore {
    public ReportDatabase eventJournal = new ReportDatabase();

    public NeuronEventStore() {
        refillCache();
    }

    /**
     * Tops up each queue to 120: unforced reports into the pending queue, forced ones into the
     * running queue; a queue already at 120 or more loads nothing.
     */
    public void refillCache() {
        Objects.requireNonNull(this.eventJournal);
        DownloadQueue downloadQueue = DownloadQueue.INSTANCE;
        ReportDatabase journal = this.eventJournal;
        // Both in-memory queues hold at most 120 events
        int size = 120 - downloadQueue.pendingQueue.size();
        if (size > 0) {
            downloadQueue.pendingQueue.addAll(journal.loadUnforcedReports(size));
        }

        int size2 = 120 - downloadQueue.runningQueue.size();
        if (size2 > 0) {
            downloadQueue.runningQueue.addAll(journal.loadForcedReports(size2));
        }
    }

    /**
     * Reads the "sn" row of neuron_common, returning 0 when the row is missing or any error
     * occurs.
     */
    public long readSerialNumber() {
        ReportDatabase reportDatabase = this.eventJournal;
        Objects.requireNonNull(reportDatabase);
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            try {
                try {
                    database = reportDatabase.dbHelper.getWritableDatabase();
                } catch (SQLException e) {
                    database = reportDatabase.dbHelper.getReadableDatabase();
                }
                SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                queryBuilder.setTables("neuron_common");
                cursor = queryBuilder.query(database, new String[]{"_value"}, "_key = ?", new String[]{"sn"}, null, null, null);
                long serialNumber = 0;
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
            BLog.e("neuron.db", exception.getMessage());
            Tracker tracker = Tracker.TrackerHolder.tracker;
            EncodeException encodeException = new EncodeException(exception.getMessage(), 2002);
            if (tracker.enabled) {
                tracker.track("app.neruon.internal.track", ProtoWriter2.toTrackPayload(encodeException));
            }
            return 0L;
        } finally {
            NeuronDbHelper neuronDbHelper = NeuronDbHelper.instance;
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @NonNull
    public List<LogEvent> takeEvents(int type, int limit) {
        if (type != 2) {
            DownloadQueue downloadQueue = DownloadQueue.INSTANCE;
            Objects.requireNonNull(downloadQueue);
            if (limit > 120) {
                limit = 120;
            }
            ArrayList<LogEvent> list = new ArrayList<>();
            for (LogEvent event : downloadQueue.pendingQueue) {
                if (event.type != type) {
                    continue;
                }
                list.add(event);
                if (list.size() >= limit) {
                    break;
                }
            }
            return list;
        }
        DownloadQueue downloadQueue2 = DownloadQueue.INSTANCE;
        Objects.requireNonNull(downloadQueue2);
        if (limit > 120) {
            limit = 120;
        }
        ArrayList<LogEvent> list = new ArrayList<>();
        for (LogEvent event : downloadQueue2.runningQueue) {
            list.add(event);
            if (list.size() >= limit) {
                break;
            }
        }
        return list;
    }
}
