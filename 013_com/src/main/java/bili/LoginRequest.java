/*
 * Protobuf-lite message with an embedded ConfigEntry as field 1 and an int32 mode as field 2.
 * dynamicMethod is the single hook the protobuf runtime calls to create instances and builders,
 * visit two messages, parse a stream and hand out the default instance and parser. Parsing fills
 * the instance it runs on, writeTo emits only fields that differ from their defaults, and
 * getSerializedSize computes the matching byte count once and caches it. Builder edits its message
 * through copyOnWrite, so a message already built is not changed by later setter calls.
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

public final class LoginRequest extends
        GeneratedMessageLite<LoginRequest, LoginRequest.Builder> implements MessageLiteOrBuilder {
    public static final LoginRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new LoginRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public ConfigEntry config;
    public int mode;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE: {
            return new LoginRequest();
        }
        // A non-null result reports the message as initialized; with no required fields there is
        // nothing to check.
        case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
            return null;
        }
        case NEW_BUILDER: {
            return new Builder();
        }
        // The visitor passes over both messages field by field; for mode the flags tell it which
        // side holds a non-default value, with 0 treated as unset.
        case VISIT: {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            LoginRequest other = (LoginRequest) arg1;
            config = visitor.visitMessage(config, other.config);
            mode = visitor.visitInt(mode != 0, mode,
                other.mode != 0, other.mode);
            return this;
        }
        case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            boolean done = false;
            while (!done) {
                try {
                    // readTag returns 0 at the end of input, which ends the loop; every other tag
                    // packs the field number and wire type as number << 3 | type.
                    int tag = input.readTag();
                    switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2). When config is already
                    // set, the newly read message is merged into a builder of the old one, so a
                    // repeated field 1 merges with earlier occurrences instead of replacing them.
                    case 10: {
                        ConfigEntry.Builder subBuilder = null;
                        if (config != null) {
                            subBuilder = config.toBuilder();
                        }
                        config = input.readMessage(ConfigEntry.DEFAULT_INSTANCE.getParserForType(),
                            extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(config);
                            config = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0); a later occurrence overwrites an
                    // earlier one.
                    case 16: {
                        mode = input.readInt32();
                        break;
                    }
                    // Unknown fields are skipped and dropped; skipField returns false on an
                    // end-group tag, which also ends parsing.
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors are rethrown unchecked; a plain IOException is first wrapped in
                    // InvalidProtocolBufferException that keeps only its message.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(
                        new InvalidProtocolBufferException(
                            e.getMessage()));
                }
            }
            // falls through: returns the default instance
        }
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
            // Double-checked locking: PARSER is volatile so a parser built by one thread is seen
            // fully by others, and the lock keeps two threads from each building one.
            if (PARSER == null) {
                synchronized (LoginRequest.class) {
                    if (PARSER == null) {
                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                }
            }
            return PARSER;
        }
        }
        throw new UnsupportedOperationException();
    }

    public static volatile Parser<LoginRequest> PARSER;

    /**
     * Never returns null: an unset config reads as the shared default instance, while the null
     * field itself still marks it absent for writeTo and getSerializedSize.
     */
    public ConfigEntry getConfig() {
        return config == null ? ConfigEntry.DEFAULT_INSTANCE : config;
    }

    /**
     * Starts from the default instance, so every field begins unset.
     */
    public static LoginRequest.Builder newBuilder() {
        return DEFAULT_INSTANCE
            .toBuilder();
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<LoginRequest, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Rejects null with NullPointerException; copyOnWrite first detaches the instance from any
         * message already built.
         */
        public Builder setConfig(ConfigEntry value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            instance.config = value;
            return this;
        }

        /**
         * Setting 0 is the same as leaving mode unset: it will not be written.
         */
        public Builder setMode(int value) {
            copyOnWrite();
            instance.mode = value;
            return this;
        }
    }

    /**
     * Fields go out in field-number order and are skipped at their default, under the same
     * conditions as getSerializedSize; the two must change together or a length-prefixed copy of
     * this message will not match its bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (config != null) {
            output.writeMessage(1, getConfig());
        }
        if (mode != 0) {
            output.writeInt32(2, mode);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the cached value is returned.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        // For config this counts one tag byte, the varint length, then the nested message's own
        // size.
        if (config != null) {
            size += CodedOutputStream
                .computeMessageSize(1, getConfig());
        }
        // For mode = 5 this adds 2 bytes, tag 16 then 5; a negative mode is sign-extended to a
        // 10-byte varint and adds 11.
        if (mode != 0) {
            size += CodedOutputStream
                .computeInt32Size(2, mode);
        }

        memoizedSerializedSize = size;
        return size;
    }
}
