/*
 * Protobuf-lite message holding an embedded PayloadMessage as field 1 and an int32 version as
 * field 2. dynamicMethod serves the generic operations by ordinal, including merging through a
 * visitor and parsing a stream into this instance. writeTo and getSerializedSize encode the two
 * fields under matching skip-if-default rules. The default instance frozen in the static block
 * backs Builder and the lazily built parser.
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

public final class ContainerEnvelope extends GeneratedMessageLite<ContainerEnvelope, ContainerEnvelope.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser<ContainerEnvelope> parser;
    public static final ContainerEnvelope DEFAULT_INSTANCE;
    public PayloadMessage payload;
    public int version;

    public static final class Builder extends GeneratedMessageLite.Builder<ContainerEnvelope, ContainerEnvelope.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ContainerEnvelope.DEFAULT_INSTANCE);
        }
    }

    // Cases are the ordinals of GeneratedMessageLite.MethodToInvoke.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                ContainerEnvelope containerEnvelope = (ContainerEnvelope) obj2;
                // The visitor decides how the two payloads combine; the result is stored in this
                // instance, which is returned.
                this.payload = visitor.visitMessage(this.payload, containerEnvelope.payload);
                // Presence is judged by a non-zero value, so a version of 0 counts as unset on
                // either side.
                this.version = visitor.visitInt(this.version != 0, this.version, containerEnvelope.version != 0, containerEnvelope.version);
                return this;
            }
            case 2: {
                CodedInputStream codedInput = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (field number << 3) | wire type, so 10 is field 1
                        // length-delimited and 16 is field 2 varint; 0 means end of input.
                        int readTag = codedInput.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                PayloadMessage.Builder builder;
                                // Keep the earlier payload so a repeated field 1 merges into it
                                // rather than replacing it: if one occurrence sets some fields and
                                // a later one sets others, the result holds both.
                                if (this.payload != null) {
                                    builder = this.payload.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.payload = codedInput.readMessage(PayloadMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.payload);
                                    this.payload = builder.buildPartial();
                                }
                                continue;
                            }
                            if (readTag == 16) {
                                this.version = codedInput.readInt32();
                                continue;
                            }
                            // Unknown fields are skipped; skipField returns false on an end-group
                            // tag, which ends the loop like a zero tag.
                            if (codedInput.skipField(readTag)) {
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
                // Parsing fills this instance in place; the caller then gets the default instance
                // from the final return.
                break;
            }
            case 3:
                return null;
            case 4:
                return new ContainerEnvelope();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                if (parser == null) {
                    synchronized (ContainerEnvelope.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutput) throws IOException {
        // Fields go out in field-number order, each only under the same condition
        // getSerializedSize uses to count it.
        if (this.payload != null) {
            codedOutput.writeMessage(1, getPayload());
        }
        if (this.version != 0) {
            codedOutput.writeInt32(2, this.version);
        }
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if (this.payload != null) {
            // Example: a payload of 5 bytes costs 1 tag byte + 1 length byte + 5 = 7.
            i = 0 + CodedOutputStream.computeMessageSize(1, getPayload());
        }
        if (this.version != 0) {
            // computeEnumSize gives the same varint length as an int32, e.g. version 3 costs 1 tag
            // byte + 1 value byte = 2.
            i += CodedOutputStream.computeEnumSize(2, this.version);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    /**
     * Never null: an unset payload reads as PayloadMessage's default instance, so unset and empty
     * look alike to callers.
     */
    public PayloadMessage getPayload() {
        return this.payload == null ? PayloadMessage.DEFAULT_INSTANCE : this.payload;
    }

    static {
        ContainerEnvelope containerEnvelope = new ContainerEnvelope();
        DEFAULT_INSTANCE = containerEnvelope;
        containerEnvelope.makeImmutable();
    }
}
