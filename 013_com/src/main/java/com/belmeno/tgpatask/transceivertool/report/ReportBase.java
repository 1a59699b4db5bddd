package com.belmeno.tgpatask.transceivertool.report;

import android.os.Build;

import com.belmeno.mgpa.core.tdm.TdmClient;
import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;

import java.util.HashMap;

/** Sends task results to the data channel (TDM) under the tool's source id. */
public class ReportBase {
    private static final ReportBase INSTANCE = new ReportBase();

    public static ReportBase getInstance() {
        return INSTANCE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    /**
     * Caller entries are copied first, so the fixed fields below overwrite any of the same name. A
     * null data map sends only those fields.
     */
    public void report2Tdm(String eventName, HashMap<String, String> data) {
        HashMap<String, String> event = new HashMap<>();
        if (data != null) {
            event.putAll(data);
        }
        event.put("sdkVersion", ConfigConsts.VERSION);
        // String.valueOf turns a null value into the text "null" instead of throwing.
        event.put("openid", String.valueOf(TransceiverManager.getInstance().openid));
        event.put("xid", String.valueOf(TransceiverManager.getInstance().xid));
        TdmClient.getInstance().reportEvent(ConfigConsts.TDM_SRCID, eventName, event);
    }
}
