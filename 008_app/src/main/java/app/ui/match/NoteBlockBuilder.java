/*
 * Sets an ImageView's attributes through a new AvatarLabelBinder that holds this builder, keeping
 * the TeamHeaderBuilder reachable as owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class NoteBlockBuilder extends Lambda<Unit> implements Function1<ImageView, Unit> {
  public final TeamHeaderBuilder owner;

  public NoteBlockBuilder(TeamHeaderBuilder teamHeaderBuilder) {
    super(1);
    this.owner = teamHeaderBuilder;
  }

  @Override
  public Unit invoke(ImageView qVar) {
    if (qVar != null) {
      // A fresh binder is built on each invoke, so nothing is shared between images.
      qVar.attr(new AvatarLabelBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
