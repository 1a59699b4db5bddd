package com.belmeno.mgpa.vendor.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The vendor system service's binder interface as VendorClient calls it; the descriptor and the
 * tag are set per protocol with initDescriptor before asInterface.
 */
public interface VendorService extends IInterface {
    int getInterfaceVersion() throws RemoteException;

    void init(IBinder client) throws RemoteException;

    void setForeground(boolean foreground) throws RemoteException;

    int getSupportState() throws RemoteException;

    String getSupportStrategy() throws RemoteException;

    String getSystemData(int requestTag, String data) throws RemoteException;

    void updateGameInfo(String info) throws RemoteException;

    void registerCallBack(SystemCallBack callBack) throws RemoteException;

    /**
     * descriptor and tag are static and shared by every caller, so the last initDescriptor wins.
     */
    abstract class VendorServiceStub {
        private static String descriptor = "";
        private static String tag = "";

        /**
         * Must run before asInterface. Each Proxy copies both values when built, so a later call
         * does not change proxies that already exist.
         */
        public static void initDescriptor(String vendorTag, String interfaceDescriptor) {
            tag = vendorTag;
            descriptor = interfaceDescriptor;
        }

        public static VendorService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A service in the same process is used directly, without a Proxy.
            IInterface local = binder.queryLocalInterface(descriptor);
            return local instanceof VendorService ? (VendorService) local : new Proxy(binder, descriptor, tag);
        }

        /** Codes follow the order of the interface's methods, from 1. */
        private static class Proxy implements VendorService {
            private final IBinder remote;
            private final String descriptor;
            private final String tag;

            Proxy(IBinder remote, String descriptor, String tag) {
                this.remote = remote;
                this.descriptor = descriptor;
                this.tag = tag;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Consumes data in every case. On success the caller owns the reply and must recycle
             * it; on failure the reply is recycled here and the exception rethrown.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every transaction is laid out as the interface token, then the tag, then the
             * method's arguments.
             */
            private Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                data.writeString(tag);
                return data;
            }

            @Override
            public int getInterfaceVersion() throws RemoteException {
                Parcel reply = call(1, request());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void init(IBinder client) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(client);
                // Recycled at once, since this call has no reply to read.
                call(2, data).recycle();
            }

            @Override
            public void setForeground(boolean foreground) throws RemoteException {
                Parcel data = request();
                // The boolean goes over as an int, 1 or 0.
                data.writeInt(foreground ? 1 : 0);
                call(3, data).recycle();
            }

            @Override
            public int getSupportState() throws RemoteException {
                Parcel reply = call(4, request());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getSupportStrategy() throws RemoteException {
                Parcel reply = call(5, request());
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getSystemData(int requestTag, String value) throws RemoteException {
                Parcel data = request();
                data.writeInt(requestTag);
                data.writeString(value);
                Parcel reply = call(6, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void updateGameInfo(String info) throws RemoteException {
                Parcel data = request();
                data.writeString(info);
                call(7, data).recycle();
            }

            @Override
            public void registerCallBack(SystemCallBack callBack) throws RemoteException {
                Parcel data = request();
                // A null callback is sent as a null binder.
                data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                call(8, data).recycle();
            }
        }
    }
}
