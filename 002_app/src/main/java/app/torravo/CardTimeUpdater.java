/*
 * Click handler for one task card. From the task at the card's index it works out a state: 2 when
 * the task status is 2, 1 when the elapsed seconds reach the required time, and 0 otherwise. It
 * then reports the click with the page id, a 1-based position and the state. State 1 requests a
 * collect using the task and page fields and then marks the task collected. State 0 shows a toast
 * with the required minutes. State 2 does nothing further. Every value is read again from the
 * holder node five owners up.
 */
package app.torravo;

import app.jalderel.bridge3.PageNavigator;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardTimeUpdater extends Lambda implements Function0 {
    public final CardBindingAction owner;

    @Override
    public Object invoke() {
        // The holder sits five owners up, going from CardBindingAction through CardSetupAction and
        // CardItemSetup, and the index is on CardItemSetup three owners up.
        Node node = this.owner.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr = node != null ? Node.getAttrOf(node) : null;
        ObservableList<DefaultPostStrategy> tasks = nodeAttr != null ? nodeAttr.getTasks() : null;
        DefaultPostStrategy task = tasks != null ? tasks.get(this.owner.owner.owner.index) : null;
        // State 2 when the task's status is 2, else 1 once the elapsed time reaches the required time
        int state;
        if (task != null && task.status == 2) {
            state = 2;
        } else {
            Node elapsedNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr elapsedAttr = elapsedNode != null ? Node.getAttrOf(elapsedNode) : null;
            Integer elapsed = elapsedAttr != null ? elapsedAttr.getElapsedSeconds() : null;
            int elapsedSeconds = elapsed;
            Node requiredNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr requiredAttr = requiredNode != null ? Node.getAttrOf(requiredNode) : null;
            ObservableList<DefaultPostStrategy> requiredTasks = requiredAttr != null ? requiredAttr.getTasks() : null;
            DefaultPostStrategy requiredTask = requiredTasks != null ? requiredTasks.get(this.owner.owner.owner.index) : null;
            Integer required = requiredTask != null ? requiredTask.time : null;
            // Example: 120 elapsed seconds against 120 required gives state 1, and 119 gives state
            // 0.
            if (elapsedSeconds >= required.intValue()) {
                state = 1;
            } else {
                state = 0;
            }
        }
        Node clickNode = this.owner.owner.owner.owner.owner.holder.element;
        NodeAttr clickAttr = clickNode != null ? Node.getAttrOf(clickNode) : null;
        String clickPageId = clickAttr != null ? clickAttr.pageId : null;
        // The position is 1-based, so index 0 is reported as 1, and a missing page id is sent as
        // an empty string.
        clickNode.onCardClick(clickPageId != null ? clickPageId : "", this.owner.owner.owner.index + 1, state);
        if (state == 1) {
            Node collectNode = this.owner.owner.owner.owner.owner.holder.element;
            // These reads call getAttr() on the node instead of Node.getAttrOf, but they reach the
            // same holder element.
            NodeAttr collectAttr = collectNode != null ? collectNode.getAttr() : null;
            ObservableList<DefaultPostStrategy> collectTasks = collectAttr != null ? collectAttr.getTasks() : null;
            DefaultPostStrategy collectTask = collectTasks != null ? collectTasks.get(this.owner.owner.owner.index) : null;
            String taskId = collectTask != null ? collectTask.taskId : null;
            Node businessIdNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr businessIdAttr = businessIdNode != null ? businessIdNode.getAttr() : null;
            String businessId = businessIdAttr != null ? businessIdAttr.getBusinessId() : null;
            Node businessTypeNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr businessTypeAttr = businessTypeNode != null ? businessTypeNode.getAttr() : null;
            String businessType = businessTypeAttr != null ? businessTypeAttr.getBusinessType() : null;
            Node headerTextNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr headerTextAttr = headerTextNode != null ? headerTextNode.getAttr() : null;
            String headerText = headerTextAttr != null ? headerTextAttr.getHeaderText() : null;
            Node channelIdNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr channelIdAttr = channelIdNode != null ? channelIdNode.getAttr() : null;
            String channelId = channelIdAttr != null ? channelIdAttr.channelId : null;
            Node pageIdNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr pageIdAttr = pageIdNode != null ? pageIdNode.getAttr() : null;
            String pageId = pageIdAttr != null ? pageIdAttr.pageId : null;
            Node pagePathNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr pagePathAttr = pagePathNode != null ? pagePathNode.getAttr() : null;
            String pagePath = pagePathAttr != null ? pagePathAttr.getPagePath() : null;
            Node subtitleNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr subtitleAttr = subtitleNode != null ? subtitleNode.getAttr() : null;
            String subtitle = subtitleAttr != null ? subtitleAttr.subtitle : null;
            // The values given to requestCollect may be null; only the ids given to onCardClick
            // and markCollected are replaced by empty strings.
            Node.requestCollect(collectNode, taskId, businessId, businessType, headerText, channelId, pageId, pagePath, subtitle);
            // The task id is read again after the collect request and passed to markCollected, so
            // marking always follows the request.
            Node collectedNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr collectedAttr = collectedNode != null ? collectedNode.getAttr() : null;
            ObservableList<DefaultPostStrategy> collectedTasks = collectedAttr != null ? collectedAttr.getTasks() : null;
            DefaultPostStrategy collectedTask = collectedTasks != null ? collectedTasks.get(this.owner.owner.owner.index) : null;
            String collectedId = collectedTask != null ? collectedTask.taskId : null;
            Node.markCollected(collectedNode, collectedId != null ? collectedId : "");
        } else if (state == 0) {
            PageNavigator pageBridge = PageNavigator.instance;
            StringBuilder sb = new StringBuilder().append("");
            Node toastNode = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr toastAttr = toastNode != null ? toastNode.getAttr() : null;
            ObservableList<DefaultPostStrategy> toastTasks = toastAttr != null ? toastAttr.getTasks() : null;
            DefaultPostStrategy toastTask = toastTasks != null ? toastTasks.get(this.owner.owner.owner.index) : null;
            Integer required = toastTask != null ? toastTask.time : null;
            // The toast text is the required time in whole minutes, so 300 seconds gives "5", and
            // 2000 is the duration argument passed to showToast.
            pageBridge.showToast(sb.append(required.intValue() / 60).append("").toString(), 2000);
        }
        return Unit.INSTANCE;
    }

    public CardTimeUpdater(CardBindingAction owner) {
        super(0);
        this.owner = owner;
    }
}
