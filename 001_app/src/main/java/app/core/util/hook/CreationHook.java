package app.core.util.hook;

/**
 * Called when a page's configuration is created. Nothing is attached to it.
 */
public final class CreationHook {
    /**
     * Only static members, so nothing creates an instance.
     */
    private CreationHook() {
    }

    public static void onCreated() {
    }
}
