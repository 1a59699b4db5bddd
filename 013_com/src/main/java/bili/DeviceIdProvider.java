package bili;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.FutureTask;

public final class DeviceIdProvider {
    /**
     * An empty string means not loaded yet. Reads and writes of this field lock on the class, not
     * the instance.
     */
    public String buvid = "";

    private void loadBuvid(Context context) {
        String stringUtils;
        // Reuses the id stored under "buvid" in the "bili_ids" preferences, so it survives
        // restarts.
        SharedPreferences sp = context.getSharedPreferences("bili_ids", 0);
        stringUtils = sp.getString("buvid", "");

        if (stringUtils.isEmpty()) {
            // A UUID without dashes has 32 hex characters, so positions 2, 12 and 22 always exist.
            // The final id is "XW", then those three characters, then the 32: 37 characters in
            // total, stored before being uppercased.
            String rawBuvid = UUID.randomUUID().toString().replace("-", "");
            String prefix = "000";

            try {
                char c2 = rawBuvid.charAt(2);
                char c1 = rawBuvid.charAt(12);
                char c3 = rawBuvid.charAt(22);
                prefix = "" + c2 + c1 + c3;
            } catch (IndexOutOfBoundsException ignored) {

            }

            stringUtils = "XW" + prefix + rawBuvid;
            SharedPreferences sp2 = context.getSharedPreferences("bili_ids", 0);
            sp2.edit().putString("buvid", stringUtils).apply();
        }
        synchronized (DeviceIdProvider.class) {
            this.buvid = stringUtils.toUpperCase();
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

            // Loading always runs on the looper of handler 2. A caller already on that looper runs
            // it inline, which avoids waiting on itself.
            if (HandlerThreads.getHandler(2).getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                FutureTask task = new FutureTask(runnable, null);

                HandlerThreads.getHandler(2).post(task);
                try {
                    // Other threads block until the load finishes; any failure is rethrown as a
                    // RuntimeException.
                    task.get();
                } catch (Exception e) {
                    throw new RuntimeException("Exception occured while waiting for runnable", e);
                }
            }
            synchronized (DeviceIdProvider.class) {
                value = this.buvid;
            }
        }
        return value;
    }

    public static class InstanceHolder {
        public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    }

}
