/*
 * Holds one mutable reference to any implementation of the marker interface Element.
 */
package app.json2;

public class Holder {
 public interface Element
 {}
 public Element element;
}
