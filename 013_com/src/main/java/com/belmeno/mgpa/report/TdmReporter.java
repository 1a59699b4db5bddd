/*
 * A lazily created singleton that forwards events and key/value pairs to TdmClient, logging each
 * event's map first.
 */
package com.belmeno.mgpa.report;

import com.belmeno.mgpa.core.tdm.TdmClient;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;

public class TdmReporter {

  private static volatile TdmReporter instance;

  private TdmReporter() {
  }

  public static TdmReporter getInstance() {
    if (instance == null) {
      synchronized (TdmReporter.class) {
        if (instance == null) {
          instance = new TdmReporter();
        }
      }
    }
    return instance;
  }

  /**
   * Every event is sent with the fixed argument 2007 and the event's name, so event must be
   * non-null.
   */
  public void reportEvent(TdmEvent event, HashMap<String, String> eventValues) {
    LogUtil.printMapData("[MGPA_Report]|[TDM]: " + event.getName(), eventValues);
    TdmClient.getInstance().reportEvent(2007, event.getName(), eventValues);
  }

  public void report(String key, String value) {
    TdmClient.getInstance().report(key, value);
  }

}
