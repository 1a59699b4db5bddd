/*
 * Serves the IMagtService binder interface by answering each transaction code with a fixed reply,
 * and by returning constants from the direct interface methods. onTransact passes every call to
 * dispatchTransaction. That method checks the interface token, reads the request arguments in the
 * order the caller wrote them, and writes a reply. The reply is the no-exception header, usually a
 * status int of 0, and for some codes default-built parcelables behind a 1 flag. Codes it does not
 * handle go to Binder.onTransact, and INTERFACE_TRANSACTION answers with the descriptor.
 */
package com.mediatek.magt;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class MagtServiceStub extends Binder implements IMagtService {
    public static final int NO_CODE = 0;
    /** Read by MagtServiceProxy when a transaction was not handled. */
    public static int initMarker;

    /**
     * Interface token that each handled code checks with enforceInterface and that
     * INTERFACE_TRANSACTION returns. A caller must write this same string first, or
     * enforceInterface throws SecurityException.
     */
    private static final String DESCRIPTOR = "com.mediatek.magt.IMagtService";

    public MagtServiceStub() {
        // attachInterface makes queryLocalInterface for this descriptor return this object, so
        // callers in the same process get the object itself rather than a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    // Reads each request and answers with fixed default results.
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Each case reads its arguments in the caller's order and discards them. The reply layout
        // per code is what a caller must read back, so changing a case changes the wire format.
        switch (code) {
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                data.readInt();
                SystemInit init = null;
                // A nonzero int flags that a SystemInit follows. Without it nothing more is read,
                // and the reply carries a lone 0 flag in place of the object.
                if (data.readInt() != 0) {
                    init = SystemInit.CREATOR.createFromParcel(data);
                }
                reply.writeNoException();
                // Status 0 comes first, then the SystemInit read from the request is written back
                // after a 1 flag.
                reply.writeInt(0);
                if (init != null) {
                    reply.writeInt(1);
                    init.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                // Only the no-exception header goes back for this code, with no status int after
                // it, as for code 9.
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                // The GameConfig array is built through GameConfig.CREATOR and dropped, and the
                // count int that follows is read the same way. Code 4 has the identical layout.
                data.createTypedArray(GameConfig.CREATOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                data.createTypedArray(GameConfig.CREATOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                // Same layout as codes 3 and 4 but with ThreadLoad elements, and code 6 uses a
                // plain int array.
                data.createTypedArray(ThreadLoad.CREATOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                data.createIntArray();
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                // A default SystemIndex goes back after status 0 and a 1 flag that marks it
                // non-null.
                SystemIndex systemIndex = new SystemIndex();
                reply.writeNoException();
                reply.writeInt(0);
                reply.writeInt(1);
                systemIndex.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                SystemIndex[] systemIndexes = null;
                // A negative count leaves the array null, which writeTypedArray sends as length
                // -1. A count of 3 sends three empty slots, each as a 0 flag.
                int count = data.readInt();
                if (count >= 0) {
                    systemIndexes = new SystemIndex[count];
                }
                // The int after the count is read and ignored.
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                reply.writeTypedArray(systemIndexes, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface(DESCRIPTOR);
                // Code 10 carries no arguments. The reply is status 0, then one default PerfReport
                // and five default SystemIndex objects, each behind a 1 flag and in this fixed
                // order.
                PerfReport report = new PerfReport();
                SystemIndex index0 = new SystemIndex();
                SystemIndex index1 = new SystemIndex();
                SystemIndex index2 = new SystemIndex();
                SystemIndex index3 = new SystemIndex();
                SystemIndex index4 = new SystemIndex();
                reply.writeNoException();
                reply.writeInt(0);
                reply.writeInt(1);
                report.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                reply.writeInt(1);
                index0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                reply.writeInt(1);
                index1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                reply.writeInt(1);
                index2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                reply.writeInt(1);
                index3.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                reply.writeInt(1);
                index4.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 11: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                data.readInt();
                // Three ints in, status 0 out; codes 12, 13, 16 and 10000 give the same reply
                // after reading one int.
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 12: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 13: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 14: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                data.readInt();
                // Returns with an empty reply, not even the no-exception header. Codes 15, 17, 18,
                // 27 and 28 do the same.
                return true;
            }
            case 15: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                return true;
            }
            case 16: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 17: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                data.readInt();
                return true;
            }
            case 18: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                // The trailing long takes eight bytes, so it must be read with readLong to keep
                // the layout aligned.
                data.readLong();
                return true;
            }
            case 22: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                reply.writeNoException();
                // Five ints in, status 0 out.
                reply.writeInt(0);
                return true;
            }
            case 23: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                // A default BoostRequest goes back after status 0 and a 1 flag.
                BoostRequest request = new BoostRequest();
                reply.writeNoException();
                reply.writeInt(0);
                reply.writeInt(1);
                request.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 24: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 25: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                SystemIndex64[] systemIndexes = null;
                int count = data.readInt();
                // Same handling as code 8 but with SystemIndex64 slots: a negative count gives a
                // null array, and other counts give that many empty slots.
                if (count >= 0) {
                    systemIndexes = new SystemIndex64[count];
                }
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                reply.writeTypedArray(systemIndexes, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case 26: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                // An int and a string are read, and status 0 is returned.
                data.readString();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 27: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                data.readInt();
                data.readLong();
                return true;
            }
            case 28: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readInt();
                data.readInt();
                return true;
            }
            case 101: {
                data.enforceInterface(DESCRIPTOR);
                data.readString();
                data.readString();
                // The optional SystemInit is consumed behind its flag, then the reply carries
                // status -6, the same value initCacheByName returns.
                if (data.readInt() != 0) {
                    SystemInit.CREATOR.createFromParcel(data);
                }
                reply.writeNoException();
                reply.writeInt(-6);
                return true;
            }
            case 102: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                reply.writeNoException();
                // A null binder is written, so the caller reads null, matching getBinder.
                reply.writeStrongBinder(null);
                return true;
            }
            case 10000: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            // INTERFACE_TRANSACTION skips enforceInterface and writes only the descriptor, with no
            // no-exception header.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Any code not listed above, such as 19 to 21, goes to Binder.onTransact. That
                // method handles the system codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * The object is its own binder, so asBinder returns itself.
     */
    @Override public final IBinder asBinder() { return this; }

    @Override public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every transaction, system codes included, passes through dispatchTransaction. Its
        // default branch is therefore the only route to Binder.onTransact.
        return dispatchTransaction(code, data, reply, flags);
    }

    /**
     * Direct calls on the local object skip the parcel path entirely; these int methods return 0
     * without touching their arguments.
     */
    @Override public final int setGameConfigs(GameConfig[] configs, int count) { return 0; }

    @Override public final int applyGameConfigs(GameConfig[] configs, int count) { return 0; }

    @Override public final int setThreadLoads(ThreadLoad[] loads, int count) { return 0; }

    @Override public final int submitIntArray(int size, int[] elements) { return 0; }

    @Override public final int getIndex(int processId, int threadId, SystemIndex systemIndex) { return 0; }

    @Override public final int getIndexArray(int processId, int threadId, SystemIndex[] systemIndexes, int count) { return 0; }

    @Override public final int getIndex64Array(int processId, int threadId, SystemIndex64[] systemIndexes, int count) { return 0; }

    @Override public final int getPerfReport(PerfReport report, SystemIndex index0, SystemIndex index1, SystemIndex index2, SystemIndex index3, SystemIndex index4) { return 0; }

    @Override public final int queryByName(int targetCode, String configData) { return 0; }

    @Override public final int queryCount(int targetCode) { return 0; }

    @Override public final int queryVersion(int versionCode) { return 0; }

    @Override public final int queryFlag(int flag) { return 0; }

    @Override public final int queryState(int state) { return 0; }

    @Override public final int queryPair(int tid, int targetFps) { return 0; }

    @Override public final int queryTriple(int cpWorkload, int gpWorkload, int gcCount) { return 0; }

    @Override public final int initCache(int pid, int deviceId, int targetFps, MAGTInitCache cache) { return 0; }

    @Override public final int initCacheByName(String tmpVal, String tmpValStr, MAGTInitCache magtInitCache) {
        // -6 matches the status that transaction code 101 writes into its reply.
        return -6;
    }

    /**
     * Returns null, as transaction code 102 writes a null binder.
     */
    @Override public final IBinder getBinder(int versionCode) { return null; }

    /**
     * The void event and release methods do nothing when called directly.
     */
    @Override public final void sendTimedEvent(int pid, int eventId, int param1, int param2, int param3, long time) { return; }

    @Override public final void sendEventWithDelay(int pid, int renderTid, int frameId, int value, long timestamp) { return; }

    @Override public final void sendEvent(int pid, int target, int value) { return; }

    @Override public final void notifyEvent(int loadingMode, int pid) { return; }

    @Override public final void notifyPair(int target, int value) { return; }

    @Override public final int applyBoost(int targetPid, int boostType, int hint, int level, int duration) { return 0; }

    /**
     * Leaves the passed BoostRequest unchanged and returns 0, while transaction code 23 replies
     * with a fresh default BoostRequest.
     */
    @Override public final int requestBoost(int pid, int target, BoostRequest request) { return 0; }

    @Override public final void releaseBoost(int deviceId, int pid) { return; }
}
