/*
 * An abstract SocketAddress subclass declaring no members of its own.
 */
package bili;

import java.net.SocketAddress;

public abstract class ac extends SocketAddress {
}
