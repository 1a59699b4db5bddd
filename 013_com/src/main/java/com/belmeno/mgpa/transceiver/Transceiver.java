package com.belmeno.mgpa.transceiver;

import com.belmeno.mgpa.game.define.ReportType;
import com.belmeno.mgpa.helper.ScreenRecordHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the game's local task commands: screen recording commands go to ScreenRecordHelper, the
 * rest to the transceiver tool through TransceiverBridge.
 */
public class Transceiver {
    private static final Transceiver INSTANCE = new Transceiver();

    public static Transceiver getInstance() {
        return INSTANCE;
    }

    public void onKeyValue(int key, String value) {
        // Every other key is ignored.
        if (key != ReportType.LOCAL_TASK_API.getKey()) {
            return;
        }
        if (ScreenRecordHelper.isScreenRecordCmd(value)) {
            ScreenRecordHelper.handleRecordJson(value);
        } else {
            TransceiverBridge.getInstance().localTaskApi(value);
        }
    }

    /**
     * Keys must be decimal numbers. A non-numeric key throws NumberFormatException, and the
     * entries after it are not handled.
     */
    public void onMapData(HashMap<String, String> data) {
        for (Map.Entry<String, String> entry : data.entrySet()) {
            onKeyValue(Integer.parseInt(entry.getKey()), entry.getValue());
        }
    }
}
