/*
 * Holder of two volatile fields; loading the class runs ExtensionRegistry.init once.
 */
package bili;

public class ServiceHolder2 {

    public volatile ParsedMessage factory;
    public volatile Logger logger;

    static {
        ExtensionRegistry.init();
    }

}
