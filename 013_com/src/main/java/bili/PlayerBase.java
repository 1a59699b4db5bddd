/*
 * Message type that adds nothing to BaseMessage.
 */
package bili;

public class PlayerBase extends BaseMessage {

}
