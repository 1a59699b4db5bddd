/*
 * Declares the Binder contract for a background pre-download service and the server-side stub that
 * turns incoming transactions into calls on it. onTransact maps codes 1 to 7 to one interface
 * method each, and every one of those cases checks the interface token before reading arguments.
 * Code 6 turns the caller's binder into an IPreDownloadCallback through
 * PreDownloadCallbackStub.asInterface, which gives the service a channel for sending events back.
 * Subclasses of BgPreDownloadStub supply the seven methods; the stub only handles parcel unpacking
 * and replies.
 */
package com.belmeno.tgpa.bgdownload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBgPreDownloadServer extends IInterface {

    // AIDL function
    void registerPreDownloadEventCallback(IPreDownloadCallback callback);
    void unregisterPreDownloadEventCallback();
    void startPreDownload(String downloadConfig);
    void pausePreDownload();
    void deletePreDownloadFiles(String[] urls);
    void getPreDownloadFilesInfo();
    int getVersion();


    public abstract class BgPreDownloadStub extends Binder implements
            IBgPreDownloadServer {

        public BgPreDownloadStub() {
            // Registering this object under the descriptor makes queryLocalInterface with the same
            // string return it, so same-process callers get the object itself instead of a proxy.
            this.attachInterface(this, "com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query with the same string used in attachInterface, which
                // lets the other side confirm which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
                    return true;
                case 1:
                    // enforceInterface consumes the token the caller wrote at the front of the
                    // parcel and throws SecurityException on a mismatch, so it has to come before
                    // any argument is read.
                    data.enforceInterface("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
                    int result = this.getVersion();
                    // The caller reads the exception header first and the int after it, so the two
                    // writes must stay in this order.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case 2:
                    data.enforceInterface("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
                    String downloadConfig = data.readString();
                    this.startPreDownload(downloadConfig);
                    return true;
                case 3:
                    data.enforceInterface("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
                    this.pausePreDownload();
                    return true;
                case 4:
                    data.enforceInterface("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
                    // get urls array
                    String[] urls = data.createStringArray();
                    this.deletePreDownloadFiles(urls);
                    return true;
                case 5:
                    data.enforceInterface("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
                    this.getPreDownloadFilesInfo();
                    return true;
                case 6:
                    data.enforceInterface("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
                    IBinder eventCallbackBinder = data.readStrongBinder();
                    // A null binder gives a null callback, a same-process binder gives the local
                    // object, and any other binder is wrapped in a proxy.
                    IPreDownloadCallback callback = IPreDownloadCallback.PreDownloadCallbackStub.asInterface(eventCallbackBinder);
                    this.registerPreDownloadEventCallback(callback);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.belmeno.tgpa.bgdownload.IBgPreDownloadServer");
                    this.unregisterPreDownloadEventCallback();
                    reply.writeNoException();
                    return true;
                default:
            }
            // Codes other than the seven above, including any code not handled here, fall through
            // to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
