package app.torravo;

import app.bridge2.HttpManager;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.event.EventSink;
import app.esports.api.ErrorMessages;
import app.jalderel.base.JalderelEventBridge;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ComposeView;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

/**
 * The day's cards, one CardView a task, each measured against the seconds watched. A tap on a
 * ready card collects it from the server and marks it collected here and on the entry.
 */
public final class Node extends ComposeView<NodeAttr, ComposeEvent> {
    @Override
    protected NodeAttr createAttr() {
        return new NodeAttr();
    }

    @Override
    protected ComposeEvent createEvent() {
        return new ComposeEvent();
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        // The holder lets NodeBody and the loops under it reach this Node.
        Ref.ObjectRef<Node> holder = new Ref.ObjectRef<>();
        holder.element = this;
        return new NodeBody(holder);
    }

    public static NodeAttr getAttrOf(Node node) {
        return node.getAttr();
    }

    /** Reports the tap on the card at position (from 1) in the given state. */
    public final void onCardClick(String matchId, int position, int state) {
        // Type 2 is a card tap. The value joins position and state with "_": card 3 when ready
        // gives "3_1".
        EventSink.INSTANCE.sendEvent(matchId, 2, position + "_" + state, null);
    }

    /**
     * Asks the server for the card of the task in the match (pageId); a refusal shows the code's
     * error text.
     */
    public static void requestCollect(Node node, String taskId, String businessId, String businessType, String headerText,
                                      String channelId, String pageId, String pagePath, String subtitle) {
        // Written here: no shipped file names the server method "collectCodmCard" or its keys; "task_id"
        // and "match_id" are the names the day's status gives the task and the match.
        JSONObject body = new JSONObject();
        body.put("task_id", taskId);
        body.put("match_id", pageId);
        Function3<JSONObject, Boolean, String, Unit> callback = (data, success, errorMsg) -> {
            // A missing result reads as -1, so an answer without one counts as a refusal.
            int result = data.optInt("result", -1);
            if (!success || result != 0) {
                NativeBridge2.INSTANCE.log("TorraVo", LogLevel.ERROR, "collectCodmCard failed:" + errorMsg + " " + result);
                // The refusal's code picks the error text that is shown.
                ErrorMessages.INSTANCE.showError(result);
            }
            return Unit.INSTANCE;
        };
        // The answer only logs or shows an error; marking the card collected is markCollected's
        // step.
        HttpManager.instance.postJson("collectCodmCard", body, callback);
    }

    /** The task's card is collected: the list shows it so, and the entry is told. */
    public static void markCollected(Node node, String taskId) {
        ObservableList<DefaultPostStrategy> tasks = node.getAttr().getTasks();
        // Every task with this id is marked; the loop does not stop at the first match.
        for (int i = 0; i < tasks.size(); i++) {
            DefaultPostStrategy task = tasks.get(i);
            if (task.taskId.equals(taskId)) {
                // status is a plain field, so changing it tells no one. Setting the element again
                // is what makes the observable list report the change.
                task.status = 2;
                tasks.set(i, task);
            }
        }
        JSONObject data = new JSONObject();
        data.put("taskId", taskId);
        // Sent after the list is updated. The event carries only the task id.
        JalderelEventBridge.instance.getModule().sendEvent("collect_card_status", data, false);
    }
}
