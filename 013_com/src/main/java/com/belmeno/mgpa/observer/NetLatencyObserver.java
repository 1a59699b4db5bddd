/*
 * Turns net latency float arrays into a single report line when reporting is enabled. The
 * constructor reads the net latency config and parses some of its fields as integers.
 */
package com.belmeno.mgpa.observer;

import com.belmeno.mgpa.config.ConfigManager;
import com.belmeno.mgpa.config.NetLatencyConfig;
import com.belmeno.mgpa.core.config.CloudConfig;
import com.belmeno.mgpa.game.define.ReportType;
import com.belmeno.mgpa.game.define.SceneType;
import com.belmeno.mgpa.report.Reporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class NetLatencyObserver implements DataObserver {
    /**
     * Throws NumberFormatException if bigLatencyCount or the chosen scene string is not an
     * integer.
     */
    public NetLatencyObserver() {
        new ArrayList<>();

        NetLatencyConfig netLatencyStat = ConfigManager.getInstance().configData.netLatencyConfig;
        String a4BigLatencyScene;
        // The config values are used only when both the config and its latencyLevels are present;
        // otherwise scene type values serve as defaults.
        if(netLatencyStat!=null && netLatencyStat.latencyLevels != null){

            int a1MinLatency = netLatencyStat.minLatency;
            int a2MaxLatency = netLatencyStat.maxLatency;
            int a3BigLatencyCount = Integer.parseInt(netLatencyStat.bigLatencyCount);
            a4BigLatencyScene = netLatencyStat.bigLatencyScene;

        }else{
            int a3BigLatencyCount = Integer.parseInt(SceneType.PLAYING.getValue());
            a4BigLatencyScene = SceneType.MAIN_UI.getValue();
        }
        Integer.parseInt(a4BigLatencyScene);
    }

    @Override
    public void onKeyValue(int key, String value) {

    }

    @Override
    public void onFloatArray(int key, float[] floatArray) {
        if(key == ReportType.NET_LATENCY.getKey()){

            // Nothing is built or sent while the Reporter is disabled.
            if(Reporter.isEnabled()){
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                // Each float is truncated toward zero and the values are joined with "|"; for
                // example, {12.7, 30.2, 5.9} becomes "12|30|5".
                for(float f: floatArray){
                    if(first){
                        sb.append((int)f);
                        first = false;
                    }else{
                        sb.append("|");
                        sb.append((int)f);
                    }
                }
                // With prefix "p" and the example above, the report reads "p_12|30|5"; an empty
                // array yields "p_".
                Reporter.report(String.format(Locale.ENGLISH,"%s_%s", CloudConfig.reportPrefix,sb.toString()));
             }

        }
    }

    @Override
    public void onMapData(HashMap<String, String> data) {

    }



}
