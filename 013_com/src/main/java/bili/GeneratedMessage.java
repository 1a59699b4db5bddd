/*
 * A protobuf-lite message type with no fields. Parsing skips every tag, serializing writes
 * nothing, and the serialized size is always zero. dynamicMethod dispatches on the ordinal of the
 * requested MethodToInvoke. It returns the shared immutable DEFAULT_INSTANCE, the message itself,
 * null, a new instance or builder, or a lazily built parser.
 */
package bili;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class GeneratedMessage extends
        GeneratedMessageLite<GeneratedMessage, GeneratedMessage.Builder> implements MessageLiteOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<GeneratedMessage, GeneratedMessage.Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            // Every builder is seeded with the immutable DEFAULT_INSTANCE.
            super(DEFAULT_INSTANCE);
        }
    }

    @java.lang.Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Dispatch depends only on enum position, so these cases are tied to the constant order of
        // the protobuf runtime in use.
        switch (method.ordinal()) {
            case 0: {
                return DEFAULT_INSTANCE;
            }
            case 1: {
                // With no fields there is nothing to visit or merge, so the current message is
                // returned unchanged.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GeneratedMessage other = (GeneratedMessage) arg1;
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // The message has no fields, so every tag is skipped until the end of input.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag of 0 marks end of input, and skipField returns false on an
                        // end-group tag, so either one ends the loop.
                        if (tag == 0 || !input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException. An IOException is first turned into an
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                break;
            }
            case 3: {
                return null;
            }
            case 4: {
                return new GeneratedMessage();
            }
            case 5: {
                return new GeneratedMessage.Builder();
            }
            case 6: {
                break;
            }
            case 7: {
                // Double-checked locking on the class, together with the volatile PARSER, builds
                // the parser once even when several threads ask for it at the same time.
                if (PARSER == null) {
                    synchronized (GeneratedMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
        // Reached from cases 2 and 6 through their break, so both return the default instance.
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means not yet computed. The size is always 0 and is memoized on the first
        // call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        memoizedSerializedSize = 0;
        return 0;
    }

    public static final GeneratedMessage DEFAULT_INSTANCE;
    static {
        // The default instance is made immutable during class initialization, before any builder
        // or parser can read it.
        DEFAULT_INSTANCE = new GeneratedMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<GeneratedMessage> PARSER;
}
