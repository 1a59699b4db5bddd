package com.mediatek.magt;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Started by Android with the app: sets up the MAGT client data (init cache, activity tracking,
 * vsync manager) before the game calls the service, and keeps the session's shared state.
 */
public final class MAGTInitProvider extends ContentProvider {
    /**
     * Set in onCreate; null until Android creates the provider.
     */
    public static MAGTInitProvider instance;
    public static MAGTInitCache initCache = new MAGTInitCache();
    public static MAGTService service;
    public static int licenseDeviceId;

    @Override
    public boolean onCreate() {
        instance = this;
        // A missing context makes this false, and Android gets that as onCreate's result.
        return MAGTServiceAPI.initMAGTData(getContext());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The provider serves no data: queries return null and writes change 0 rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
