package app.torravo.entry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.bridge2.NativeBridge2;

/**
 * Runs every second. It advances watch time by real elapsed milliseconds and promotes reached
 * cards from 0 to 1. While needStop is set it only moves lastTick, so the paused span is not
 * counted.
 */
public final class CardPollTask extends Lambda implements Function0 {
    public final TorraVoEntry owner;
    public final Ref.LongRef lastTick;

    public CardPollTask(TorraVoEntry owner, Ref.LongRef tickHolder) {
        super(0);
        this.owner = owner;
        this.lastTick = tickHolder;
    }

    @Override
    public Object invoke() {
        long now;
        if (!TorraVoEntry.needStopOf(owner)) {
            now = NativeBridge2.INSTANCE.getCurrentTimeMillis();

            owner.setWatchTime(owner.getWatchTime() + (now - this.lastTick.element));
            this.lastTick.element = now;

            for (CardItem item : owner.getStatusList()) {
                int currentStatus = owner.cardData.optInt(item.taskId);

                // Only status 0 is promoted, so collected or already reached cards are never
                // re-sent.
                if (owner.getWatchTime() >= item.durationSeconds * 1000 && currentStatus == 0) {
                    owner.cardData.put(item.taskId, 1);
                    owner.sendCardDataToResident();
                }
            }
        } else {
            this.lastTick.element = NativeBridge2.INSTANCE.getCurrentTimeMillis();
        }
        return Unit.INSTANCE;
    }
}
