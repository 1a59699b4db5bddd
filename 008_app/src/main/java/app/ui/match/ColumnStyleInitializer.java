/*
 * Styles a column container: the typed singleton sets vertical flex direction, a fixed 52 height
 * and a -3 top margin on a DivAttr, rejecting null with Kotlin's receiver check before touching
 * it.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * 父类：Lambda<br></br>
 * 功能：列布局容器的样式初始化<br></br>
 * 核心逻辑：<br></br>
 * 设置布局方向为纵向排列
 */
public final class ColumnStyleInitializer extends Lambda<Unit> implements Function1<DivAttr, Unit>
{
  /**
   * 单例
   */
  public static final ColumnStyleInitializer INSTANCE = new ColumnStyleInitializer();


  /**
   * 构造方法实现
   */
  public ColumnStyleInitializer()
  {
    super(1);
  }


  /**
   * 函数调用方法
   *
   * @param attr 容器属性
   *
   * @return Unit
   */
  @Override
  public Unit invoke(DivAttr attr)
  {
    if (attr == null) {
      Intrinsics.checkNotNullParameter(null, "receiver$0");
      throw null;
    }
    attr.flexDirection(FlexDirection.COLUMN);
    attr.height(52.0F);
    // The negative top margin pulls the column up by 3 units.
    attr.marginTop(-3.0F);
    return Unit.INSTANCE;
  }
}
