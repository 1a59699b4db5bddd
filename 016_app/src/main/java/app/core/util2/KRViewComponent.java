/*
 * Turns the view base into a custom component: on attach it runs the subclass's onCreateView hook,
 * binds the view through ViewBinder, and registers a listener on the hosting pager that calls
 * onLayout. The pager and listener are kept in two fields so the registration can be undone.
 * Detach and destroy both remove it. Attaching again first drops the earlier registration, so this
 * component leaves at most one listener on its pager.
 */
package app.core.util2;

import app.page.PageHost;
import app.page.PagerBase;
import app.view.BindableView;
import app.view.ViewBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 用于自定义KRView组件
 */
public abstract class KRViewComponent<A extends RenderViewBase, E extends RenderEventBase> extends ViewBase<A, E> {

    private PagerBase layoutPager;
    private Function0 layoutListener;

    @Override
    public void onAttach() {
        super.onAttach();
        onCreateView();
        // The cast means a subclass must implement BindableView, otherwise attach fails with
        // ClassCastException.
        new ViewBinder(((BindableView) this)).bind(this);
        PageHost platformView = getPlatformView();

        final class LayoutListener extends Lambda implements Function0 {

            LayoutListener() {
                super(0);
            }

            @Override
            public Object invoke() {
                KRViewComponent.this.onLayout();
                return Unit.INSTANCE;
            }
        }

        LayoutListener listener = new LayoutListener();

        // Removing before adding keeps a repeated onAttach from leaving a second, stale listener
        // on the old or the same pager.
        removeLayoutListener();
        // getPlatformView must return a PagerBase here, because listeners are only reachable
        // through that type.
        layoutPager = (PagerBase) platformView;
        layoutListener = listener;
        layoutPager.listeners.add(listener);
    }

    /**
     * Clears both fields after removing, so later calls, for example destroy after detach, do
     * nothing.
     */
    private void removeLayoutListener() {
        if (layoutPager != null) {
            layoutPager.listeners.remove(layoutListener);
            layoutPager = null;
            layoutListener = null;
        }
    }

    @Override
    public void prepareView() {

    }

    @Override
    public String getViewName() {
        return "KRView";
    }


    @Override

    public void onDetach() {
        super.onDetach();
        removeLayoutListener();
    }

    @Override

    public boolean isInteractive() {
        return checkInteractive();
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        removeLayoutListener();
    }

    /**
     * Empty hook run on attach before binding, so subclasses can build child views there.
     */
    public void onCreateView() {
    }

    /**
     * Empty hook run each time the pager fires its listeners after registration in onAttach.
     */
    public void onLayout() {
    }
}
