package app.torravo.entry;

import app.bridge2.NativeBridge2;

/**
 * Runs every second. It advances watch time by real elapsed milliseconds and promotes reached
 * cards from 0 to 1.
 */
public final class CardPollTask extends b.r.c.i implements b.r.b.a_2 {
    public final TorraVoEntry owner;
    public final b.r.c.p lastTick;

    public CardPollTask(TorraVoEntry owner, b.r.c.p tickHolder) {
        super(0);
        this.owner = owner;
        this.lastTick = tickHolder;
    }

    @Override
    public Object a() {
        long now;
        if (!TorraVoEntry.needStopOf(owner)) {
            now = NativeBridge2.Companion.getCurrentTimeMillis();

            owner.setWatchTime(owner.getWatchTime() + (now - this.lastTick.c));
            this.lastTick.c = now;

            for (CardItem item : owner.getStatusList()) {
                int currentStatus = owner.cardData.d(item.taskId);

                // Only status 0 is promoted, so collected or already reached cards are never
                // re-sent.
                if (owner.getWatchTime() >= item.durationSeconds * 1000 && currentStatus == 0) {
                    owner.cardData.b(item.taskId, 1);
                    owner.sendCardDataToResident();
                }
            }
        }
        return b.n.a;
    }
}
