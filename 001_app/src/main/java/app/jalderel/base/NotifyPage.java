/*
 * Forwards each non-null "serverNotify" payload from JalderelEventBridge to the subclass's
 * onServerNotify, registering in onCreate and handing the stored reference back to the bridge on
 * destroy.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class NotifyPage extends BasePager
{
  /**
   * Set by onCreate from addNotify's return; null before then.
   */
  public String eventCallbackRef;

  @Override
  public void onPageWillDestroy(){
    super.onPageWillDestroy();
    JalderelEventBridge.instance.getQueryParam("serverNotify",eventCallbackRef);
  }

  public abstract void onServerNotify(JSONObject data);

  @Override
  public void onCreate(){
    super.onCreate();
    eventCallbackRef=JalderelEventBridge.instance.addNotify("serverNotify",false,new Function1<JSONObject, Unit>() {
      @Override
      public Unit invoke(JSONObject data) {
        // Null payloads are dropped, never reaching onServerNotify.
        if (data != null) {
          NotifyPage.this.onServerNotify(data);
        }
        return Unit.INSTANCE;
      }
    });
  }
}
