package app.ui.exit;

/**
 * Sets the attributes and the click event of the exit dialog button.
 */
public final class ClickHandlerBinder extends o.r.c.i implements o.r.b.b<n.b.a.a.m.h, o.n_2> {

	public final ExitDialogBindings owner;

	public ClickHandlerBinder(ExitDialogBindings exitDialogBindings) {
		super(1);
		this.owner = exitDialogBindings;
	}

	@Override // o.r.b.b
	public final o.n_2 a(n.b.a.a.m.h $this$Column) {
		n.b.a.a.m.h scope = $this$Column;
		if (scope != null) {
			scope.b(new ExitButtonImage2(this));
			scope.a(new ExitClickHandler(this));
			return o.n_2.a;
		}
		o.r.c.h.a("");
		throw null;
	}
}
