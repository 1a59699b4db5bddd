package app.ui.match;

public final class ChartHeaderProvider extends t.p.c.k implements t.p.b.a<GameModel> {
    public final RoomEventBinder owner;

    public ChartHeaderProvider(RoomEventBinder roomEventBinder) {
        super(0);
        this.owner = roomEventBinder;
    }

    @Override // t.p.b.a
    public GameModel a() {
        // Evaluated on each call, so it returns whatever game model is current at that moment.
        return ScoreController.getCurrentGameModelOf(this.owner.owner.owner.owner.owner.this$0);
    }
}
