/*
 * When a() runs, it calls notifyChanged on the held ChangeDispatcher and returns m.a.
 */
package app.view;

import d.m;
import d.p.c.i;

public final class ViewAction extends i implements d.p.b.a {
	public final ChangeDispatcher view;
	
	public ViewAction(final ChangeDispatcher view) {
		super(0);
		this.view = view;
	}
	
	@Override
	public Object a() {
		view.notifyChanged();
		return m.a;
	}
}
