package app.jalderel.base;

import app.json.model.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds a "serverNotify" subscription on top of BasePager's; subclasses receive non-null payloads
 * only.
 */
public abstract class NotifyPage extends BasePager
{
  public String eventCallbackRef;

  @Override
  public void onPageWillDestroy2(){
    // The base cleanup runs first; the server notify is removed afterwards with the stored id.
    super.onPageWillDestroy2();
    JalderelEventBridge.INSTANCE.removeNotify("serverNotify",eventCallbackRef);
  }

  public abstract void onServerNotify(JsonObject data);

  @Override
  public void onPageCreated(){
    super.onPageCreated();
    eventCallbackRef=JalderelEventBridge.INSTANCE.addNotify("serverNotify",false,new Function1<JsonObject, Unit>() {
      @Override
      public Unit invoke(JsonObject data) {
        if (data != null) {
          NotifyPage.this.onServerNotify(data);
        }
        return Unit.INSTANCE;
      }
    });
  }
}
