package com.belmeno.mgpa.vendorsdk.v2_0;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The game's callback for the vendor service, binder protocol v2: code 1 is systemCallBack. */
public interface ICallBack extends IInterface {
    void systemCallBack(String type, String content) throws RemoteException;

    abstract class Stub extends Binder implements ICallBack {
        private static final String DESCRIPTOR = "com.belmeno.mgpa.vendorsdk.v2_0.ICallBack";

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
                systemCallBack(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
