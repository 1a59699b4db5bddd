/*
 * Logger subclass whose name goes to TaggedLogger.
 */
package bili;

// 只把第二个参数传给父类，第一个参数未使用
public final class NamedWrapper extends TaggedLogger {

    public NamedWrapper(String info, String name) {
        super(name);
    }
}
