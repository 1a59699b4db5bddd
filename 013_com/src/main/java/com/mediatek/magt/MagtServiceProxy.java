package com.mediatek.magt;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// When transact reports that a call was not handled, each method only reads MagtServiceStub.initMarker.
public final class MagtServiceProxy implements IMagtService {
    /**
     * The binder of the service process; every call goes through transact on it with a fixed code.
     */
    public final IBinder remote;

    @Override
    public int submitIntArray(int arg1, int[] arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        // Each call takes two Parcels from the pool, and the finally block hands both back even
        // when transact or a read throws.
        Parcel reply = Parcel.obtain();
        int result;
        try {
            // The service rejects a call whose first entry is not this interface token, so it must
            // come first and match the stub's descriptor.
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            // The array is written before the count, so the service must read the same order;
            // swapping these two writes changes the wire format.
            data.writeIntArray(arg2);
            data.writeInt(arg1);
            if (!remote.transact(6, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            // This rethrows an exception the service wrote into the reply, so it has to run before
            // any result is read.
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int getIndexArray(int arg1, int arg2, SystemIndex[] arg3, int arg4) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            // Only the length goes out, -1 standing for a null array; the service fills the slots
            // and sends them back in the reply.
            if (arg3 == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(arg3.length);
            }
            data.writeInt(arg4);
            if (!remote.transact(8, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            // Fills the caller's array in place, so arg3 must have the same length the service
            // answers with. With a null arg3 this call is given a null array.
            reply.readTypedArray(arg3, SystemIndex.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int getIndex(int arg1, int arg2, SystemIndex arg3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            if (!remote.transact(7, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            // A nonzero flag means a SystemIndex follows; with zero, arg3 keeps its old contents.
            if ((reply.readInt()) != 0) {
                // arg3 is an out-parameter filled in place, so it must not be null when the flag
                // is set.
                arg3.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public IBinder getBinder(int arg1) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            if (!remote.transact(102, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            // May be null if the service wrote no binder.
            IBinder result = reply.readStrongBinder();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int applyGameConfigs(GameConfig[] arg1, int arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            // A null array is written as length -1; each element goes out through its own
            // writeToParcel.
            data.writeTypedArray(arg1, 0);
            data.writeInt(arg2);
            if (!remote.transact(4, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int setThreadLoads(ThreadLoad[] arg1, int arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeTypedArray(arg1, 0);
            data.writeInt(arg2);
            if (!remote.transact(5, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getPerfReport(PerfReport arg1, SystemIndex arg2, SystemIndex arg3,
                             SystemIndex arg4, SystemIndex arg5, SystemIndex arg6) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            // Only the token is sent; all six arguments are out-parameters filled from the reply.
            if (!remote.transact(10, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            // The reply holds the result, then one presence flag and object for each argument in
            // order: PerfReport, then arg2 to arg6. The reads must keep this order, because each
            // read starts where the one before ended.
            reply.readException();
            result = reply.readInt();
            if ((reply.readInt()) != 0) {
                arg1.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                arg2.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                arg3.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                arg4.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                arg5.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                arg6.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int applyBoost(int arg1, int arg2, int arg3, int arg4, int arg5) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            data.writeInt(arg3);
            data.writeInt(arg4);
            data.writeInt(arg5);
            if (!remote.transact(22, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void notifyPair(int arg1, int arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            // Flag 1 is FLAG_ONEWAY: the call returns without waiting, there is no reply Parcel,
            // and exceptions from the service do not reach the caller.
            if (!remote.transact(15, data, null, 1)) {
                int ignored = MagtServiceStub.initMarker;
            }
        } finally {
            data.recycle();
        }
    }

    @Override
    public int getIndex64Array(int arg1, int arg2, SystemIndex64[] arg3, int arg4) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            if (arg3 == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(arg3.length);
            }
            data.writeInt(arg4);
            if (!remote.transact(25, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            reply.readTypedArray(arg3, SystemIndex64.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public int initCache(int arg1, int arg2, int arg3, MAGTInitCache arg4) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            data.writeInt(arg3);
            // The 1 marks a non-null object ahead of its fields; arg4 must not be null, or
            // writeToParcel throws here.
            data.writeInt(1);
            arg4.writeToParcel(data, 0);
            if (!remote.transact(1, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            // The service may send back an updated cache, which is read into arg4 in place.
            if ((reply.readInt()) != 0) {
                arg4.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void notifyEvent(int arg1, int arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            // This is a two-way call even with a void result, so readException still passes
            // service errors up to the caller.
            if (!remote.transact(9, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int setGameConfigs(GameConfig[] arg1, int arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeTypedArray(arg1, 0);
            data.writeInt(arg2);
            if (!remote.transact(3, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int requestBoost(int arg1, int arg2, BoostRequest arg3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            if (!remote.transact(23, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            if ((reply.readInt()) != 0) {
                arg3.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void sendEventWithDelay(int arg1, int arg2, int arg3, int arg4, long arg5) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            data.writeInt(arg3);
            data.writeInt(arg4);
            // The long goes last; the service must read the four ints first and the long after
            // them.
            data.writeLong(arg5);
            if (!remote.transact(18, data, null, 1)) {
                int ignored = MagtServiceStub.initMarker;
            }
        } finally {
            data.recycle();
        }
    }

    @Override
    public void releaseBoost(int arg1, int arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            if (!remote.transact(2, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void sendEvent(int arg1, int arg2, int arg3) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            data.writeInt(arg3);
            if (!remote.transact(28, data, null, 1)) {
                int ignored = MagtServiceStub.initMarker;
            }
        } finally {
            data.recycle();
        }
    }

    @Override
    public int queryVersion(int arg1) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            if (!remote.transact(10000, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void sendTimedEvent(int arg1, int arg2, int arg3, int arg4, int arg5, long arg6) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            data.writeInt(arg3);
            data.writeInt(arg4);
            data.writeInt(arg5);
            data.writeLong(arg6);
            if (!remote.transact(27, data, null, 1)) {
                int ignored = MagtServiceStub.initMarker;
            }
        } finally {
            data.recycle();
        }
    }

    @Override
    public int queryState(int arg1) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            if (!remote.transact(12, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryFlag(int arg1) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            if (!remote.transact(13, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryPair(int arg1, int arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            if (!remote.transact(24, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int initCacheByName(String arg1, String arg2, MAGTInitCache arg3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeString(arg1);
            data.writeString(arg2);
            // Same non-null marker as in initCache, but the reply carries only the result, so arg3
            // is not updated here.
            data.writeInt(1);
            arg3.writeToParcel(data, 0);
            if (!remote.transact(101, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryByName(int arg1, String arg2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeString(arg2);
            if (!remote.transact(26, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryCount(int arg1) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            if (!remote.transact(16, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryTriple(int arg1, int arg2, int arg3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(arg1);
            data.writeInt(arg2);
            data.writeInt(arg3);
            if (!remote.transact(11, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Wraps an existing binder; it does not check that the binder really implements this
     * interface.
     */
    public MagtServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
