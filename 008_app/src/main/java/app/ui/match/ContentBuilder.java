/*
 * Builds an image node's content: called with the node as receiver, it casts to ImageView, rejects
 * null, and registers a TimerLabelBuilder holding this builder, so the label code can reach the
 * ViewRegistrar owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

/**
 * 父类：Lambda<br></br>
 * 功能：页面内容构建器<br></br>
 * 核心逻辑：<br></br>
 * 向容器中添加计时器标签内容
 */
public final class ContentBuilder extends Lambda implements Function1 {
  /**
   * 外层构建器
   */
  public final ViewRegistrar owner;

  /**
   * 函数调用方法
   *
   * @param obj 容器视图
   *
   * @return Unit
   */
  @Override
  public Object invoke(Object obj) {
    // A receiver that is not an ImageView fails at this cast; null passes the cast and is caught
    // below.
    ViewNode receiver = (ImageView) obj;
    if (receiver == null) {
      Intrinsics.checkNotNullParameter(null, "receiver$0");
      throw null;
    }
    receiver.attr(new TimerLabelBuilder(this));
    return Unit.INSTANCE;
  }

  /**
   * 构造方法
   *
   * @param owner 模块注册器
   */
  public ContentBuilder(ViewRegistrar owner) {
    super(1);
    this.owner = owner;
  }
}
