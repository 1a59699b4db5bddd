/*
 * Lazily created singleton SQLiteOpenHelper for a version-3 database with two tables: report rows
 * with a unique _sn, and key/value pairs with a unique _key. Upgrades apply schema steps in one
 * transaction and then run onCreate so any missing table exists. Downgrades drop both tables and
 * recreate them empty.
 */
package bili;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NeuronDbHelper extends SQLiteOpenHelper {
    public static volatile NeuronDbHelper instance;

    public static NeuronDbHelper getInstance(Context context) {
        // Double-checked locking on a volatile field; only the first caller's context is used.
        if (instance == null) {
            synchronized (NeuronDbHelper.class) {
                if (instance == null) {
                    instance = new NeuronDbHelper(context);
                }
            }
        }
        return instance;
    }

    public NeuronDbHelper(Context context) {
        super(context, "neuron_report_data.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // UNIQUE ON CONFLICT REPLACE makes an insert with an existing _sn delete the old row and
        // keep the new one.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS neuron_report_data(_id INTEGER PRIMARY KEY AUTOINCREMENT, _force_report INTEGER DEFAULT 0, _sn INTEGER UNIQUE ON CONFLICT REPLACE, _data BLOB, _logid VARCHAR, _eventid VARCHAR, _category SMALLINT, _ctime BIGINT, _mid INTEGER );");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS neuron_common(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR UNIQUE, _value VARCHAR );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        try {
            sQLiteDatabase.beginTransaction();
            // Steps cascade by fallthrough: from version 1, neuron_common is rebuilt and the five
            // columns are added; from version 2, only the columns are added.
            switch (oldVersion) {
                case 1:
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS neuron_common");
                    sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS neuron_common(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR UNIQUE, _value VARCHAR );");
                    // fall through
                case 2:
                    sQLiteDatabase.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _logid VARCHAR ");
                    sQLiteDatabase.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _eventid VARCHAR ");
                    sQLiteDatabase.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _category SMALLINT ");
                    sQLiteDatabase.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _ctime BIGINT ");
                    sQLiteDatabase.execSQL("ALTER TABLE neuron_report_data ADD COLUMN _mid INTEGER ");
                    break;
                default:
                    break;
            }
            // Without this call, endTransaction rolls back every step; if any statement throws,
            // the exception propagates and onCreate is not reached.
            sQLiteDatabase.setTransactionSuccessful();
        } finally {
            sQLiteDatabase.endTransaction();
        }
        onCreate(sQLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        // Errors from the drops are ignored so onCreate still runs.
        try {
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS neuron_report_data");
            sQLiteDatabase.execSQL("DROP TABLE IF EXISTS neuron_common");
        } catch (Exception unused) {
        }
        onCreate(sQLiteDatabase);
    }
}
