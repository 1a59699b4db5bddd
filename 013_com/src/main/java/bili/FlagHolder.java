package bili;

/**
 * Mutable boolean holder that starts false.
 */
public class FlagHolder {

    public boolean flag = false;
    /** Whether the comments come from the page source. */
    public boolean dmPageSource;
}
