/*
 * A batched preferences store that, after notifying its local listeners of changed keys,
 * broadcasts those keys to other processes, using its action string both as the intent action and
 * as the required permission. Its constructor registers one shared receiver per package name,
 * guarded by the registry map's lock, so only the first instance created in a package registers
 * it.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Map;

public final class ProcessKeyReceiver extends BatchedSharedPreferences {
    public final BlkvPrefsFactory config;
    public final String action;

    @Override
    public void notifyKeysChanged(ArrayList<String> keys, boolean immediate) {
        Intrinsics.checkNotNullParameter(keys, "keys");
        // Local listeners are told first, with null as the third argument, and the broadcast is
        // sent afterwards.
        notifyListeners(keys, immediate, null);
        Intent intent = new Intent(action);
        // The intent carries the preferences file name, the sending process name and the list of
        // changed keys.
        intent.putExtra("extra:name", config.file.getName());
        intent.putExtra("extra:process", (String) AppGlobals.processName.getValue());
        intent.putStringArrayListExtra("extra:keys", keys);
        // The action doubles as the receiver permission, so only receivers holding a permission of
        // that name get the broadcast.
        getContext().sendBroadcast(intent, action);
    }

    public ProcessKeyReceiver(BlkvPrefsFactory config, String action, Context context, Store options) {
        super(context, options);
        this.config = config;
        this.action = action;
        ReceiverRegistry receiverRegistry = ReceiverRegistry.INSTANCE;
        // Register the shared receiver only once per package
        synchronized (ReceiverRegistry.getMap(receiverRegistry)) {
            Boolean registered = ReceiverRegistry.getMap(receiverRegistry).get(getContext().getPackageName());
            Boolean registeredValue = Boolean.TRUE;
            // A missing entry reads as null and counts as not registered; the package is marked
            // before registering, and holding the map's lock keeps two instances from both
            // registering.
            if (!Intrinsics.areEqual(registered, registeredValue)) {
                Map map = ReceiverRegistry.getMap(receiverRegistry);
                String packageName = getContext().getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "this.context.packageName");
                map.put(packageName, registeredValue);
                // The same string is required of senders, matching the permission used when
                // broadcasting.
                getContext().registerReceiver(ReceiverRegistry.getReceiver(receiverRegistry), new IntentFilter(action), action, null);
            }
        }
    }
}
