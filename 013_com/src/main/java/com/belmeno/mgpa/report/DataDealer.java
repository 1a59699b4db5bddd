/*
 * Routes report commands and FPS samples. Commands may update scene state and are always forwarded
 * to CloudConfig.applyCommand. FPS samples collect in a DataBatch that is passed to
 * ReportHelper.reportBatch and replaced every 12 samples.
 */
package com.belmeno.mgpa.report;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.core.keys.ReportType;
import com.belmeno.mgpa.core.config.CloudConfig;
import com.belmeno.mgpa.toolkit.util.ArrayUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.Locale;

public class DataDealer extends BaseDealer {

  private static final String LOG_TAG = TgpaConstants.TAG_PREFIX;
  private DataBatch batch = null;

  @Override
  public void onCommand(int type, String value) {
    ReportType reportType = ReportType.fromId(type);
    switch (reportType) {
      case SCENE:
        // checkScene runs before setScene so that it sees the scene state from before this
        // command.
        checkScene(value);
        CloudConfig.setScene(value);
        break;
      case GPU_LEVEL:
      case CPU_LEVEL:
        // GPU and CPU level commands first apply the session start time under the COMMOND_ID type;
        // the level itself is applied below.
        CloudConfig.applyCommand(ReportType.COMMOND_ID.getId(), String.valueOf(SessionTimer.getStartTime()));
        break;
      default:
        break;
    }

    CloudConfig.applyCommand(type, value);
  }

  @Override
  public void onFpsData(int type, float[] avgarr) {
    if (type != ReportType.FPS.getId()) {
      return;
    }

    try {
      if (batch == null) {
        batch = new DataBatch(0);
      }
      if (batch.getCount() < 12) {
        float avg = average(avgarr);
        batch.add(ArrayUtil.floatArrayToString(avgarr, "_"), String.format(Locale.ENGLISH, "%.2f", Float.valueOf(avg)));
      }
      // This check runs after the add, so the sample that takes count from 11 to 12 sends the
      // batch in the same call, and a fresh batch starts at 0.
      if (batch.getCount() >= 12) {

        ReportHelper.reportBatch(batch.values);
        batch = new DataBatch(0);
      }

    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.d(LOG_TAG, "DataDealer:dealData: exception2.");
    }
  }
}
