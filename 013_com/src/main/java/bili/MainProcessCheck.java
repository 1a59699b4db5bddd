package bili;

public final class MainProcessCheck extends Lambda2 implements Function02<Boolean> {

    public static final MainProcessCheck INSTANCE = new MainProcessCheck();

    public MainProcessCheck() {
        super(0);
    }

    @Override
    public Object invoke() {

        // A process name containing ':' marks a secondary process; only a name without a colon
        // counts as main.
        return Strings2.indexOf((String) AppGlobals.processName.getValue(), ':', 0, false, 6) == -1;

    }
}
