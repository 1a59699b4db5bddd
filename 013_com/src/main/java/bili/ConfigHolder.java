/*
 * Holds a mutable static process name and one shared, empty marker instance.
 */
package bili;

public class ConfigHolder {
    public static String processName;
    public static final Marker MARKER = new Marker();

    public static final class Marker {
    }
}
