/*
 * Read-only access to three strings: first, second and third.
 */
package bili;

public interface StringTriple {

    String getFirst();

    String getSecond();

    String getThird();
}
