/*
 * Defines a one-method Binder callback that carries an int state, plus the two sides that move it
 * across processes. A caller holding an IBinder gets an object through Stub.asInterface. In the
 * same process that object is the local Stub itself. Otherwise it is a Proxy that writes the
 * interface token and the int into a Parcel and sends transaction 1. On the receiving side,
 * Stub.onTransact checks the token, reads the int back and calls the subclass's report. A static
 * default implementation, which can be set once, takes calls that the remote side reports as
 * unhandled.
 */
package android.os.iris;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPwIrisStateListenter extends IInterface {
    void report(int state) throws RemoteException;

    public abstract static class Stub extends Binder implements IPwIrisStateListenter {
        private static final String DESCRIPTOR = "android.os.iris.IPwIrisStateListenter";
        static final int TRANSACTION_report = 1;

        public Stub() {
            this.attachInterface(this, "android.os.iris.IPwIrisStateListenter");
        }

        public static IPwIrisStateListenter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("android.os.iris.IPwIrisStateListenter");
                // queryLocalInterface returns the object attached in the Stub constructor only
                // when the binder lives in this process, and then calls go straight to it;
                // otherwise every call is marshalled through a new Proxy.
                return localInterface != null && localInterface instanceof IPwIrisStateListenter ? (IPwIrisStateListenter)localInterface : new Stub.Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 is the framework's interface-descriptor query, and answering with the
                // descriptor lets the other side check which interface this binder serves.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString("android.os.iris.IPwIrisStateListenter");
                    return true;
                }
            } else {
                data.enforceInterface("android.os.iris.IPwIrisStateListenter");
                this.report(data.readInt());
                reply.writeNoException();
                return true;
            }
        }

        public static boolean setDefaultImpl(IPwIrisStateListenter impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IPwIrisStateListenter getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements IPwIrisStateListenter {
            public static IPwIrisStateListenter sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "android.os.iris.IPwIrisStateListenter";
            }

            public void report(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.os.iris.IPwIrisStateListenter");
                    data.writeInt(state);
                    // Flag 0 makes this a two-way call that waits for the reply. A false return
                    // means the remote side did not handle code 1, so the default implementation,
                    // if one was set, gets the call instead.
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().report(state);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    public static class Default implements IPwIrisStateListenter {
        public Default() {
        }

        public void report(int state) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
