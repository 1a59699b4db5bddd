/*
 * Final class that declares no fields, methods or constructors.
 */
package app.base;

public final class Defaults {
}
