package bili;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The started services of one container, by descriptor key, in start order.
 */
public final class ServiceRegistry {
    public final PlayerContainer playerContainer;
    public final Map<String, ServiceRecord> services = new LinkedHashMap<>();
    public boolean releasing;

    public ServiceRegistry(PlayerContainer playerContainer) {
        this.playerContainer = playerContainer;
    }

    /**
     * Creates the service, records it before it starts (so a service may bind another from its
     * start), hands it the container and starts it.
     */
    public <T> void startService(PlayerServiceManager.ServiceDescriptor<T> descriptor) {
        PlayerService service;
        try {
            // Needs a public no-argument constructor; a class without one ends as
            // IllegalStateException. A class that is not a PlayerService fails the cast.
            service = (PlayerService) descriptor.serviceClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can not create service: " + descriptor, e);
        }
        ServiceRecord record = new ServiceRecord();
        record.service = service;
        // A key already present is replaced by this new record with an empty client list; the
        // earlier service is not released here.
        services.put(descriptor.key(), record);
        service.setPlayerContainer(playerContainer);
        service.start(null);
    }

    public static final class ServiceRecord {
        public PlayerService service;
        public final List<PlayerServiceManager.ServiceClient<?>> clients = new ArrayList<>();
    }
}
