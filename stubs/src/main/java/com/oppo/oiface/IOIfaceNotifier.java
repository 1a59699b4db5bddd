// Stand-in for Oppo oiface's notifier interface (binder callback, code 1: onSystemNotify).
package com.oppo.oiface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOIfaceNotifier extends IInterface {
    void onSystemNotify(String content);

    abstract class Stub extends Binder implements IOIfaceNotifier {
        private static final String DESCRIPTOR = "com.oppo.oiface.IOIfaceNotifier";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                onSystemNotify(data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
