/*
 * Zero-argument callback that asks the page's view bridge to dispatch a "setNeedLayout" event with
 * the value 0, does nothing when the page has no bridge, and always returns Unit.
 */
package app.layout3;

import com.tencent.kuikly.core.pager.PagerBase;

import app.core.util.ViewBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetNeedLayoutTask extends Lambda<Unit> implements Function0<Unit> {
  public final PagerBase page;

  public SetNeedLayoutTask(PagerBase page) {
    super(0);
    this.page = page;
  }

  @Override
  public Unit invoke() {
    ViewBridge bridge = this.page.viewBridge;
    if(bridge != null) {
      bridge.dispatchIntEvent("setNeedLayout", 0);
    }

    return Unit.INSTANCE;
  }
}
