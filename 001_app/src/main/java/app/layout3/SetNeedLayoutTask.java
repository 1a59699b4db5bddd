package app.layout3;

import app.core.util.ViewBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetNeedLayoutTask extends Lambda implements Function0<Unit> {
  public final ModuleRegistry page;

  public SetNeedLayoutTask(ModuleRegistry page) {
    super(0);
    this.page = page;
  }

  @Override
  public Unit invoke() {
    ViewBridge bridge = this.page.viewBridge;
    // With no viewBridge, the layout request is dropped, not queued.
    if(bridge != null) {
      bridge.dispatchIntEvent("setNeedLayout", 0);
    }

    return Unit.INSTANCE;
  }
}
