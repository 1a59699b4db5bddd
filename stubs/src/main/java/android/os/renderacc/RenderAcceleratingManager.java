package android.os.renderacc;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for the vendor ROM's render-acceleration service ("render_accelerating"), the system
 * side of a display chip: it reports the chip's capability word (device type in bits 0-3, chip id
 * in bits 16-23, device commands in bit 24, super resolution in bit 25), switches frame-rate
 * conversion (FRC) and super resolution, keeps device commands ("key=value"), and reports each
 * state change to its listeners (3 FRC on, 2 pass-through).
 */
public class RenderAcceleratingManager {
    private final int capability;
    private final Map<RenderAcceleratingStateListener, Executor> listeners = new HashMap<>();
    private final Map<String, String> commands = new HashMap<>();
    private int workMode = 2;
    private boolean superResolution;

    public RenderAcceleratingManager(int capability) {
        this.capability = capability;
    }

    public synchronized void addStateListener(Executor executor, RenderAcceleratingStateListener listener) {
        listeners.put(listener, executor);
    }

    public synchronized void removeStateListener(RenderAcceleratingStateListener listener) {
        listeners.remove(listener);
    }

    public int getDeviceCapability() {
        return capability;
    }

    public int isSupportGameFrc() {
        return capability;
    }

    public synchronized int getDeviceWorkMode() {
        return workMode;
    }

    public int turnOnGameFrc(int mode, int parameter) {
        if ((capability & 0xF) != 11) {
            return -1;
        }
        report(3);
        return 0;
    }

    public int turnOffGameFrc() {
        report(2);
        return 0;
    }

    public int isSupportSuperResolution() {
        return (capability >> 25) & 1;
    }

    public synchronized int turnOnSuperResolution() {
        if (isSupportSuperResolution() != 1) {
            return -1;
        }
        superResolution = true;
        return 0;
    }

    public synchronized int turnOffSuperResolution() {
        boolean wasOn = superResolution;
        superResolution = false;
        return wasOn ? 0 : -1;
    }

    public synchronized String getDeviceCommand(String command) {
        return commands.get(command);
    }

    public synchronized void setDeviceCommand(String command) {
        int eq = command.indexOf('=');
        if (eq > 0) {
            commands.put(command.substring(0, eq), command.substring(eq + 1));
        }
    }

    private synchronized void report(final int state) {
        workMode = state;
        for (final Map.Entry<RenderAcceleratingStateListener, Executor> e : listeners.entrySet()) {
            e.getValue().execute(() -> e.getKey().onStateReport(state));
        }
    }
}
