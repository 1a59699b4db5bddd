package com.belmeno.mgpa.filemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Store stands in for the provider PreloadProvider reads; its answers drive the mover's results.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadProviderTest {
    /** The phone maker's store: one finished file and one still loading. */
    public static class Store extends ContentProvider {
        /**
         * Static, so the test can read the deletes after the Store instance that Robolectric
         * created has handled them. It is never cleared, so the test reads index 0.
         */
        static final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The support check is told apart by its "query=support" parameter; any other query
            // lists the files.
            if ("support".equals(uri.getQueryParameter("query"))) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"supported"});
                cursor.addRow(new Object[]{1});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"md5", "fileUri", "state"});
            // Per the assertions below, state 1 is the file still loading and state 2 is the
            // finished one.
            cursor.addRow(new Object[]{"aaa", "content://store/loading.pak", 1});
            cursor.addRow(new Object[]{"bbb", "content://store/done.pak", 2});
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            deleted.add(uri.toString());
            return 1;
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
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void findsFinishedFilesInTheStoreAndClearsThem() {
        // Registers Store under the authority PreloadProvider uses, as the delete URI below shows.
        Robolectric.setupContentProvider(Store.class, "com.xiaomi.gamecenter.preload");
        PreloadProvider mover = new PreloadProvider();

        assertTrue(mover.isSupportPreDownload());
        // A finished file resolves to its store URI by md5; a file still loading gives "none".
        assertEquals("content://store/done.pak", mover.getPreDownloadFilePath("bbb", "done.pak"));
        assertEquals("none", mover.getPreDownloadFilePath("aaa", "loading.pak"));

        // Marking ready must send one delete to game_source with "finished=true".
        mover.setPreDownloadReady(true);
        assertEquals("content://com.xiaomi.gamecenter.preload/game_source?finished=true", Store.deleted.get(0));
    }
}
