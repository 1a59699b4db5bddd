/*
 * Marker value for sharing through INSTANCE; every SingletonMarker equals any other, and all share
 * one hash code taken from the class.
 */
package bili;

public final class SingletonMarker extends MarkerBase {

    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Deprecated
    public SingletonMarker() {
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SingletonMarker;
    }

    @Override
    public int hashCode() {
        return SingletonMarker.class.hashCode();
    }
}
