// Stand-in for the vendor ROM interface com.tencent.tgpa.v1_0.ICallBack (binder callback, code 1).
package com.tencent.tgpa.v1_0;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallBack extends IInterface {
    void systemCallBack(String type, String content) throws RemoteException;

    abstract class Stub extends Binder implements ICallBack {
        private static final String DESCRIPTOR = "com.tencent.tgpa.v1_0.ICallBack";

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
