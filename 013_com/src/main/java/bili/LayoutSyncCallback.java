package bili;

/**
 * A stateless single-argument callback that writes the value 1 to the writer and returns Unit.
 */
public final class LayoutSyncCallback extends Lambda2 implements Function12<bili.ByteWriter, bili.Unit2> {
    public static final LayoutSyncCallback INSTANCE = new LayoutSyncCallback();

    public LayoutSyncCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        bili.ByteWriter byteWriter = (bili.ByteWriter) obj;
        Preconditions2.checkParameterIsNotNull(byteWriter, "it");
        DanmakuSettingsKt.writeValue(byteWriter, 1);
        return bili.Unit2.INSTANCE;
    }
}
