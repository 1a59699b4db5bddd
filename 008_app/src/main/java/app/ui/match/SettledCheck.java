/*
 * Reports whether the match panel's state is marked settled, reaching the panel through the
 * SheetBinder owner chain and boxing the Boolean for Function0.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：判断当前对局是否已结算<br></br>
 * 核心逻辑：<br></br>
 * 读取面板状态中的结算标记
 */
public final class SettledCheck extends Lambda implements Function0 {

  public final SheetBinder owner;

  public SettledCheck(SheetBinder owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return (MatchPanelView.getPanelState(owner.owner.owner.owner.matchPanel).isSettled());
  }
}
