/*
 * Lite protobuf message with one optional sub-message, options_, at field number 1. dynamicMethod
 * dispatches runtime operations by ordinal: returning the default instance, merging, parsing,
 * creating a message or a builder, and lazily creating the shared parser. Size calculation and
 * writing both skip the field when options_ is null, so an empty message serializes to zero bytes.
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

public final class PlayerOptionsProto extends
        GeneratedMessageLite<PlayerOptionsProto, PlayerOptionsProto.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Created on first request in case 7 and shared after that; volatile lets the double-checked
     * locking there publish a fully built parser.
     */
    public static volatile Parser<PlayerOptionsProto> PARSER;
    public static final PlayerOptionsProto DEFAULT_INSTANCE = new PlayerOptionsProto();
    public PlayerOption options_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Case numbers follow the order of the GeneratedMessageLite.MethodToInvoke constants. Reordering that enum
        // changes which branch runs.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // 合并另一条消息的字段
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PlayerOptionsProto other = (PlayerOptionsProto) arg1;
                // The visitor decides how the two options_ values combine, and its result replaces
                // this one.
                this.options_ = visitor.visitMessage(this.options_, other.options_);
                return this;
            }
            case 2: {
                // 从输入流解析，tag 10 对应字段 1 (options_)
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 means end of input and ends the loop; tag 10 is field 1 with
                        // wire type 2, since (1 << 3) | 2 = 10.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                GeneratedMessageLite.Builder builder;
                                // When a value already exists, its builder is kept so that the
                                // newly read message merges into it rather than replacing it, as
                                // protobuf requires for repeated occurrences of a message field.
                                if (this.options_ != null) {
                                    builder = this.options_.toBuilder();
                                } else {
                                    builder = null;
                                }
                                PlayerOption option = this.options_ = input.readMessage(PlayerOption.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(option);
                                    this.options_ = (PlayerOption) builder.buildPartial();
                                }
                                continue;
                            }
                            // Unknown fields are skipped; skipField returns false for an end-group
                            // tag, which also stops the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors surface as RuntimeException, and I/O failures are first
                        // turned into InvalidProtocolBufferException carrying the same message.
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
                return new PlayerOptionsProto();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (PlayerOptionsProto.class) {
                        if (PARSER == null) {
                            // The second null check inside the lock stops two threads from each
                            // building a parser.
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

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not yet computed; the result is cached in
        // memoizedSerializedSize after the first call.
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        PlayerOption playerOption = this.options_;
        if (playerOption != null) {
            // The size is the tag byte plus the varint length plus the body, so a 5-byte options_
            // gives 1 + 1 + 5 = 7.
            n = 0 + (CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeUInt32SizeNoTag(playerOption.getSerializedSize()) + playerOption.getSerializedSize());
        }
        this.memoizedSerializedSize = n;
        return n;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutput) throws IOException {
        PlayerOption playerOption = this.options_;
        if (playerOption != null) {
            codedOutput.writeMessage(1, playerOption);
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<PlayerOptionsProto, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
