/*
 * Memberless interface that only extends Token.
 */
package app.page.url;

public interface Channel extends Token {
}
