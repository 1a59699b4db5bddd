package com.belmeno.mgpa.vendorsdk.v1_0;

import android.content.Context;
import android.os.RemoteException;

import com.belmeno.mgpa.vendor.ipc.SystemCallBack;
import com.belmeno.mgpa.vendor.ipc.VendorClient;
import com.tencent.tgpa.v1_0.ICallBack;

/** Client of the vendor's TGPA service, binder protocol v1, over the shared VendorClient. */
public class TGPAManager {
    private final VendorClient client;

    /**
     * Protocol 1 by default.
     */
    public TGPAManager() {
        this(1);
    }

    /** v2_0.TGPAManager speaks protocol 2. */
    protected TGPAManager(int aidlType) {
        client = new VendorClient(aidlType);
    }

    public void bind(Context context, ServerBindCallback callback) {
        // A null callback throws NullPointerException here, before any bind starts.
        client.bindVendorService(context, callback::bindCallBack);
    }

    public int getSupportState() {
        return client.querySupportState();
    }

    public String getSupportStrategy() {
        return client.getSupportStrategy();
    }

    public String getSystemData(int key, String data) {
        return client.getSystemData(key, data);
    }

    public void updateGameInfo(String json) {
        client.updateGameInfo(json);
    }

    public void registerGameCallback(final ICallBack callBack) {
        // The vendor calls this stub. A RemoteException from the game's ICallBack is dropped so
        // that it never propagates out of the stub.
        client.registerCallBack(new SystemCallBack.SystemCallBackStub() {
            @Override
            public void systemCallBack(String type, String content) {
                try {
                    callBack.systemCallBack(type, content);
                } catch (RemoteException ignore) {
                }
            }
        });
    }
}
