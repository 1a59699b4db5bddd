/*
 * Copies one task card's data into its CardViewAttr. The task is taken from the holder node's task
 * list at the index held by the CardItemSetup two owners up, and the node comes from the holder
 * four owners up. Each field below reads that node and list again rather than reusing earlier
 * values. Task fields give the time text, the state, the card name and the icon, while the header
 * text, subtitle and footer text come from the node's own attr.
 */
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
        // The index comes from this.owner.owner, the CardItemSetup, and the holder comes from two
        // owners above it.
        Node node = this.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr = node != null ? Node.getAttrOf(node) : null;
        ObservableList<DefaultPostStrategy> tasks = nodeAttr != null ? nodeAttr.getTasks() : null;
        DefaultPostStrategy task = tasks != null ? tasks.get(this.owner.owner.index) : null;
        Integer required = task != null ? task.time : null;
        int requiredSeconds = required;
        // The time text is empty for a required time of 0; otherwise it is whole minutes by
        // integer division, so 150 seconds gives "2" and 59 gives "0".
        attr.setTimeText(requiredSeconds == 0 ? "" : new StringBuilder().append("").append(requiredSeconds / 60).append("").toString());
        Node stateNode = this.owner.owner.owner.owner.holder.element;
        // The state starts at 2 and is recomputed only when the task is absent or its status
        // differs from 2.
        int state = 2;
        NodeAttr stateAttr = stateNode != null ? Node.getAttrOf(stateNode) : null;
        ObservableList<DefaultPostStrategy> stateTasks = stateAttr != null ? stateAttr.getTasks() : null;
        DefaultPostStrategy stateTask = stateTasks != null ? stateTasks.get(this.owner.owner.index) : null;
        // State 2 when the task's status is 2, else 1 once the elapsed time reaches the required time
        if (stateTask == null || stateTask.status != 2) {
            Node elapsedNode = this.owner.owner.owner.owner.holder.element;
            if (elapsedNode != null) {
                NodeAttr elapsedAttr = Node.getAttrOf(elapsedNode);
                if (elapsedAttr != null) {
                    elapsed = elapsedAttr.getElapsedSeconds();
                }
            }
            // Example: 90 elapsed seconds against 120 required gives 0, and 120 against 120 gives
            // 1.
            state = elapsed.intValue() >= requiredSeconds ? 1 : 0;
        }
        attr.setState(state);
        Node cardNameNode = this.owner.owner.owner.owner.holder.element;
        NodeAttr cardNameAttr = cardNameNode != null ? Node.getAttrOf(cardNameNode) : null;
        ObservableList<DefaultPostStrategy> cardNameTasks = cardNameAttr != null ? cardNameAttr.getTasks() : null;
        DefaultPostStrategy cardNameTask = cardNameTasks != null ? cardNameTasks.get(this.owner.owner.index) : null;
        String cardName = cardNameTask != null ? cardNameTask.getCardName() : null;
        // A missing task or name becomes an empty string, and the icon and texts below do the
        // same, so these setters always receive a non-null value.
        attr.setCardName(cardName != null ? cardName : "");
        Node cardIconNode = this.owner.owner.owner.owner.holder.element;
        NodeAttr cardIconAttr = cardIconNode != null ? Node.getAttrOf(cardIconNode) : null;
        ObservableList<DefaultPostStrategy> cardIconTasks = cardIconAttr != null ? cardIconAttr.getTasks() : null;
        DefaultPostStrategy cardIconTask = cardIconTasks != null ? cardIconTasks.get(this.owner.owner.index) : null;
        String cardIcon = cardIconTask != null ? cardIconTask.getCardIcon() : null;
        attr.setCardIcon(cardIcon != null ? cardIcon : "");
        // The header, subtitle and footer come from the node attr and not from the task, so they
        // do not depend on the card index.
        Node headerTextNode = this.owner.owner.owner.owner.holder.element;
        NodeAttr headerTextAttr = headerTextNode != null ? Node.getAttrOf(headerTextNode) : null;
        String headerText = headerTextAttr != null ? headerTextAttr.getHeaderText() : null;
        attr.setHeaderText(headerText != null ? headerText : "");
        Node subtitleNode = this.owner.owner.owner.owner.holder.element;
        NodeAttr subtitleAttr = subtitleNode != null ? Node.getAttrOf(subtitleNode) : null;
        String subtitle = subtitleAttr != null ? subtitleAttr.subtitle : null;
        attr.setSubtitle(subtitle != null ? subtitle : "");
        Node footerTextNode = this.owner.owner.owner.owner.holder.element;
        NodeAttr footerTextAttr = footerTextNode != null ? Node.getAttrOf(footerTextNode) : null;
        String footerText = footerTextAttr != null ? footerTextAttr.getFooterText() : null;
        attr.setFooterText(footerText != null ? footerText : "");
        return Unit.INSTANCE;
    }

    public CardInfoBinder(CardSetupAction owner) {
        super(1);
        this.owner = owner;
    }
}
