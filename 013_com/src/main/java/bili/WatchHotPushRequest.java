package bili;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The P2P tracker's WatchHotPush request. No field of it is set or read in the program, so it carries none; fields
 * it is sent are kept as unknown fields.
 */
public final class WatchHotPushRequest extends FieldlessMessage<WatchHotPushRequest, WatchHotPushRequest.Builder> {
    public static final WatchHotPushRequest DEFAULT_INSTANCE = new WatchHotPushRequest();
    /**
     * Made on the first GET_PARSER. It is volatile so the double-checked lock publishes it fully
     * to other threads.
     */
    private static volatile Parser<WatchHotPushRequest> PARSER;

    static {
        // Frozen once, so the shared default instance cannot be changed through a builder.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchHotPushRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<WatchHotPushRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchHotPushRequest();
            case IS_INITIALIZED:
                // A non-null answer means initialized. With no required fields this always holds.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            case MERGE_FROM_STREAM:
                // Every field read lands in the unknown field set, so a parse followed by
                // serializing again keeps the bytes.
                mergeUnknownFields((CodedInputStream) arg0);
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (WatchHotPushRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // GET_DEFAULT_INSTANCE and a finished merge both end here.
        return DEFAULT_INSTANCE;
    }
}
