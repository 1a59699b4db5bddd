package bili;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The payload of a tracker Login answer (ContainerEnvelope). No field of it is set or read in the program, so it carries none; fields
 * it is sent are kept as unknown fields.
 */
public final class PayloadMessage extends FieldlessMessage<PayloadMessage, PayloadMessage.Builder> {
    public static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
    private static volatile Parser<PayloadMessage> PARSER;

    static {
        // The default instance is frozen once, when the class loads; builders and parses start
        // from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PayloadMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<PayloadMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PayloadMessage();
            case IS_INITIALIZED:
                // A non-null answer means initialized; with no required fields this message always
                // is.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            case MERGE_FROM_STREAM:
                // Every field read is kept as an unknown field, so parsing and writing again keeps
                // it.
                mergeUnknownFields((CodedInputStream) arg0);
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The parser is made lazily with double-checked locking; PARSER is volatile so
                // every thread sees it fully built.
                if (PARSER == null) {
                    synchronized (PayloadMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other method is refused.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
