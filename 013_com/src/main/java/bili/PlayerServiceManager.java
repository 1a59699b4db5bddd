package bili;

/**
 * Gives the container its service registry; a descriptor names a service class, a client holds
 * the service bound for it.
 */
public final class PlayerServiceManager {
    /**
     * The manager keeps no services itself; everything goes through this registry.
     */
    public final ServiceRegistry registry;

    public PlayerServiceManager(ServiceRegistry registry) {
        this.registry = registry;
    }

    public static final class ServiceDescriptor<T> {
        public Class<? extends T> serviceClass;

        /** The registry key: the service's class name. */
        public String key() {
            // Null while no class is set, so all unset descriptors share one registry key.
            return serviceClass == null ? null : serviceClass.getName();
        }

        @Override
        public String toString() {
            return "ServiceDescriptor{class=" + key() + "}";
        }
    }

    public static final class ServiceClient<T> {
        public PlayerService service;
    }

    public static final class ServiceConfig {
    }
}
