/*
 * Read-write holder of a T value with a separate boolean flag setter.
 */
package bili;

public interface Property<T> {
    void setFlag(boolean flag);

    T getValue();

    void setValue(T value);
}
