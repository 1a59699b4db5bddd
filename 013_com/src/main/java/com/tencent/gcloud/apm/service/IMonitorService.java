/*
 * Binder IPC contract with two calls: basicTypes, which takes six values and returns nothing, and
 * getInteger, which returns an int. Stub is the receiving side: onTransact reads arguments from
 * the incoming Parcel in a fixed order and dispatches them to the implementer. Proxy is the
 * calling side: it writes the interface token and the arguments in that same order, sends them
 * through the remote IBinder, and reads back an exception header and any result. asInterface
 * returns the local object when caller and implementation share a process, and wraps a remote
 * binder in a Proxy otherwise. A process-wide default implementation, which can be set once,
 * serves calls that the remote side reports as unhandled.
 */
package com.tencent.gcloud.apm.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMonitorService extends IInterface {
    String DESCRIPTOR = "com.tencent.gcloud.apm.service.IMonitorService";

    /**
     * Local-side IPC implementation stub class.
     */
    static abstract class Stub extends Binder implements IMonitorService {
        /**
         * Both sides must agree on these offsets from FIRST_CALL_TRANSACTION. Reordering or
         * inserting methods changes the codes sent over the wire.
         */
        static final int TRANSACTION_basicTypes = (Binder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getInteger = (Binder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when the caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.tencent.gcloud.apm.service.IMonitorService interface,
         * generating a proxy if needed.
         */
        public static IMonitorService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // For a same-process binder this returns the Stub itself, so calls skip parceling
            // entirely. The instanceof check keeps out an object registered under this descriptor
            // that does not implement IMonitorService.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMonitorService))) {
                return ((IMonitorService) iin);
            }
            return new IMonitorService.Stub.Proxy(obj);
        }

        /**
         * Set the default implementation of IMonitorService; may only be set once.
         */
        public static boolean setDefaultImpl(IMonitorService impl) {
            // Once a default is set it cannot be replaced. Passing null returns false and stores
            // nothing, so a later non-null call still succeeds.
            if (IMonitorService.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                IMonitorService.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of IMonitorService, or null if there is none.
         */
        public static IMonitorService getDefaultImpl() {
            return IMonitorService.Stub.Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(
                int code,
                Parcel data,
                Parcel reply,
                int flags
        ) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION lets a caller ask which interface this binder implements;
                // the reply carries the descriptor string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_basicTypes: {
                    // Checks the token that the Proxy wrote with writeInterfaceToken, and throws
                    // SecurityException when it does not match this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    int anInt;
                    anInt = data.readInt();
                    long aLong;
                    aLong = data.readLong();
                    boolean aBoolean;
                    // Booleans travel as ints, and any nonzero value reads as true. This matches
                    // the Proxy, which writes 1 for true and 0 for false.
                    aBoolean = (0 != data.readInt());
                    float aFloat;
                    aFloat = data.readFloat();
                    double aDouble;
                    aDouble = data.readDouble();
                    String aString;
                    aString = data.readString();
                    this.basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                    // writeNoException writes the header that the Proxy's readException consumes
                    // first. For getInteger the result must follow that header, or the Proxy would
                    // read the wrong value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInteger: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getInteger();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    // Codes outside this interface go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IMonitorService {
            /**
             * One static slot shared by every Proxy; it is written only through setDefaultImpl.
             */
            public static IMonitorService sDefaultImpl;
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
            public void basicTypes(
                    int anInt,
                    long aLong,
                    boolean aBoolean,
                    float aFloat,
                    double aDouble,
                    String aString
            ) throws RemoteException {
                // Parcels are taken from a pool and returned by recycle in the finally block, even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // Flags 0 make this a blocking two-way call. transact returns false when the
                    // remote onTransact did not handle the code, and that is the only case in
                    // which the default implementation is consulted.
                    boolean _status = mRemote.transact(IMonitorService.Stub.TRANSACTION_basicTypes, _data, _reply, 0);
                    if (!_status && IMonitorService.Stub.getDefaultImpl() != null) {
                        IMonitorService.Stub.getDefaultImpl().basicTypes(
                                anInt,
                                aLong,
                                aBoolean,
                                aFloat,
                                aDouble,
                                aString
                        );
                        return;
                    }
                    // Rethrows on the caller's side an exception that the Stub wrote into the
                    // reply; a reply headed by writeNoException passes through.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getInteger() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(IMonitorService.Stub.TRANSACTION_getInteger, _data, _reply, 0);
                    if (!_status && IMonitorService.Stub.getDefaultImpl() != null) {
                        // The value is returned from inside try, but finally still recycles both
                        // parcels.
                        return IMonitorService.Stub.getDefaultImpl().getInteger();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    void basicTypes(
            int anInt,
            long aLong,
            boolean aBoolean,
            float aFloat,
            double aDouble,
            String aString
    ) throws RemoteException;

    int getInteger() throws RemoteException;

    /**
     * Default implementation for IMonitorService.
     */
    class Default implements IMonitorService {
        /**
         * No-op implementation: basicTypes ignores its arguments, getInteger gives 0, and asBinder
         * gives null, so there is no binder to send over IPC.
         */
        @Override
        public void basicTypes(
                int anInt,
                long aLong,
                boolean aBoolean,
                float aFloat,
                double aDouble,
                String aString
        ) throws RemoteException {
        }

        @Override
        public int getInteger() throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
