package bili;

/**
 * Comments being shown, and what resets one of them.
 */
public final class EntryPool {
    public abstract static class Resetter {
        /**
         * Subclasses say how one entry is reset.
         */
        public abstract int reset(Object entry);
    }
}
