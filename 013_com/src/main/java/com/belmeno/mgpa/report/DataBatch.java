/*
 * Builds one batch of samples as pipe-joined strings per key. Each add stages the sample and its
 * context fields in the shared CloudConfig.extras, then moves every extras entry into values and
 * removes it from extras.
 */
package com.belmeno.mgpa.report;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.core.keys.ReportKey;
import com.belmeno.mgpa.core.keys.ReportType;
import com.belmeno.mgpa.core.config.CloudConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class DataBatch {
  private static final String LOG_TAG = TgpaConstants.TAG_PREFIX;
  public int count = 0;
  public HashMap<String, String> values = new HashMap<>();

  public DataBatch(int capacity) {
  }

  public int getCount() {
    return count;
  }

  public void add(String avg, String oldavg) {
    // count is raised first so that the padding below uses the new sample's position; on the first
    // add count is 1 and no padding is added.
    ++count;

    CloudConfig.extras.put(ReportKey.TIME_RELATIVE.getKey(), ReportHelper.getRelativeTime());
    CloudConfig.extras.put(ReportType.FPS.getKey(), avg);
    CloudConfig.extras.put(ReportKey.FPS_AVG.getKey(), oldavg);
    CloudConfig.extras.put(ReportKey.MATCH_MARK.getKey(), String.valueOf(CloudConfig.getMatchMark()));
    CloudConfig.extras.put(ReportKey.SDK_SCENEID_SUPPORT.getKey(), String.valueOf(CloudConfig.isSceneSupported(CloudConfig.getSceneId())));

    String matchStateValue = CloudConfig.getMatchState();
    String ubxLevelValue = CloudConfig.getTempLevel();
    String dynamicParmValue = CloudConfig.getDynamicSetting();
    // These optional fields are staged only when non-null, so a key can first appear on a later
    // add.
    if (matchStateValue != null) {
      CloudConfig.extras.put(ReportKey.MATCH_STATE.getKey(), matchStateValue);
    }
    if (ubxLevelValue != null) {
      CloudConfig.extras.put(ReportKey.TEMP_LEVEL.getKey(), ubxLevelValue);
    }
    if (dynamicParmValue != null) {
      CloudConfig.extras.put(ReportKey.DYNAMIC_SETTING.getKey(), dynamicParmValue);
    }
    Iterator<HashMap.Entry<String, String>> set = CloudConfig.extras.entrySet().iterator();
    while (set.hasNext()) {
      Map.Entry<String, String> next = set.next();
      String key = next.getKey();
      String value = next.getValue();

      StringBuilder str = new StringBuilder();
      String str_value = values.get(key);
      if (str_value == null) {
        // Padding keeps columns aligned. A key first seen on the third add gets count-1 = 2
        // leading pipes, giving "||x", while a key already holding "a|b" becomes "a|b|c".
        for (int i = 0; i < count - 1; ++i) {
          str.append("|");
        }
      } else {
        str.append(str_value).append("|");
      }
      str.append(value);
      values.put(key, str.toString());
      CloudConfig.removeExtra(key);
    }
  }
}
