/*
 * Defines a protobuf-lite message with no fields, together with its builder. One immutable default
 * instance is made in the static initializer and is returned by several dynamicMethod branches.
 * Parsing skips every tag until the input ends, and serialization writes nothing. The parser is
 * created on first request under double-checked locking on the class, then kept in the volatile
 * PARSER field.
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

/**
 * Message with no fields; it shares the generated-message machinery through GeneratedMessageLite and a
 * builder that starts from the default instance.
 */
public final class EmptyMessage extends GeneratedMessageLite<EmptyMessage, EmptyMessage.EmptyMessageBuilder> implements MessageLiteOrBuilder {
    public static final EmptyMessage DEFAULT_INSTANCE;
    public static volatile Parser<EmptyMessage> PARSER;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        // Freezes the shared instance, since the builder and the parser both start from it.
        emptyMessage.makeImmutable();
    }

    /**
     * With no fields there are no bytes to write, which matches the size of 0 reported by
     * getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output) {
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // A value of -1 means the size has not been stored yet; after the first call the stored 0
        // is returned straight away.
        if (size != -1) {
            return size;
        }
        int serializedSize = 0;
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatches on the ordinal of GeneratedMessageLite.MethodToInvoke, so reordering that enum changes which
        // branch runs.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            // Merging has nothing to copy, so the visitor and the other message are ignored and
            // this instance is returned.
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EmptyMessage other = (EmptyMessage) arg1;
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // The message has no fields, so every tag is skipped until the end of input.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // In protobuf, readTag returns 0 at the end of input and skipField returns
                        // false on an end-group tag; either one ends the loop.
                        if (tag != 0 && input.skipField(tag)) {
                            continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped in InvalidProtocolBufferException before
                        // being rethrown unchecked, so both failure paths carry that type as the
                        // cause.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                break;
            }
            case 3:
                return null;
            case 4:
                return new EmptyMessage();
            case 5:
                return new EmptyMessageBuilder();
            case 6:
                // Leaves the switch and falls through to return the default instance, the same as
                // the parse branch.
                break;
            case 7:
                // The volatile read skips the lock once PARSER is set; the second check inside the
                // lock stops two threads from each building a parser.
                if (PARSER == null) {
                    synchronized (EmptyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class EmptyMessageBuilder extends GeneratedMessageLite.Builder<EmptyMessage, EmptyMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the shared default instance; with no fields, building gives an equivalent
         * empty message.
         */
        public EmptyMessageBuilder() {
            super(EmptyMessage.DEFAULT_INSTANCE);
        }
    }
}
