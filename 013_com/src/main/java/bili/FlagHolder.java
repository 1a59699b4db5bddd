package bili;

/**
 * Mutable boolean holder that starts false.
 */
public class FlagHolder {

    public boolean flag = false;
}
