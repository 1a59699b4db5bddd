/*
 * Protobuf-lite message with a single string field, number 1. dynamicMethod serves the runtime's
 * requests: it creates instances, builders and the parser, merges one message into another, and
 * parses from a stream. The size and write methods encode the same rule: an empty string is
 * omitted. The builder copies the instance before each change, so built messages are not modified
 * afterwards.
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

public final class TextPayload extends GeneratedMessageLite<TextPayload, TextPayload.Builder> implements MessageLiteOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<TextPayload, TextPayload.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite runs before the field is set, so a message already built from this builder
         * keeps its value. value.getClass() throws a NullPointerException for a null argument.
         */
        public Builder setValue(String value) {
            this.copyOnWrite();
            TextPayload message = this.instance;

            message.getClass();
            value.getClass();

            message.value = value;

            return this;
        }
    }

    /**
     * Made immutable in the static block. It is the starting point for every builder and the
     * parser.
     */
    public static final TextPayload DEFAULT_INSTANCE = new TextPayload();
    public static volatile Parser<TextPayload> PARSER = null;
    /**
     * Defaults to the empty string, which proto3 treats as unset: it is never written and
     * contributes no bytes.
     */
    public String value = "";

    public static TextPayload.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextPayload other = (TextPayload) arg1;
                // Merges other into this: each side counts as set only when its string is
                // non-empty, so an empty other leaves this value unchanged.
                this.value = visitor.visitString(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);

                return this;
            }

            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // Tag 0 marks the end of input. Tag 10 is field 1 with wire type 2, (1 <<
                        // 3) | 2. Unknown tags are skipped, and parsing stops when skipField
                        // reports an end-group tag.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.value = input.readString();
                        } else if (input.skipField(tag) == false) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                break;
            }

            case 3:
                return null;
            case 4:
                return new TextPayload();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // Double-checked locking: the volatile PARSER field and the class lock together
                // ensure only one parser is created.
                if (PARSER == null) {
                    synchronized (TextPayload.class) {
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

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. For example, "abc" takes a tag byte, a
        // length byte and 3 data bytes, which is 5 bytes, and is cached after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.value.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.value);
            }

            this.memoizedSerializedSize = size;

            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Follows the same rule as getSerializedSize, so the computed size matches the bytes
        // written.
        if (!this.value.isEmpty()) {
            output.writeString(1, this.value);
        }
    }
}
