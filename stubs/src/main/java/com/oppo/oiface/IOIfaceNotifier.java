// Stand-in for Oppo oiface's notifier interface (the game's binder callback: onSystemNotify).
package com.oppo.oiface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOIfaceNotifier extends IInterface {
    void onSystemNotify(String content);

    abstract class Stub extends Binder implements IOIfaceNotifier {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
