/*
 * Answers pre-download questions by querying an external content provider, and falls back to fixed
 * defaults below API 24 or when the provider can't be reached. Each call acquires its own client
 * through acquireClient and closes it, with any cursor, in a finally block, so nothing is held
 * between calls.
 */
package com.belmeno.mgpa.filemover;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.CloserUtil;
import com.belmeno.mgpa.toolkit.util.DeviceUtil;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.mgpa.toolkit.util.SdkUtil;

import java.io.File;
import java.util.List;

public class PreloadProvider implements FileMover {

  /**
   * Returns null below API 24. Otherwise it returns an unstable client, so if the provider's
   * process dies, the failure surfaces as an exception rather than taking this process down.
   * Callers must close the client.
   */
  private ContentProviderClient acquireClient() {

    Uri preloadUri = Uri.parse("content://com.xiaomi.gamecenter.preload/");
    ContentProviderClient client = null;
    if (Build.VERSION.SDK_INT < 24) {
      return null;
    }
    ContentResolver resolver = AppUtil.getAppContext().getContentResolver();
    client = resolver.acquireUnstableContentProviderClient(preloadUri);
    return client;
  }

  /**
   * Returns the fileUri of the first row whose md5 equals the argument, whose state is 2 and whose
   * URI is non-empty. Missing columns, no match or any exception give "none", never null.
   */
  @Override
  public String getPreDownloadFilePath(String md5, String keyword) {
    if (Build.VERSION.SDK_INT < 24) {
      return "none";
    }
    ContentProviderClient client = null;
    Cursor cursor = null;


    try {
      client = acquireClient();
      if (client == null) {
        return "none";
      }
      Uri queryUri =
              Uri.parse("content://com.xiaomi.gamecenter.preload/game_source?query=list")
                      .buildUpon().appendQueryParameter("md5", md5).build();
      cursor = client.query(queryUri, null, null, null, null);

      if (cursor != null) {
        int idxId = cursor.getColumnIndex("md5");
        int idxUri = cursor.getColumnIndex("fileUri");
        int idxStatus = cursor.getColumnIndex("state");

        // getColumnIndex returns -1 for an absent column, so the scan runs only when all three
        // columns exist.
        if (idxId >= 0 && idxUri >= 0 && idxStatus >= 0) {

          while (cursor.moveToNext()) {
            String srcmd5 = cursor.getString(idxId);
            String fileUri = cursor.getString(idxUri);
            int state = cursor.getInt(idxStatus);
            // The md5 is checked again on each row, so rows the provider returns despite the md5
            // parameter are still filtered out.
            if (md5.equals(srcmd5)
                    && state == 2 && !TextUtils.isEmpty(fileUri)) {
              return fileUri;
            }
          }
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      CloserUtil.close(cursor);
      CloserUtil.close(client);
    }

    return "none";
  }

  /**
   * Deletes the provider's game-source entries: finished ones when wait is true, unfinished ones
   * otherwise. Nothing is deleted while a noDeletePD.tmp file exists in the pre-download
   * directory.
   */
  @Override
  public void setPreDownloadReady(boolean wait) {

    if (Build.VERSION.SDK_INT < 24) {
      return;
    }
    ContentProviderClient client = null;
    try {
      File nodelfile = new File(SdkUtil.getPreDownloadDir() + File.separator + "noDeletePD.tmp");
      if (FileUtil.isFileExsits(nodelfile)) {
        return;
      }
      client = acquireClient();
      client.delete(Uri.parse(wait ? "content://com.xiaomi.gamecenter.preload/game_source?finished=true"
              : "content://com.xiaomi.gamecenter.preload/game_source?finished=false"),
              null, null);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      CloserUtil.close(client);
    }
  }

  /**
   * Reads the first column of the first row, where any value but 2 means supported, so 0 or 1 give
   * true. A null client, an empty cursor or an exception give false.
   */
  @Override
  public boolean isSupportPreDownload() {
    if (Build.VERSION.SDK_INT < 24) {
      return false;
    }
    ContentProviderClient client = null;
    Cursor cursor = null;

    try {
      client = acquireClient();
      if (client == null) {
        return false;
      }
      Uri uri = Uri.parse("content://com.xiaomi.gamecenter.preload/game_source?query=support");
      cursor = client.query(uri, null, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        int supported = cursor.getInt(0);
        return supported != 2;
      }

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      CloserUtil.close(cursor);
      CloserUtil.close(client);
    }
    return false;
  }

  @Override
  public void setPreDownloadEnabled(boolean enble) {

  }

  @Override
  public void onFileStateChanged(String fileId, boolean success, String fileUri) {
    // do nothing
  }

  @Override
  public String getChannel() {
    return DeviceUtil.getProductManufacture().toLowerCase();
  }

  @Override
  public boolean deleteFiles(List<String> mgpa_filemover_plugin) {
    return false;
  }
}
