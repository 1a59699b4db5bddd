package app.torravo.entry;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Answer of getCodmCardDailyStatus: on success the page takes the background image from
 * config_msg and its cards from task_list (task_id, time in seconds, status), rebuilds the card
 * statuses and starts the watch timer; a failure is logged and changes nothing.
 */
public final class CardStatusCallback extends Lambda<Unit> implements Function3<JSONObject, Boolean, String, Unit> {
    public final TorraVoEntry owner;
    public final Ref.ObjectRef<TorraVoEntry> pageRef;

    public CardStatusCallback(TorraVoEntry owner, Ref.ObjectRef<TorraVoEntry> pageRef) {
        super(3);
        this.owner = owner;
        this.pageRef = pageRef;
    }

    @Override
    public Unit invoke(JSONObject data, Boolean success, String errorMsg) {
        TorraVoEntry page = pageRef.element;
        // A missing result reads as -1, so it counts as a failure; the page keeps its old
        // background and cards.
        if (!success || data.optInt("result", -1) != 0) {
            NativeBridge2.INSTANCE.log("TorraVoEntry", LogLevel.ERROR, "getCodmCardDailyStatus failed: " + errorMsg + " " + data);
            return Unit.INSTANCE;
        }
        JSONObject config = data.optJSONObject("config_msg");
        if (config != null) {
            // props[8] must stay the entry for backgroundCDNUrl. Without config_msg, the
            // background is not changed.
            page.backgroundCDNUrl.setValue(page, TorraVoEntry.props[8], config.optString("background_cdn_url"));
        }
        JsonArray tasks = data.optJSONArray("task_list");
        // Cleared before the loop, so an empty or missing task_list leaves no cards. Entries that
        // are not objects are skipped.
        TorraVoEntry.statusListOf(page).clear();
        for (int i = 0; tasks != null && i < tasks.length(); i++) {
            JSONObject task = tasks.getObject(i);
            if (task == null) {
                continue;
            }
            CardItem item = new CardItem();
            item.taskId = task.optString("task_id");
            item.durationSeconds = task.optInt("time");
            item.status = task.optInt("status");
            TorraVoEntry.statusListOf(page).add(item);
        }
        // The statuses are rebuilt after the whole list is read, and only then does the timer
        // start.
        TorraVoEntry.refreshCardStatuses(page);
        TorraVoEntry.startWatchTimerFor(page);
        return Unit.INSTANCE;
    }
}
