/*
 * Empty interface; Node keeps one in its observer field.
 */
package flexbox.layout;

public interface NodeObserver {
}
