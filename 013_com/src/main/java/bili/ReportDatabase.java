/*
 * Keeps tracker reports as encoded blobs in the neuron_report_data table. Each row is keyed by _sn
 * (the report's requestId), and _force_report holds the report's result. A sequence number is
 * persisted in neuron_common. Each write runs as one transaction. Failures are caught and logged,
 * and unexpected exceptions are also sent through the Tracker as a NeuronException. The methods
 * return false or an empty list instead of throwing. Both load methods read rows through
 * queryReports, which decodes each blob back into a TrackerRequest.
 */
package bili;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;

public final class ReportDatabase {
    /**
     * The helper is obtained once, at construction, from the application context, and every method
     * opens its database through it.
     */
    public NeuronDbHelper dbHelper = NeuronDbHelper.getInstance(AppGlobals.getApplication());

    @WorkerThread
    public boolean insertReports(List<TrackerRequest> reports) {
        // An empty batch returns false without touching the database, so false does not always
        // mean a write failed.
        if (reports.isEmpty()) {
            return false;
        }

        boolean ret = true;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // setTransactionSuccessful is reached only when no exception occurred, so
            // endTransaction in finally rolls back the whole batch on any throw. An insert that
            // merely returns -1 does not throw, though. For example, with three reports where the
            // second returns -1, rows one and three are committed and the result is false.
            db.beginTransaction();
            for (TrackerRequest report : reports) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_force_report", report.result);
                contentValues.put("_sn", report.requestId);
                contentValues.put("_data", DanmakuSettingsKt.encode(report));
                long newRow = db.insert("neuron_report_data", null, contentValues);
                // Once ret is false it stays false, so one failed row makes the whole batch report
                // false.
                ret = (ret && newRow > 0);
            }
            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            BLog.e("neuron.db", e.getMessage());
            ret = false;
        } catch (SQLiteException e) {
            BLog.e("neuron.db", e.getMessage());
            ret = false;
        }  catch (Exception e) {
            BLog.e("neuron.db", e.getMessage());
            Tracker tracker = Tracker.Holder.INSTANCE;
            NeuronException event = new NeuronException(e.getMessage(), 2003, reports.size());
            if (tracker.enabled) {
                tracker.track("app.neruon.internal.track", DanmakuSettingsKt.toTrackMessage(event));
            }
            ret = false;
        } finally {
            // Exceptions from endTransaction are only printed, so the result already computed is
            // still returned.
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @WorkerThread
    public boolean deleteReports(List<TrackerRequest> reports) {
        if (reports.isEmpty()) {
            return false;
        }

        // On errors the result collected so far is returned unchanged.
        boolean ret = true;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (TrackerRequest report : reports) {
                // The requestId is matched as text, and every row with that _sn is removed.
                int deleteRows = db.delete("neuron_report_data", "_sn = ?", new String[]{String.valueOf(report.requestId)});
                // A report with no stored row yields 0 and turns the result false, while the other
                // deletions still commit.
                ret = (ret && deleteRows > 0);
            }
            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            BLog.e("neuron.db", e.getMessage());
        } catch (SQLiteException e) {
            BLog.e("neuron.db", e.getMessage());
        } catch (Exception e) {
            Tracker tracker = Tracker.Holder.INSTANCE;
            NeuronException event = new NeuronException(e.getMessage(), 2004, reports.size());
            if (tracker.enabled) {
                tracker.track("app.neruon.internal.track", DanmakuSettingsKt.toTrackMessage(event));
            }
            BLog.e("neuron.db", e.getMessage());
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @WorkerThread
    public boolean updateReports(List<TrackerRequest> reports) {
        if (reports.isEmpty()) {
            return false;
        }

        boolean ret = true;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (TrackerRequest report : reports) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_force_report", report.result);
                contentValues.put("_sn", report.requestId);
                contentValues.put("_data", DanmakuSettingsKt.encode(report));
                // All three columns are rewritten. A report with no stored row is not inserted; it
                // only makes the result false.
                int updateRows = db.update("neuron_report_data", contentValues, "_sn = ?", new String[]{String.valueOf(report.requestId)});
                ret = (ret && updateRows > 0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @NonNull
    @WorkerThread
    public ArrayList<TrackerRequest> loadUnforcedReports(int count) {
        // A positive count is an upper bound. Rows with _force_report 2 are never returned here.
        // For example, with count 10 and 4 rows at 1, a second query asks for 6 rows at 0, giving
        // at most 10.
        if (count <= 0) {
            return new ArrayList<>();
        }

        SQLiteDatabase db = null;
        try {
            try {
                // If opening for writing fails with an SQLException, the readable database is
                // tried before giving up.
                db = dbHelper.getWritableDatabase();
            } catch (SQLException e) {
                db = dbHelper.getReadableDatabase();
            }
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setTables("neuron_report_data");
            // Rows with _force_report 1 come first, rows with 0 fill up the rest.
            ArrayList<TrackerRequest> shouldUploads = queryReports(queryBuilder, db, count, 1);
            if (shouldUploads.size() >= count) {
                // The copy is trimmed to count because queryReports applies no LIMIT below API 16,
                // and subList alone would only be a view.
                return new ArrayList<>(shouldUploads.subList(0, count));
            }
            ArrayList<TrackerRequest> mayUploads = queryReports(queryBuilder, db, (count - shouldUploads.size()), 0);
            shouldUploads.addAll(mayUploads);
            return shouldUploads;
        } catch (IllegalStateException e) {
            BLog.e("neuron.db", e.getMessage());
        } catch (SQLiteException e) {
            BLog.e("neuron.db", e.getMessage());
        } catch (Exception e) {
            BLog.e("neuron.db", e.getMessage());
            Tracker tracker = Tracker.Holder.INSTANCE;
            NeuronException event = new NeuronException(e.getMessage(), 2002);
            if (tracker.enabled) {
                tracker.track("app.neruon.internal.track", DanmakuSettingsKt.toTrackMessage(event));
            }
        }
        // Reached after any caught exception, so callers always get a non-null list.
        return new ArrayList<>();
    }

    @NonNull
    @WorkerThread
    public ArrayList<TrackerRequest> loadForcedReports(int count) {
        // Only rows with _force_report 2 are loaded, up to count, with no fallback to other
        // values.
        if (count <= 0) {
            return new ArrayList<>();
        }

        SQLiteDatabase db = null;
        try {
            try {
                db = dbHelper.getWritableDatabase();
            } catch (SQLException e) {
                db = dbHelper.getReadableDatabase();
            }
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setTables("neuron_report_data");
            ArrayList<TrackerRequest> shouldUploads = queryReports(queryBuilder, db, count, 2);
            if (shouldUploads.size() >= count) {
                return new ArrayList<>(shouldUploads.subList(0, count));
            }
            return shouldUploads;
        } catch (IllegalStateException e) {
            BLog.e("neuron.db", e.getMessage());
        } catch (SQLiteException e) {
            BLog.e("neuron.db", e.getMessage());
        } catch (Exception e) {
            BLog.e("neuron.db", e.getMessage());
            Tracker tracker = Tracker.Holder.INSTANCE;
            NeuronException event = new NeuronException(e.getMessage(), 2002);
            if (tracker.enabled) {
                tracker.track("app.neruon.internal.track", DanmakuSettingsKt.toTrackMessage(event));
            }
        }
        return new ArrayList<>();
    }

    @WorkerThread
    public final ArrayList<TrackerRequest> queryReports(SQLiteQueryBuilder queryBuilder, SQLiteDatabase db, int count, int force) {
        ArrayList<TrackerRequest> reports = new ArrayList<>();
        Cursor cursor = null;
        try {
            // From API 16 the row count is limited in SQL. Older versions fetch every matching row
            // and leave trimming to the callers. No sort order is given, so which rows come first
            // is up to SQLite.
            if (Build.VERSION.SDK_INT >= 16) {
                cursor = queryBuilder.query(db, null, "_force_report = ?", new String[]{String.valueOf(force)}, null, null, null, String.valueOf(count), null);
            } else {
                cursor = queryBuilder.query(db, null, "_force_report = ?", new String[]{String.valueOf(force)}, null, null, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                int dataColumnIndex = cursor.getColumnIndex("_data");
                do {
                    byte[] reportData = cursor.getBlob(dataColumnIndex);
                    // If decoding any single blob throws, the whole batch is dropped and an empty
                    // list is returned.
                    TrackerRequest report = DanmakuSettingsKt.decode(reportData);
                    reports.add(report);
                } while (cursor.moveToNext());
            }
        } catch (IllegalStateException e) {
            BLog.e("neuron.db", e.getMessage());
            return new ArrayList<>();
        } catch (SQLiteException e) {
            BLog.e("neuron.db", e.getMessage());
            return new ArrayList<>();
        } catch (Exception e) {
            BLog.e("neuron.db", e.getMessage());
            Tracker tracker = Tracker.Holder.INSTANCE;
            NeuronException event = new NeuronException(e.getMessage(), 2002);
            if (tracker.enabled) {
                tracker.track("app.neruon.internal.track", DanmakuSettingsKt.toTrackMessage(event));
            }
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including the early returns from the catch
                // blocks.
                cursor.close();
            }
        }
        return reports;
    }

    /**
     * replace inserts the row with _key "sn", or replaces an existing row where a table constraint
     * conflicts, storing the number as decimal text. The result is true only when a row id above 0
     * comes back. Any failure leaves it false.
     */
    public boolean saveSequenceNumber(long sn) {
        boolean ret = false;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_key", "sn");
            contentValues.put("_value", String.valueOf(sn));
            ret = db.replace("neuron_common", null, contentValues) > 0;
            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            BLog.e("neuron.db", e.getMessage());
        } catch (SQLiteException e) {
            BLog.e("neuron.db", e.getMessage());
        }  catch (Exception e) {
            BLog.e("neuron.db", e.getMessage());
            // This path reports straight through Tracker.report, without checking the enabled
            // flag.
            Tracker.Holder.INSTANCE.report(new NeuronException(e.getMessage(), 2003, 1));
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
