package bili;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The process's network state: the last NetworkInfo seen, its type (1 Wi-Fi, 2 mobile, 3 none)
 * and the listeners told when the type changes.
 */
public final class ConnectivityMonitor {
    /**
     * One monitor for the whole process; getInstance always returns this object.
     */
    private static final ConnectivityMonitor INSTANCE = new ConnectivityMonitor();

    public final List<Listener> callbacks = new ArrayList<>();
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public long lastCheckedAt;
    public NetworkInfo networkInfo;
    /**
     * Both types start at 3 (none), so a first reading of "none" tells no listener.
     */
    public int networkType = 3;
    public int previousNetworkType = 3;

    public static ConnectivityMonitor getInstance() {
        return INSTANCE;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Records a new reading; listeners are told when the network type changed. */
    public void update(NetworkInfo info) {
        lastCheckedAt = SystemClock.elapsedRealtime();
        // A null or disconnected reading counts as 3; Wi-Fi is 1; any other connected type is 2.
        int type = info == null || !info.isConnected() ? 3 : info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        synchronized (ConnectivityMonitor.class) {
            // The latest reading is stored even when the type is unchanged.
            networkInfo = info;
            if (type == networkType) {
                return;
            }
            // The previous type only moves on a real change, so going from none to Wi-Fi tells
            // listeners (1, 3).
            previousNetworkType = networkType;
            networkType = type;
        }
        notifyChanged();
    }

    public void notifyChanged() {
        List<Listener> copy;
        // Listeners are copied under the list's lock, so one can add or remove a listener while
        // being told, and no call runs inside the lock.
        synchronized (callbacks) {
            copy = new ArrayList<>(callbacks);
        }
        for (Listener listener : copy) {
            listener.onNetworkChanged(networkType, previousNetworkType, networkInfo);
        }
    }

    public interface Listener {
        void onError(int error);

        void onNetworkChanged(int type, int state, NetworkInfo networkInfo);
    }
}
