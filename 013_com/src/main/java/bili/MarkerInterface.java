/*
 * An empty interface declaring no methods; implementing it only adds a type.
 */
package bili;

public interface MarkerInterface {
}
