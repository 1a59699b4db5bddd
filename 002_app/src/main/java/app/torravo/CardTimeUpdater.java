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
        Node node = this.owner.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr = node != null ? Node.getAttrOf(node) : null;
        ObservableList<DefaultPostStrategy> tasks = nodeAttr != null ? nodeAttr.getTasks() : null;
        DefaultPostStrategy task = tasks != null ? tasks.get(this.owner.owner.owner.index) : null;
        // State 2 when the task's status is 2, else 1 once the elapsed time reaches the required time
        int state;
        if (task != null && task.status == 2) {
            state = 2;
        } else {
            Node node2 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr nodeAttr2 = node2 != null ? Node.getAttrOf(node2) : null;
            Integer elapsed = nodeAttr2 != null ? nodeAttr2.getElapsedSeconds() : null;
            int elapsedSeconds = elapsed;
            Node node3 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr nodeAttr3 = node3 != null ? Node.getAttrOf(node3) : null;
            ObservableList<DefaultPostStrategy> tasks3 = nodeAttr3 != null ? nodeAttr3.getTasks() : null;
            DefaultPostStrategy task3 = tasks3 != null ? tasks3.get(this.owner.owner.owner.index) : null;
            Integer required = task3 != null ? task3.time : null;
            if (elapsedSeconds >= required.intValue()) {
                state = 1;
            } else {
                state = 0;
            }
        }
        Node node4 = this.owner.owner.owner.owner.owner.holder.element;
        NodeAttr nodeAttr4 = node4 != null ? Node.getAttrOf(node4) : null;
        String str = nodeAttr4 != null ? nodeAttr4.pageId : null;
        node4.onCardClick(str != null ? str : "", this.owner.owner.owner.index + 1, state);
        if (state == 1) {
            Node node5 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr5 = node5 != null ? node5.getAttr() : null;
            ObservableList<DefaultPostStrategy> tasks5 = attr5 != null ? attr5.getTasks() : null;
            DefaultPostStrategy task5 = tasks5 != null ? tasks5.get(this.owner.owner.owner.index) : null;
            String taskId = task5 != null ? task5.taskId : null;
            Node node6 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr6 = node6 != null ? node6.getAttr() : null;
            String businessId = attr6 != null ? attr6.getBusinessId() : null;
            Node node7 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr7 = node7 != null ? node7.getAttr() : null;
            String businessType = attr7 != null ? attr7.getBusinessType() : null;
            Node node8 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr8 = node8 != null ? node8.getAttr() : null;
            String headerText = attr8 != null ? attr8.getHeaderText() : null;
            Node node9 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr9 = node9 != null ? node9.getAttr() : null;
            String channelId = attr9 != null ? attr9.channelId : null;
            Node node10 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr10 = node10 != null ? node10.getAttr() : null;
            String pageId = attr10 != null ? attr10.pageId : null;
            Node node11 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr11 = node11 != null ? node11.getAttr() : null;
            String pagePath = attr11 != null ? attr11.getPagePath() : null;
            Node node12 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr12 = node12 != null ? node12.getAttr() : null;
            String subtitle = attr12 != null ? attr12.subtitle : null;
            Node.requestCollect(node5, taskId, businessId, businessType, headerText, channelId, pageId, pagePath, subtitle);
            Node node13 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr13 = node13 != null ? node13.getAttr() : null;
            ObservableList<DefaultPostStrategy> tasks13 = attr13 != null ? attr13.getTasks() : null;
            DefaultPostStrategy task13 = tasks13 != null ? tasks13.get(this.owner.owner.owner.index) : null;
            String collectedId = task13 != null ? task13.taskId : null;
            Node.markCollected(node13, collectedId != null ? collectedId : "");
        } else if (state == 0) {
            PageNavigator pageBridge = PageNavigator.instance;
            StringBuilder sb = new StringBuilder().append("");
            Node node5 = this.owner.owner.owner.owner.owner.holder.element;
            NodeAttr attr5 = node5 != null ? node5.getAttr() : null;
            ObservableList<DefaultPostStrategy> tasks5 = attr5 != null ? attr5.getTasks() : null;
            DefaultPostStrategy task5 = tasks5 != null ? tasks5.get(this.owner.owner.owner.index) : null;
            Integer required = task5 != null ? task5.time : null;
            pageBridge.showToast(sb.append(required.intValue() / 60).append("").toString(), 2000);
        }
        return Unit.INSTANCE;
    }

    public CardTimeUpdater(CardBindingAction g) {
        super(0);
        this.owner = g;
    }
}
