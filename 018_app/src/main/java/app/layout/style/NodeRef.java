/*
 * Mutable holder of a single NativeNode reference, null until assigned.
 */
package app.layout.style;

public final class NodeRef {
    public NativeNode node;
}
