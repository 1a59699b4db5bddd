/*
 * Keeps the last NetworkInfo passed to its listener's onNetworkChanged and answers isConnected
 * from it, ignoring errors. Until that callback is invoked, networkInfo stays null and isConnected
 * returns false.
 */
package bili;

import android.content.Context;
import android.net.NetworkInfo;

public final class NetworkStateMonitor {

    public NetworkInfo networkInfo;

    public final Context context;

    public final ConnectivityMonitor.Listener listener = new ConnectivityMonitor.Listener() {
        @Override
        public void onError(int error) {
        }

        @Override
        public void onNetworkChanged(int type, int state, NetworkInfo networkInfo) {
            NetworkStateMonitor.this.networkInfo = networkInfo;
        }
    };

    public NetworkStateMonitor(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        final NetworkInfo info = networkInfo;
        return info != null ? info.isConnected() : false;
    }
}
