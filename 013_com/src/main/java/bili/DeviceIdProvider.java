/*
 * Provides a per-install buvid that is stored in SharedPreferences and cached in memory. getBuvid
 * returns the cache when it is set. Otherwise it runs loadBuvid on the thread of HandlerThreads
 * handler 2 and waits for it, so loads are serialized on one thread. The cached field is read and
 * written here only under the class lock.
 */
package bili;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.FutureTask;

public final class DeviceIdProvider {
    public String buvid = "";

    private void loadBuvid(Context context) {
        String buvid;
        SharedPreferences sp = context.getSharedPreferences("bili_ids", 0);
        buvid = sp.getString("buvid", "");

        if (buvid.isEmpty()) {
            // Example: the UUID hex 0123456789abcdef0123456789abcdef gives prefix 2c6 (indexes 2,
            // 12 and 22). It is stored as XW2c6 followed by the 32 hex digits and cached
            // upper-cased as XW2C60123...
            String rawBuvid = UUID.randomUUID().toString().replace("-", "");
            String prefix = "000";

            try {
                char first = rawBuvid.charAt(2);
                char second = rawBuvid.charAt(12);
                char third = rawBuvid.charAt(22);
                prefix = "" + first + second + third;
            } catch (IndexOutOfBoundsException ignored) {

            }

            buvid = "XW" + prefix + rawBuvid;
            SharedPreferences sp2 = context.getSharedPreferences("bili_ids", 0);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a later load reads this value.
            sp2.edit().putString("buvid", buvid).apply();
        }
        synchronized (DeviceIdProvider.class) {
            this.buvid = buvid.toUpperCase();
        }
    }

    public String getBuvid(Context context) {
        synchronized (DeviceIdProvider.class) {
            if (!TextUtils.isEmpty(this.buvid)) {
                return this.buvid;
            }
        }
        String value = "";
        if (TextUtils.isEmpty(value)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    loadBuvid(context);
                }
            };

            // Running directly when already on that looper avoids posting to its own queue and
            // then blocking forever on the result.
            if (HandlerThreads.getHandler(2).getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                FutureTask task = new FutureTask(runnable, null);

                HandlerThreads.getHandler(2).post(task);
                try {
                    task.get();
                } catch (Exception e) {
                    // An interruption, or a failure inside loadBuvid, reaches the caller as an
                    // unchecked exception.
                    throw new RuntimeException("Exception occured while waiting for runnable", e);
                }
            }
            synchronized (DeviceIdProvider.class) {
                value = this.buvid;
            }
        }
        return value;
    }

    /**
     * Holder class: the single instance is created when InstanceHolder is first loaded.
     */
    public static class InstanceHolder {
        public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    }

}
