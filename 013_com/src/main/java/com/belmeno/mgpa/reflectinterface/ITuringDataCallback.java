package com.belmeno.mgpa.reflectinterface;

/** Shaped like the shield SDK's data callback, which it is bound to by name. */
public interface ITuringDataCallback {
    /**
     * Renaming or reshaping these methods breaks the binding by name.
     */
    boolean onDataCallBack(boolean finished);

    void onUploadResult(Object results);
}
