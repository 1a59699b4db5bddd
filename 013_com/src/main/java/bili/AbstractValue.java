/*
 * Abstract base that adds no members to BaseFuture's value type.
 */
package bili;

public abstract class AbstractValue<V> extends BaseFuture<V> {
}
