package com.belmeno.mgpa.vendorsdk.v2_0;

/** Client of the vendor's TGPA service, binder protocol v2. */
public class TGPAManager extends com.belmeno.mgpa.vendorsdk.v1_0.TGPAManager {
    public TGPAManager() {
        // Only the protocol number differs; every call is v1's.
        super(2);
    }
}
