/*
 * A protobuf-lite message holding one string, text_, as field 1. dynamicMethod dispatches the
 * runtime's generic operations by ordinal: 1 merges through a Visitor, 2 parses from a
 * CodedInputStream, 4 and 5 create a new message or builder, 7 returns a lazily created shared
 * parser, 3 returns null, and 0, 6 and the end of parsing return the default instance. An empty
 * string counts as unset: it is neither written nor counted in the serialized size.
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
import java.util.Objects;

public final class StringFieldMessage extends GeneratedMessageLite<StringFieldMessage, StringFieldMessage.Builder> implements MessageLiteOrBuilder {
    public static final StringFieldMessage DEFAULT_INSTANCE;
    public static volatile Parser<StringFieldMessage> PARSER;
    public String text_ = "";

    @Override // bili.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                StringFieldMessage stringFieldMessage = (StringFieldMessage) obj2;
                // visitString is told, for each side, whether its text is non-empty and what it
                // is; its result becomes text_, since a string field here has no separate presence
                // flag.
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !stringFieldMessage.text_.isEmpty(), stringFieldMessage.text_);
                return this;
            }
            case 2: {
                CodedInputStream codedInput = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = codedInput.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2
                            // = 10. A repeated field 1 overwrites the earlier value, so the last
                            // one read wins.
                            if (tag == 10) {
                                this.text_ = codedInput.readString();
                                continue;
                            }
                            // Unknown fields are skipped; skipField returning false ends parsing
                            // as well.
                            if (codedInput.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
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
                return new StringFieldMessage();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile PARSER gives one shared parser even when
                // several threads ask for it at once.
                if (PARSER == null) {
                    synchronized (StringFieldMessage.class) {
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
        // The default instance is created and frozen once; builders and newBuilder start from it.
        StringFieldMessage stringFieldMessage = new StringFieldMessage();
        DEFAULT_INSTANCE = stringFieldMessage;
        stringFieldMessage.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StringFieldMessage, Builder> implements MessageLiteOrBuilder {
        /**
         * copyOnWrite runs before the write so a message already built keeps its old text; a null
         * value is rejected.
         */
        public Builder setText(String value) {
            copyOnWrite();
            StringFieldMessage message = this.instance;
            Objects.requireNonNull(value);
            message.text_ = value;
            return this;
        }

        public Builder() {
            super(StringFieldMessage.DEFAULT_INSTANCE);
        }
    }

    @Override // bili.GeneratedMessageLite
    public void writeTo(CodedOutputStream codedOutput) throws IOException {
        // Empty text writes nothing, so the default message serializes to zero bytes.
        if (!this.text_.isEmpty()) {
            codedOutput.writeString(1, this.text_);
        }
    }

    @Override // bili.GeneratedMessageLite
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. For text "hi" the size is 1 tag byte + 1 length
        // byte + 2 data bytes = 4, and it is cached for later calls.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        if (!this.text_.isEmpty()) {
            i = CodedOutputStream.computeStringSize(1, this.text_) + 0;
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance, so its text is empty until set.
        return DEFAULT_INSTANCE.toBuilder();
    }
}
