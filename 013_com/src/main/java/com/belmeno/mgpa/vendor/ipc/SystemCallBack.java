/*
 * Declares the callback a vendor service calls over Binder, with a stub that turns transaction 1
 * into a call to systemCallBack.
 */
package com.belmeno.mgpa.vendor.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SystemCallBack extends IInterface {
    public static abstract class SystemCallBackStub extends Binder implements SystemCallBack {
        private static String descriptor = "";

        public SystemCallBackStub() {
            // Lets a same-process lookup by this descriptor return this object directly.
            attachInterface(this, descriptor);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String desp = SystemCallBackStub.descriptor;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's interface query with the stub's descriptor.
                    reply.writeString(desp);
                    return true;
                }
                case 1: {
                    // Throws unless the parcel header carries the same descriptor; the two strings
                    // are then read in order as userInfo and systemInfo.
                    data.enforceInterface(desp);
                    this.systemCallBack(data.readString(),data.readString());
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * 接收vendor服务通过binder回传的两段字符串数据
     */
    public void systemCallBack(String userInfo ,String systemInfo);
}
