/*
 * Gives report dealers an FPS averaging helper and scene-change tracking over the shared
 * CloudConfig state. Both handler methods throw NullPointerException, so a subclass must override
 * any handler it is called through.
 */
package com.belmeno.mgpa.report;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.core.config.CloudConfig;

public class BaseDealer {
  private static final String LOG_TAG = TgpaConstants.TAG_PREFIX;

  public void onCommand(int type, String value) {
    throw null;
  }

  public void onFpsData(int cmd, float[] avgarr) {
    throw null;
  }

  protected float average(float[] fpsArray) {
    float sum = 0.0f;
    for (float number : fpsArray) {
      sum += number;
    }
    return sum / fpsArray.length;
  }

  /**
   * While lastScene is "-1", this only sets the start time. A repeated scene does nothing, and a
   * different one reports the change from the old scene to the new one and restarts the timer.
   */
  protected void checkScene(String newscene) {
    long now = System.currentTimeMillis();
    if (CloudConfig.lastScene.compareTo("-1") == 0) {
      CloudConfig.setSceneStartTime(now);
      return;
    }
    if (CloudConfig.lastScene.compareTo(newscene) == 0) {
      return;
    }
    ReportHelper.reportSceneChange(newscene, CloudConfig.lastScene);
    CloudConfig.setSceneStartTime(now);
  }
}
