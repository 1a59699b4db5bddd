package bili;

import android.content.Context;

import java.util.UUID;

/**
 * The analytics entry: initialized by the player container, it holds the application context, the
 * debug switch, the sampler, the session id and the handler that takes the reporters' events.
 */
public final class NeuronManager {
    private static volatile NeuronManager instance;

    public Context context;
    public boolean debug;
    public volatile NeuronHandler handler;
    public final NeuronSampler sampler = new NeuronSampler();
    private String sessionId;

    public static NeuronManager getInstance() {
        if (instance == null) {
            synchronized (NeuronManager.class) {
                if (instance == null) {
                    instance = new NeuronManager();
                }
            }
        }
        return instance;
    }

    /** Keeps the application context; the first call wins. */
    public void initialize(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public BlkvConfig getConfig() {
        return NeuronRuntime.getInstance().getConfig();
    }

    public NeuronRuntime.RuntimeDelegate getConfigResolver() {
        return NeuronRuntime.getInstance().delegate;
    }

    /** The delegate's session id, or one made for this process when it gives none. */
    public synchronized String getSessionId() {
        String id = NeuronRuntime.getInstance().delegate.getSessionId();
        if (id != null && !id.isEmpty()) {
            return id;
        }
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public boolean isMainProcess() {
        return (Boolean) AppGlobals.mainProcess.getValue();
    }
}
