package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builder that only attaches an AvatarLabelBinder. The binder receives this instance and through
 * it the owner.
 */
public final class NoteBlockBuilder extends Lambda implements Function1<s.b.a.a.m.q, Unit> {
  public final TeamHeaderBuilder owner;

  public NoteBlockBuilder(TeamHeaderBuilder teamHeaderBuilder) {
    super(1);
    this.owner = teamHeaderBuilder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.q qVar) {
    // Null receivers throw below instead of being skipped.
    if (qVar != null) {
      qVar.b(new AvatarLabelBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
