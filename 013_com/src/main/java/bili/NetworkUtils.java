package bili;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network checks of the player. */
public final class NetworkUtils {
    /** Whether the active network is a connected Wi-Fi one. */
    public static boolean isWifi(Context context) {
        // A missing service, no active network, or a network that is not connected all count as
        // not Wi-Fi.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
