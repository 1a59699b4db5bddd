/*
 * Empty subtype of Node that adds no members of its own.
 */
package app.assets.path;

public interface PathRoot extends Node {
}
