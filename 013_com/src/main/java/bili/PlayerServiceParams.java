package bili;

/**
 * What a service is started with; the registry starts every service with none (null).
 */
public final class PlayerServiceParams {
}
