package bili;

/**
 * How long a scrolling comment takes to cross the view: a base duration scaled by the speed factor.
 */
public final class ScrollController {
    public State state = new State();
    public Object target = new Object();

    public void reset() {
    }

    public static final class State {
        public float speedFactor = 1.0f;
        public long baseDuration = 6000L;
        /**
         * Starts equal to baseDuration, as if a speedFactor of 1.0 had been applied.
         */
        public long durationMs = 6000L;
    }
}
