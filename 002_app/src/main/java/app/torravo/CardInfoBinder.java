package app.torravo;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardInfoBinder extends Lambda implements Function1 {
    public final CardSetupAction owner;

    @Override
    public Object invoke(Object obj) {
        CardViewAttr attr = (CardViewAttr) obj;
        Integer elapsed = null;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        Node node = this.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr = node != null ? Node.getAttrOf(node) : null;
        ObservableList<DefaultPostStrategy> tasks = nodeAttr != null ? nodeAttr.getTasks() : null;
        DefaultPostStrategy task = tasks != null ? tasks.get(this.owner.owner.index) : null;
        Integer required = task != null ? task.time : null;
        int requiredSeconds = required;
        attr.setTimeText(requiredSeconds == 0 ? "" : new StringBuilder().append("").append(requiredSeconds / 60).append("").toString());
        Node node2 = this.owner.owner.owner.owner.holder.element;
        int state = 2;
        NodeAttr nodeAttr2 = node2 != null ? Node.getAttrOf(node2) : null;
        ObservableList<DefaultPostStrategy> tasks2 = nodeAttr2 != null ? nodeAttr2.getTasks() : null;
        DefaultPostStrategy task2 = tasks2 != null ? tasks2.get(this.owner.owner.index) : null;
        // State 2 when the task's status is 2, else 1 once the elapsed time reaches the required time
        if (task2 == null || task2.status != 2) {
            Node node3 = this.owner.owner.owner.owner.holder.element;
            if (node3 != null) {
                NodeAttr nodeAttr3 = Node.getAttrOf(node3);
                if (nodeAttr3 != null) {
                    elapsed = nodeAttr3.getElapsedSeconds();
                }
            }
            state = elapsed.intValue() >= requiredSeconds ? 1 : 0;
        }
        attr.setState(state);
        Node node4 = this.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr4 = node4 != null ? Node.getAttrOf(node4) : null;
        ObservableList<DefaultPostStrategy> tasks4 = nodeAttr4 != null ? nodeAttr4.getTasks() : null;
        DefaultPostStrategy task4 = tasks4 != null ? tasks4.get(this.owner.owner.index) : null;
        String cardName = task4 != null ? task4.getCardName() : null;
        attr.setCardName(cardName != null ? cardName : "");
        Node node5 = this.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr5 = node5 != null ? Node.getAttrOf(node5) : null;
        ObservableList<DefaultPostStrategy> tasks5 = nodeAttr5 != null ? nodeAttr5.getTasks() : null;
        DefaultPostStrategy task5 = tasks5 != null ? tasks5.get(this.owner.owner.index) : null;
        String cardIcon = task5 != null ? task5.getCardIcon() : null;
        attr.setCardIcon(cardIcon != null ? cardIcon : "");
        Node node6 = this.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr6 = node6 != null ? Node.getAttrOf(node6) : null;
        String headerText = nodeAttr6 != null ? nodeAttr6.getHeaderText() : null;
        attr.setHeaderText(headerText != null ? headerText : "");
        Node node7 = this.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr7 = node7 != null ? Node.getAttrOf(node7) : null;
        String str = nodeAttr7 != null ? nodeAttr7.subtitle : null;
        attr.setSubtitle(str != null ? str : "");
        Node node8 = this.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr8 = node8 != null ? Node.getAttrOf(node8) : null;
        String footerText = nodeAttr8 != null ? nodeAttr8.getFooterText() : null;
        attr.setFooterText(footerText != null ? footerText : "");
        return Unit.INSTANCE;
    }

    public CardInfoBinder(CardSetupAction o1) {
        super(1);
        this.owner = o1;
    }
}
