package com.belmeno.tgpatask.transceivertool.util;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import com.belmeno.tgpatask.TransceiverManager;

import java.util.HashMap;
import java.util.List;

/** The serving cell: "cid" and signal "dbm", empty when unknown. */
public class BaseStationManager {
    private static final BaseStationManager INSTANCE = new BaseStationManager();

    public static BaseStationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both keys are always present. They stay "" without permission, without telephony, or when
     * the first registered cell is not LTE or GSM.
     */
    public HashMap<String, String> getBaseStation() {
        HashMap<String, String> station = new HashMap<>();
        station.put("cid", "");
        station.put("dbm", "");
        // Throwable is caught so that a refused permission or a null service leaves the defaults
        // rather than failing the caller.
        try {
            TelephonyManager tm = (TelephonyManager) TransceiverManager.getInstance().getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            List<CellInfo> cells = tm.getAllCellInfo();
            if (cells != null) {
                for (CellInfo cell : cells) {
                    // Only the first registered cell is read. The break below stops the loop after
                    // it, whatever its type.
                    if (!cell.isRegistered()) continue;
                    if (cell instanceof CellInfoLte) {
                        station.put("cid", String.valueOf(((CellInfoLte) cell).getCellIdentity().getCi()));
                        station.put("dbm", String.valueOf(((CellInfoLte) cell).getCellSignalStrength().getDbm()));
                    } else if (cell instanceof CellInfoGsm) {
                        station.put("cid", String.valueOf(((CellInfoGsm) cell).getCellIdentity().getCid()));
                        station.put("dbm", String.valueOf(((CellInfoGsm) cell).getCellSignalStrength().getDbm()));
                    }
                    break;
                }
            }
        } catch (Throwable ignore) {
            // no permission or no telephony
        }
        return station;
    }
}
