/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.core.util;

public interface Propertied {
}
