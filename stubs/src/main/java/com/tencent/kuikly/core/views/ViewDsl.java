// Stand-in for the page framework's view-building functions (com.tencent.kuikly core), written from
// the pages' calls: each adds a view of its kind to a container with its init block; vif, velse and
// vfor add the directive views.
package com.tencent.kuikly.core.views;

import com.tencent.kuikly.core.base.ContainerNode;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.base.ViewRef;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewDsl {
    private ViewDsl() {
    }

    public static void view(ViewContainer<?, ?> container, Function1<? super DivView, Unit> init) {
        container.addChild(new DivView(), init);
    }

    public static void text(ViewContainer<?, ?> container, Function1<? super TextView, Unit> init) {
        container.addChild(new TextView(), init);
    }

    public static void image(ViewContainer<?, ?> container, Function1<? super ImageView, Unit> init) {
        container.addChild(new ImageView(), init);
    }

    public static void vif(ViewContainer<?, ?> container, Function0<?> condition, Function1<? super ConditionView, Unit> body) {
        ConditionView view = new ConditionView();
        container.addChild(view);
        view.bind(condition, body);
    }

    /** Shows its body while the vif just before it in the container does not. */
    public static void velse(ViewContainer<?, ?> container, Function1<? super ConditionView, Unit> body) {
        ConditionView vif = (ConditionView) container.children.get(container.children.size() - 1);
        ConditionView view = new ConditionView();
        container.addChild(view);
        vif.showElse(view, body);
    }

    public static <T> void vfor(ViewContainer<?, ?> container, Function0<? extends List<? extends T>> items,
                                Function2<? super LoopView<T>, ? super T, Unit> itemBuilder) {
        LoopView<T> view = new LoopView<>();
        container.addChild(view);
        view.bind(items, itemBuilder);
    }

    /** Builds the body again each time the bound value changes. */
    public static void vbind(ViewContainer<?, ?> container, Function0<?> value, Function1<? super BindView, Unit> body) {
        BindView view = new BindView();
        container.addChild(view);
        view.bind(value, body);
    }

    /** Hands a weak handle on the view to the block. */
    public static <T extends ContainerNode<?, ?>> void ref(T view, Function1<? super ViewRef<T>, Unit> block) {
        block.invoke(new ViewRef<>(view.pagerId, view.viewId));
    }
}
