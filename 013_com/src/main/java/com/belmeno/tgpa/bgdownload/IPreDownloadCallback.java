/*
 * Defines the callback channel through which a listener receives events as a pair of strings: an
 * event name and its data. The stub receives transaction code 1 and calls onEvent. asInterface
 * returns the local object when the binder lives in this process; otherwise it wraps the binder in
 * a proxy. The proxy writes the token, the event and the data in the same order the stub reads
 * them, then makes a blocking call. Changing that order on one side only would swap the two
 * values.
 */
package com.belmeno.tgpa.bgdownload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPreDownloadCallback extends IInterface {

    void onEvent(String event, String data) throws RemoteException;

    public abstract class PreDownloadCallbackStub extends Binder implements IPreDownloadCallback {

        public PreDownloadCallbackStub() {
            this.attachInterface(this, "com.belmeno.tgpa.bgdownload.IPreDownloadCallback");
        }

        /**
         * Code 1 reads the strings in the proxy's order, event then data; other codes, the
         * descriptor query too, go to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.belmeno.tgpa.bgdownload.IPreDownloadCallback");
                String event = data.readString();
                this.onEvent(event, data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Returns null for a null binder and the local instance when one is registered under the
         * descriptor, so in-process calls skip parceling; otherwise it builds a proxy around the
         * binder.
         */
        public static IPreDownloadCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.belmeno.tgpa.bgdownload.IPreDownloadCallback");
                return (IPreDownloadCallback) ((iInterface != null && iInterface instanceof IPreDownloadCallback) ?
                        iInterface : new IPreDownloadCallback.PreDownloadCallbackStub.PreDownloadCallbackProxy(binder));
            }
        }

        /**
         * Client side of the callback; it holds only the remote binder and turns each onEvent into
         * one code-1 transaction.
         */
        private static class PreDownloadCallbackProxy implements IPreDownloadCallback {
            private IBinder remote;

            PreDownloadCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onEvent(String event, String data) throws RemoteException {
                // Both parcels come from the shared pool, and the finally block returns them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.belmeno.tgpa.bgdownload.IPreDownloadCallback");
                    _data.writeString(event);
                    _data.writeString(data);
                    // Flag 0 makes the call synchronous, so it blocks until the remote onEvent
                    // returns; readException then rethrows any exception the remote side wrote
                    // into the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returning the remote binder, rather than the proxy, lets this callback be
                // written into another parcel.
                return this.remote;
            }

        }
    }
}
