/*
 * Declares a(), the accessor for a held value of type T; h_2, i and n compute that value on the
 * first call.
 */
package h;

public interface c<T> {
    T a();
}
