package com.pelronix.embedded;

/** Handed with a page's request to open an external window. */
public interface IPxExternOpenListener {
}
