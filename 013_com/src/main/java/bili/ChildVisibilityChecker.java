package bili;

import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Marks the result found when the layer it is handed holds the given view.
 */
public final class ChildVisibilityChecker<E> implements EventConsumer {
    public final View view;
    public final Ref.BooleanRef found;

    public ChildVisibilityChecker(View view, Ref.BooleanRef found) {
        this.view = view;
        this.found = found;
    }

    @Override
    public void accept(Object layer) {
        if (((RenderViewInfo) layer).getView() == view) {
            found.element = true;
        }
    }
}
