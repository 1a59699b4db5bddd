/*
 * Defines the Binder interface for a service that keeps a package white list and reports iris
 * type, work mode and state, together with the code that carries each call between processes. A
 * client turns an IBinder into this interface with Stub.asInterface and gets a Proxy. The Proxy
 * writes the interface token and arguments into a Parcel, sends one of seven transaction codes,
 * and reads back any exception and int result. The service subclasses Stub, whose onTransact reads
 * the same values in the same order and dispatches to its own methods. Listeners are passed as
 * binders, so registerCallback lets the service later call IPwIrisStateListenter.report back into
 * the client.
 */
package android.os.iris;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IPwIrisWhiteList extends IInterface {
    void updateWhiteList(String pkg, List<String> pkgList) throws RemoteException;

    int getIrisType() throws RemoteException;

    int getIrisWorkMode() throws RemoteException;

    void setWhiteListMode(int mode) throws RemoteException;

    void setIrisCommand(String cmd) throws RemoteException;

    void registerCallback(IPwIrisStateListenter listener) throws RemoteException;

    void unregisterCallback(IPwIrisStateListenter listener) throws RemoteException;

    public abstract static class Stub extends Binder implements IPwIrisWhiteList {
        private static final String DESCRIPTOR = "android.os.iris.IPwIrisWhiteList";
        /**
         * Each code must match between the Proxy method that sends it and the onTransact case that
         * decodes it; renumbering one side alone routes calls to the wrong method.
         */
        static final int TRANSACTION_updateWhiteList = 1;
        static final int TRANSACTION_getIrisType = 2;
        static final int TRANSACTION_getIrisWorkMode = 3;
        static final int TRANSACTION_setWhiteListMode = 4;
        static final int TRANSACTION_setIrisCommand = 5;
        static final int TRANSACTION_registerCallback = 6;
        static final int TRANSACTION_unregisterCallback = 7;

        public Stub() {
            // Attaching this object under the descriptor is what lets asInterface in the same
            // process find it and skip the Proxy.
            this.attachInterface(this, "android.os.iris.IPwIrisWhiteList");
        }

        public static IPwIrisWhiteList asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("android.os.iris.IPwIrisWhiteList");
                // A null binder yields null. A binder from another process, or one attached under
                // a different descriptor, is wrapped in a Proxy, so every call on it becomes a
                // transaction.
                return localInterface != null && localInterface instanceof IPwIrisWhiteList ? (IPwIrisWhiteList)localInterface : new Stub.Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the framework's descriptor query code; it is answered with the
            // descriptor string and, unlike the numbered calls, without an interface check.
            if (code != 1598968902) {
                int result;
                switch(code) {
                    case 1:
                        // enforceInterface compares the token the Proxy wrote first with this
                        // descriptor and throws when they differ, so a parcel meant for another
                        // interface is rejected before any argument is read.
                        data.enforceInterface("android.os.iris.IPwIrisWhiteList");
                        String pkg = data.readString();
                        // Arguments are read in exactly the order the Proxy wrote them: the
                        // package string, then the list written by writeStringList, where a null
                        // list on the sending side comes back as null here.
                        List<String> pkgList = data.createStringArrayList();
                        this.updateWhiteList(pkg, pkgList);
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("android.os.iris.IPwIrisWhiteList");
                        result = this.getIrisType();
                        // The reply carries the no-exception marker before the int, which is the
                        // order the Proxy's readException and readInt expect.
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 3:
                        data.enforceInterface("android.os.iris.IPwIrisWhiteList");
                        result = this.getIrisWorkMode();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 4:
                        data.enforceInterface("android.os.iris.IPwIrisWhiteList");
                        this.setWhiteListMode(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface("android.os.iris.IPwIrisWhiteList");
                        this.setIrisCommand(data.readString());
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface("android.os.iris.IPwIrisWhiteList");
                        // asInterface turns the raw binder into a listener object, a Proxy when it
                        // came from another process, so later report calls on it travel back to
                        // the caller; a null binder gives a null listener.
                        this.registerCallback(IPwIrisStateListenter.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("android.os.iris.IPwIrisWhiteList");
                        this.unregisterCallback(IPwIrisStateListenter.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 7 fall through to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("android.os.iris.IPwIrisWhiteList");
                return true;
            }
        }

        public static boolean setDefaultImpl(IPwIrisWhiteList impl) {
            // Once a default is set, any further call throws, even one passing null; passing null
            // while none is set returns false and changes nothing.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IPwIrisWhiteList getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements IPwIrisWhiteList {
            /**
             * Static, so one default implementation serves every Proxy of this interface in the
             * process.
             */
            public static IPwIrisWhiteList sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "android.os.iris.IPwIrisWhiteList";
            }

            public void updateWhiteList(String pkg, List<String> pkgList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token goes first because onTransact checks it before reading arguments,
                    // and the string and list then follow in the order case 1 reads them.
                    data.writeInterfaceToken("android.os.iris.IPwIrisWhiteList");
                    data.writeString(pkg);
                    data.writeStringList(pkgList);
                    // transact blocks until the service replies because flag 0 asks for a two-way
                    // call. A false return means the code was not handled, and only then, with a
                    // default set, is the call run locally instead.
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateWhiteList(pkg, pkgList);
                        return;
                    }

                    // readException rethrows an exception the service recorded in the reply, so a
                    // server-side failure surfaces here rather than being lost.
                    reply.readException();
                } finally {
                    // Both parcels return to the pool in finally, which also runs on the early
                    // return through the default implementation.
                    reply.recycle();
                    data.recycle();
                }

            }

            public int getIrisType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("android.os.iris.IPwIrisWhiteList");
                    boolean handled = this.mRemote.transact(2, data, reply, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getIrisType();
                        return result;
                    }

                    reply.readException();
                    // The int is read only after readException has consumed the status header that
                    // onTransact writes ahead of the result.
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public int getIrisWorkMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("android.os.iris.IPwIrisWhiteList");
                    boolean handled = this.mRemote.transact(3, data, reply, 0);
                    // The branches are reversed relative to getIrisType, but the outcome is the
                    // same: the reply is read unless the call went unhandled and a default exists.
                    if (handled || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }

                    result = Stub.getDefaultImpl().getIrisWorkMode();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public void setWhiteListMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.os.iris.IPwIrisWhiteList");
                    data.writeInt(mode);
                    boolean handled = this.mRemote.transact(4, data, reply, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setWhiteListMode(mode);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void setIrisCommand(String cmd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.os.iris.IPwIrisWhiteList");
                    data.writeString(cmd);
                    boolean handled = this.mRemote.transact(5, data, reply, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setIrisCommand(cmd);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void registerCallback(IPwIrisStateListenter listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.os.iris.IPwIrisWhiteList");
                    // A null listener is sent as a null binder rather than failing here, and the
                    // service receives it as null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean handled = this.mRemote.transact(6, data, reply, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCallback(listener);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void unregisterCallback(IPwIrisStateListenter listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.os.iris.IPwIrisWhiteList");
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean handled = this.mRemote.transact(7, data, reply, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCallback(listener);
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

    /**
     * No-op implementation: setters do nothing, getters return 0 and asBinder returns null, so no
     * Binder stands behind it.
     */
    public static class Default implements IPwIrisWhiteList {
        public Default() {
        }

        public void updateWhiteList(String pkg, List<String> pkgList) throws RemoteException {
        }

        public int getIrisType() throws RemoteException {
            return 0;
        }

        public int getIrisWorkMode() throws RemoteException {
            return 0;
        }

        public void setWhiteListMode(int mode) throws RemoteException {
        }

        public void setIrisCommand(String cmd) throws RemoteException {
        }

        public void registerCallback(IPwIrisStateListenter listener) throws RemoteException {
        }

        public void unregisterCallback(IPwIrisStateListenter listener) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
