/*
 * Defines the two-method Binder API a client uses to send a command with a parameter string and to
 * register a HostListener for calls back. Stub dispatches incoming transactions by code to
 * sendCommand or setHostListener, and Proxy packs the arguments into a Parcel and transacts on the
 * remote binder. setHostListener carries the listener as a binder, so the receiver can later call
 * HostListener.onMessage back into the registering side. A default implementation can be
 * registered once per process, and Proxy falls back to it only when transact returns false.
 */
package com.tencent.tme.biz.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SDKApiInterface extends IInterface {
    int sendCommand(String command, String params) throws RemoteException;

    void setHostListener(HostListener listener) throws RemoteException;

    abstract class Stub extends Binder implements SDKApiInterface {
        private static final String DESCRIPTOR = "com.tencent.tme.biz.api.SDKApiInterface";

        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION: sendCommand is 0 and setHostListener
         * is 1, and Stub and Proxy must agree on them.
         */
        static final int TRANSACTION_sendCommand = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setHostListener = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Lets queryLocalInterface return this object, so asInterface in the same process
            // returns it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }


        public static SDKApiInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Same-process callers get the Stub object itself, other callers get a Proxy, and a
            // null binder yields null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof SDKApiInterface))) {
                return ((SDKApiInterface) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                // Reads command then params in the order Proxy writes them, and replies with the
                // no-exception marker followed by the int result.
                case TRANSACTION_sendCommand: {
                    data.enforceInterface(descriptor);
                    String _command;
                    _command = data.readString();
                    String _params;
                    _params = data.readString();
                    int _result = this.sendCommand(_command, _params);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setHostListener: {
                    data.enforceInterface(descriptor);
                    HostListener _listener;
                    // In the same process this yields the listener object itself, across processes
                    // a HostListener proxy; a null binder becomes a null listener passed on to
                    // setHostListener.
                    _listener = HostListener.Stub.asInterface(data.readStrongBinder());
                    this.setHostListener(_listener);
                    // setHostListener has no return value, so the reply carries only the exception
                    // status.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Binder returns false for codes it does not know, and that false status makes
                    // Proxy use the default implementation if one is set.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements SDKApiInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int sendCommand(String command, String params) throws RemoteException {
                // Both parcels are recycled in finally, so they are released on the fallback
                // return and on exceptions as well.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(command);
                    _data.writeString(params);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sendCommand, _data, _reply, 0);
                    // The default is used only when transact returned false and one is registered;
                    // otherwise readException rethrows a remote failure before the int is read.
                    if ((!_status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().sendCommand(command, params);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setHostListener(HostListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the listener's binder crosses the process boundary, and a null listener
                    // is written as a null binder.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setHostListener, _data, _reply, 0);
                    // On an unhandled transaction the default gets the original listener object,
                    // not its binder.
                    if ((!_status && (getDefaultImpl() != null))) {
                        getDefaultImpl().setHostListener(listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every Proxy of this interface in the process.
             */
            public static SDKApiInterface sDefaultImpl;
        }

        public static boolean setDefaultImpl(SDKApiInterface impl) {
            // The first non-null implementation wins; later calls and null arguments return false
            // without changing it.
            if (((Proxy.sDefaultImpl == null) && (impl != null))) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static SDKApiInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    /**
     * Does nothing: sendCommand returns 0, setHostListener ignores the listener and asBinder
     * returns null.
     */
    class Default implements SDKApiInterface {

        @Override
        public int sendCommand(String command, String params) throws RemoteException {
            return 0;
        }

        @Override
        public void setHostListener(HostListener listener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
