package bili;

// Always reports false; the constructor argument is ignored.
public class StubFlag extends Flag {
    public StubFlag(int disabledCapabilities) {
    }

    /**
     * Ignores any capability bits passed at construction.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
