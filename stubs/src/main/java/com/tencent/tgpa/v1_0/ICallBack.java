// Stand-in for the vendor ROM interface com.tencent.tgpa.v1_0.ICallBack (the game's binder callback).
package com.tencent.tgpa.v1_0;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallBack extends IInterface {
    void systemCallBack(String type, String content) throws RemoteException;

    /**
     * No onTransact, unlike a generated AIDL stub, so remote calls never reach systemCallBack.
     */
    abstract class Stub extends Binder implements ICallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
