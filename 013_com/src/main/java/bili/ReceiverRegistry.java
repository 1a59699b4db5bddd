package bili;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The one receiver a package registers for the key changes that ProcessKeyReceiver broadcasts: a
 * change made in another process is told to the listeners of the same preferences here.
 */
public final class ReceiverRegistry {
    public static final ReceiverRegistry INSTANCE = new ReceiverRegistry();
    private final Map<String, Boolean> map = new HashMap<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String process = intent.getStringExtra("extra:process");
            // A broadcast naming no process, or naming this process, is ignored; only other
            // processes' changes reach listeners.
            if (process == null || process.equals(AppGlobals.processName.getValue())) {
                return;
            }
            SharedPreferences prefs = DanmakuSettingsKt.openedPreferences(intent.getStringExtra("extra:name"));
            ArrayList<String> keys = intent.getStringArrayListExtra("extra:keys");
            // Preferences not opened here, or not batched, and a missing key list all lead to no
            // notification.
            if (prefs instanceof BatchedSharedPreferences && keys != null) {
                ((BatchedSharedPreferences) prefs).notifyListeners(keys, false, null);
            }
        }
    };

    /**
     * These accessors hand out the singleton's own map and receiver, not copies.
     */
    public static Map<String, Boolean> getMap(ReceiverRegistry registry) {
        return registry.map;
    }

    public static BroadcastReceiver getReceiver(ReceiverRegistry registry) {
        return registry.receiver;
    }
}
