/*
 * Contract for objects that expose a string identifier through getId.
 */
package app.dsl;

public interface Identified {
    String getId();
}
