/*
 * Defines a one-method Binder callback through which a remote side sends a command string and a
 * message string and gets a string back. Stub is the receiving side: onTransact unpacks the two
 * strings, calls onMessage and writes the result into the reply. asInterface gives a caller either
 * the local Stub itself or a Proxy that packs the same two strings into a Parcel and transacts.
 * The transaction code and descriptor must match on both sides. A process-wide default
 * implementation can be registered once, and Proxy uses it only when transact reports the call
 * unhandled.
 */
package com.tencent.tme.biz.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HostListener extends IInterface {
    String onMessage(String command, String message) throws RemoteException;

    abstract class Stub extends Binder implements HostListener {
        private static final String DESCRIPTOR = "com.tencent.tme.biz.api.HostListener";

        /**
         * Both Stub and Proxy use this code for onMessage, so sides built with a different value
         * would not reach onMessage.
         */
        static final int TRANSACTION_onMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return it, which
            // is how asInterface skips the Proxy for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }


        public static HostListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means caller and Stub share a process, so the object is
            // returned as is with no marshalling; a null binder has already yielded null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof HostListener))) {
                return ((HostListener) iin);
            }
            return new HostListener.Stub.Proxy(obj);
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
                // Arguments are read as command then message, the order Proxy writes them;
                // swapping the reads would swap the arguments.
                case TRANSACTION_onMessage: {
                    // enforceInterface throws if the caller's interface token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(descriptor);
                    String _command;
                    _command = data.readString();
                    String _message;
                    _message = data.readString();
                    String _result = this.onMessage(_command, _message);
                    // The no-exception marker precedes the result because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    // Binder handles system codes and returns false for others, and a false status
                    // is what triggers Proxy's default-implementation fallback.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements HostListener {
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
            public String onMessage(String command, String message) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, including on the
                // early fallback return and when an exception is thrown.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(command);
                    _data.writeString(message);
                    // Flag 0 makes this a blocking two-way call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onMessage, _data, _reply, 0);
                    if ((!_status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().onMessage(command, message);
                    }
                    // readException rethrows an exception reported by the remote side before the
                    // result string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by every Proxy of this interface in the process.
             */
            public static HostListener sDefaultImpl;
        }

        public static boolean setDefaultImpl(HostListener impl) {
            // Only the first non-null implementation is stored; a later call, or a null argument,
            // returns false and leaves the stored value unchanged.
            if (((Proxy.sDefaultImpl == null) && (impl != null))) {
                HostListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static HostListener getDefaultImpl() {
            return HostListener.Stub.Proxy.sDefaultImpl;
        }
    }
    /**
     * Does nothing: onMessage returns null and asBinder returns null.
     */
    class Default implements HostListener {

        @Override
        public String onMessage(String command, String message) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
