/*
 * Wrapper whose constructor passes only the sequence and payload on to BaseWrapper.
 */
package bili;

/**
 * 转发包装类，第一个参数未使用
 */
public final class ForwardingWrapper extends BaseWrapper {

    public ForwardingWrapper(ForwardingSource.Builder packetType, int sequence, Object payload) {
        super(sequence, payload);
    }
}
