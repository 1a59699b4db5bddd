/*
 * Subclass of BaseMessage that declares no fields or methods of its own.
 */
package bili;

public class SocketError extends BaseMessage {
}
