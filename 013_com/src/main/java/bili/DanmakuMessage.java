/*
 * Holds a protobuf-lite message with one optional DanmakuHeader (field 1) and two repeated
 * ScreenState lists (fields 2 and 3). Serialization sizes and writes the fields in field-number
 * order, and the size is cached after it is first computed. Builders copy the message on write,
 * then set or append values, first replacing a frozen list with a mutable copy. dynamicMethod is
 * the one entry point the lite runtime calls to create instances, visit, parse, freeze lists and
 * get the parser. Parsing appends to the lists and merges a repeated header into the one already
 * held.
 */
package bili;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class DanmakuMessage extends
        GeneratedMessageLite<DanmakuMessage, DanmakuMessage.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Both lists start as the shared empty protobuf list, which is not modifiable, so every add
     * path first swaps in a mutable copy.
     */
    public DanmakuMessage() {
        items = emptyProtobufList();
        extraItems = emptyProtobufList();
    }
    /**
     * Changed only by a merge visit, which ORs in the other message's bits.
     */
    public int bitField0;
    /**
     * Field 1; null means absent, so it is neither counted nor written.
     */
    public DanmakuHeader firstItem;
    public Internal.ProtobufList<ScreenState> items;
    public Internal.ProtobufList<ScreenState> extraItems;


    @Override
    public int getSerializedSize() {
        // A memoizedSerializedSize of -1 means not yet computed; once the sum is stored, later
        // calls return it without looking at the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (firstItem != null) {
            size += CodedOutputStream.computeMessageSize(1, firstItem);
        }
        // Each element is sized as its own length-delimited entry under field 2, so three items
        // add three separate tag, length and body sums.
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, items.get(i));
        }
        for (int i = 0; i < extraItems.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, extraItems.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes in the same order and under the same field numbers that getSerializedSize counts,
        // so the cached size matches the bytes produced.
        if (firstItem != null) {
            output.writeMessage(1, firstItem);
        }
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(2, items.get(i));
        }
        for (int i = 0; i < extraItems.size(); i++) {
            output.writeMessage(3, extraItems.get(i));
        }
    }


    public static DanmakuMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static DanmakuMessage.Builder newBuilder() {
        // Calling toBuilder on the default instance yields a builder over a blank message.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DanmakuMessage, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(DanmakuMessage.getDefaultInstance());
        }



        public Builder addItems(ScreenState value) {
            // copyOnWrite makes instance a private copy before any change, so messages already
            // built from this builder are left as they were.
            copyOnWrite();
            DanmakuMessage message = instance;
            if (value == null) {
                throw new NullPointerException();
            }
            // A list frozen by MAKE_IMMUTABLE is replaced with a mutable copy before the add.
            if (!message.items.isModifiable()) {
                message.items = GeneratedMessageLite.mutableCopy(message.items);
            }
            message.items.add(value);
            return this;
        }

        public Builder addExtraItems(ScreenState value) {
            copyOnWrite();
            DanmakuMessage message = instance;
            if (value == null) {
                throw new NullPointerException();
            }
            if (!message.extraItems.isModifiable()) {
                message.extraItems = GeneratedMessageLite.mutableCopy(message.extraItems);
            }
            message.extraItems.add(value);
            return this;
        }

        public Builder setFirstItem(DanmakuHeader value) {
            copyOnWrite();
            DanmakuMessage message = instance;
            if (value == null) {
                throw new NullPointerException();
            }
            // Replaces any earlier header outright, unlike stream parsing, which merges a second
            // header into the first.
            message.firstItem = value;
            return this;
        }

    }


    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DanmakuMessage();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Freezes both lists so a built message cannot have elements added in place.
            case MAKE_IMMUTABLE: {
                items.makeImmutable();
                extraItems.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Each field is passed through the supplied visitor; only a merge visit also ORs the
            // other message's bitField0 into this one.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                DanmakuMessage other = (DanmakuMessage) arg1;
                firstItem = visitor.visitMessage(firstItem, other.firstItem);
                items = visitor.visitList(items, other.items);
                extraItems = visitor.visitList(extraItems, other.extraItems);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is (field number << 3) | wire type, and wire type 2 is
                        // length-delimited, so field 1 reads as 10, field 2 as 18 and field 3 as
                        // 26; tag 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                DanmakuHeader.Builder subBuilder = null;
                                // When a header was already read, the new one is merged into it
                                // through a builder, so two field-1 entries combine instead of the
                                // later one replacing the earlier.
                                if (firstItem != null) {
                                    subBuilder = firstItem.toBuilder();
                                }
                                firstItem = input.readMessage(DanmakuHeader.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(firstItem);
                                    firstItem = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                if (!items.isModifiable()) {
                                    items =
                                            GeneratedMessageLite.mutableCopy(items);
                                }
                                items.add(
                                        input.readMessage(ScreenState.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            case 26: {
                                if (!extraItems.isModifiable()) {
                                    extraItems =
                                            GeneratedMessageLite.mutableCopy(extraItems);
                                }
                                extraItems.add(
                                        input.readMessage(ScreenState.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors leave as a RuntimeException wrapping
                    // InvalidProtocolBufferException, and plain IO errors are first turned into
                    // one.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()));
                }
            }
            // Also reached by falling through after a stream merge finishes.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class creates the shared parser lazily, once;
                // PARSER is volatile so other threads see the published instance.
                if (PARSER == null) {    synchronized (DanmakuMessage.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Any MethodToInvoke value without a case above is unsupported.
        throw new UnsupportedOperationException();
    }


    public static final DanmakuMessage DEFAULT_INSTANCE;
    static {
        // The default instance is frozen right after creation, so its empty lists cannot be
        // modified and builders must copy them.
        DanmakuMessage defaultInstance = new DanmakuMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }


    public static volatile Parser<DanmakuMessage> PARSER;
}
