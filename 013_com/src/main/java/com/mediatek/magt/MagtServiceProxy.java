/*
 * Client-side binder proxy for IMagtService. Each method obtains a data parcel, writes the
 * interface token and its arguments in a fixed order, and calls transact on remote with a code
 * that picks the service action. Two-way calls also obtain a reply parcel, rethrow any exception
 * the service reported through readException, and then read the int result and any out-parameters
 * in the order the service wrote them. One-way calls pass flag 1 and no reply parcel, so they
 * return without results. The binder given to the constructor is the only state, and the parcels
 * are recycled in finally on every path.
 */
package com.mediatek.magt;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// When transact reports that a call was not handled, each method only reads MagtServiceStub.initMarker.
public final class MagtServiceProxy implements IMagtService {
    /**
     * Every call goes through this binder; it is fixed at construction and is also what asBinder
     * returns.
     */
    public final IBinder remote;

    /**
     * Writes elements before size, the reverse of the parameter order, so the receiving side must
     * read them in that order too; Parcel writes a null elements as length -1.
     */
    @Override
    public int submitIntArray(int size, int[] elements) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            // The descriptor token goes first in every data parcel, before any argument, and it is
            // the same string in each method.
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeIntArray(elements);
            data.writeInt(size);
            if (!remote.transact(6, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            // readException must come before the result: it consumes the exception header at the
            // front of the reply and rethrows a reported exception, so no result is read from a
            // failed call.
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Sends the ids, then only the length of systemIndexes (-1 for null), then count; no element
     * contents go out. For an array of 3, the data parcel holds processId, threadId, 3, count.
     */
    @Override
    public int getIndexArray(int processId, int threadId, SystemIndex[] systemIndexes, int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(processId);
            data.writeInt(threadId);
            if (systemIndexes == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(systemIndexes.length);
            }
            data.writeInt(count);
            if (!remote.transact(8, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            // Fills the caller's array in place, so systemIndexes must have the same length the service
            // answers with. With a null systemIndexes this call is given a null array.
            reply.readTypedArray(systemIndexes, SystemIndex.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Only the two ids are sent under code 7; systemIndex is never written, so it is purely an
     * out-parameter.
     */
    @Override
    public int getIndex(int processId, int threadId, SystemIndex systemIndex) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(processId);
            data.writeInt(threadId);
            if (!remote.transact(7, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            // A nonzero flag means a SystemIndex follows; with zero, systemIndex keeps its old contents.
            if ((reply.readInt()) != 0) {
                // systemIndex is an out-parameter filled in place, so it must not be null when the flag
                // is set.
                systemIndex.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Returns the binder the service put in the reply, and readStrongBinder yields null if a null
     * binder was written. The return happens inside try, and finally still recycles both parcels.
     */
    @Override
    public IBinder getBinder(int versionCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(versionCode);
            if (!remote.transact(102, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * writeTypedArray writes the length (-1 for null) and then each element with flag 0. count is
     * sent separately and is not checked against configs.length. setGameConfigs uses the same
     * layout under code 3, so only the transaction code tells the two calls apart.
     */
    @Override
    public int applyGameConfigs(GameConfig[] configs, int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeTypedArray(configs, 0);
            data.writeInt(count);
            if (!remote.transact(4, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same layout as applyGameConfigs, with ThreadLoad elements under code 5; the reply carries
     * only the int result, so loads are not updated.
     */
    @Override
    public int setThreadLoads(ThreadLoad[] loads, int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeTypedArray(loads, 0);
            data.writeInt(count);
            if (!remote.transact(5, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends nothing but the token: all six objects are out-parameters, and any of them may be null
     * only when the service sets its flag to zero.
     */
    @Override
    public int getPerfReport(PerfReport report, SystemIndex index0, SystemIndex index1,
                             SystemIndex index2, SystemIndex index3, SystemIndex index4) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            if (!remote.transact(10, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            // The reply holds the result, then one presence flag and object for each argument in
            // order: PerfReport, then index0 to index4. The reads must keep this order, because each
            // read starts where the one before ended.
            reply.readException();
            result = reply.readInt();
            // For example, flags 1,0,0,0,0,1 refill only report and index4, while index0 to index3
            // keep their old contents.
            if ((reply.readInt()) != 0) {
                report.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                index0.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                index1.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                index2.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                index3.readFromParcel(reply);
            }
            if ((reply.readInt()) != 0) {
                index4.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Five ints go out in parameter order under code 22, and one int comes back.
     */
    @Override
    public int applyBoost(int targetPid, int boostType, int hint, int level, int duration) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(targetPid);
            data.writeInt(boostType);
            data.writeInt(hint);
            data.writeInt(level);
            data.writeInt(duration);
            if (!remote.transact(22, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting. There is no reply parcel
     * to read or recycle, and no error raised inside the service ever reaches the caller.
     */
    @Override
    public void notifyPair(int target, int value) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(target);
            data.writeInt(value);
            if (!remote.transact(15, data, null, 1)) {
                int ignored = MagtServiceStub.initMarker;
            }
        } finally {
            data.recycle();
        }
    }

    /**
     * Same wire layout as getIndexArray, with SystemIndex64 elements under code 25 and the same
     * in-place fill of the caller's array.
     */
    @Override
    public int getIndex64Array(int processId, int threadId, SystemIndex64[] systemIndexes, int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(processId);
            data.writeInt(threadId);
            if (systemIndexes == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(systemIndexes.length);
            }
            data.writeInt(count);
            if (!remote.transact(25, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            reply.readTypedArray(systemIndexes, SystemIndex64.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * cache is an in/out argument: its fields are sent after pid, deviceId and targetFps, and the
     * same object may then be overwritten from the reply.
     */
    @Override
    public int initCache(int pid, int deviceId, int targetFps, MAGTInitCache cache) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(pid);
            data.writeInt(deviceId);
            data.writeInt(targetFps);
            // The 1 marks a non-null object ahead of its fields; cache must not be null, or
            // writeToParcel throws here.
            data.writeInt(1);
            cache.writeToParcel(data, 0);
            if (!remote.transact(1, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            // The service may send back an updated cache, which is read into cache in place.
            if ((reply.readInt()) != 0) {
                cache.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Though void, this is a two-way call: the caller blocks until the service replies, and
     * readException rethrows any reported error. Nothing else is read.
     */
    @Override
    public void notifyEvent(int loadingMode, int pid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(loadingMode);
            data.writeInt(pid);
            if (!remote.transact(9, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same layout as applyGameConfigs, sent under code 3.
     */
    @Override
    public int setGameConfigs(GameConfig[] configs, int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeTypedArray(configs, 0);
            data.writeInt(count);
            if (!remote.transact(3, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * request is never written. As with systemIndex in getIndex, it is filled only when the flag
     * after the result is nonzero; otherwise it keeps its contents.
     */
    @Override
    public int requestBoost(int pid, int target, BoostRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(pid);
            data.writeInt(target);
            if (!remote.transact(23, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            result = reply.readInt();
            if ((reply.readInt()) != 0) {
                request.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * One-way like notifyPair; timestamp is written with writeLong after the four ints, so the
     * receiving side must read a 64-bit value last.
     */
    @Override
    public void sendEventWithDelay(int pid, int renderTid, int frameId, int value, long timestamp) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(pid);
            data.writeInt(renderTid);
            data.writeInt(frameId);
            data.writeInt(value);
            data.writeLong(timestamp);
            if (!remote.transact(18, data, null, 1)) {
                int ignored = MagtServiceStub.initMarker;
            }
        } finally {
            data.recycle();
        }
    }

    /**
     * Writes deviceId before pid, whereas initCache writes pid first; the order differs from
     * method to method, so each method's write order must be kept as it is.
     */
    @Override
    public void releaseBoost(int deviceId, int pid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(deviceId);
            data.writeInt(pid);
            if (!remote.transact(2, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * One-way call under code 28 with three ints; neither a result nor an exception comes back.
     */
    @Override
    public void sendEvent(int pid, int target, int value) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(pid);
            data.writeInt(target);
            data.writeInt(value);
            if (!remote.transact(28, data, null, 1)) {
                int ignored = MagtServiceStub.initMarker;
            }
        } finally {
            data.recycle();
        }
    }

    /**
     * One int in and one int out under code 10000, the only code here above 102.
     */
    @Override
    public int queryVersion(int versionCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(versionCode);
            if (!remote.transact(10000, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * One-way under code 27: five ints then a long, the same ints-then-long shape as
     * sendEventWithDelay with one more int.
     */
    @Override
    public void sendTimedEvent(int pid, int eventId, int param1, int param2, int param3, long time) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(pid);
            data.writeInt(eventId);
            data.writeInt(param1);
            data.writeInt(param2);
            data.writeInt(param3);
            data.writeLong(time);
            if (!remote.transact(27, data, null, 1)) {
                int ignored = MagtServiceStub.initMarker;
            }
        } finally {
            data.recycle();
        }
    }

    /**
     * queryState, queryFlag, queryPair, queryCount and queryTriple share one shape: ints written
     * in parameter order and one int read back; they differ only in code and argument count.
     */
    @Override
    public int queryState(int state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(state);
            if (!remote.transact(12, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryFlag(int flag) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(flag);
            if (!remote.transact(13, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryPair(int tid, int targetFps) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(tid);
            data.writeInt(targetFps);
            if (!remote.transact(24, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Unlike initCache, arg3 is only sent, because the reply holds just the int result.
     * writeString accepts null strings, but the 1 marks arg3 as present, so arg3 itself must not
     * be null.
     */
    @Override
    public int initCacheByName(String arg1, String arg2, MAGTInitCache arg3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeString(arg1);
            data.writeString(arg2);
            data.writeInt(1);
            arg3.writeToParcel(data, 0);
            if (!remote.transact(101, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * configData is written with writeString after targetCode, so a null string can be sent.
     */
    @Override
    public int queryByName(int targetCode, String configData) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(targetCode);
            data.writeString(configData);
            if (!remote.transact(26, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryCount(int targetCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(targetCode);
            if (!remote.transact(16, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryTriple(int cpWorkload, int gpWorkload, int gcCount) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mediatek.magt.IMagtService");
            data.writeInt(cpWorkload);
            data.writeInt(gpWorkload);
            data.writeInt(gcCount);
            if (!remote.transact(11, data, reply, 0)) {
                int ignored = MagtServiceStub.initMarker;
            }
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Stores the binder as given; it must not be null, since every method calls transact on it.
     */
    public MagtServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the constructor's binder, so callers can reach the binder beneath this interface.
     */
    @Override
    public IBinder asBinder() {
        return remote;
    }
}
