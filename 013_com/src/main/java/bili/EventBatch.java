/*
 * Holds a protobuf-lite message with one repeated field of nested event items, each carrying a
 * string value and a string-to-string attribute map. Both message types route parsing, merging,
 * freezing and instance creation through dynamicMethod, which the protobuf runtime calls with an
 * operation code. writeTo and getSerializedSize encode the fields by hand and must agree on the
 * same field numbers and order. The static default instance of each type is frozen at class load
 * and is the template for builders and parsers, so parsed data lands in fresh instances whose list
 * and map are copied before their first write.
 */
package bili;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.util.Map;

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.EventBatchBuilder> implements MessageLiteOrBuilder {
    public static final EventBatch defaultInstance;
    /**
     * Created lazily by the parser case of dynamicMethod with double-checked locking; volatile
     * lets other threads see the parser once it is published.
     */
    public static volatile Parser<EventBatch> PARSER;

    /**
     * Field 1 on the wire; starts as the shared empty list and is replaced by a mutable copy when
     * the first entry is parsed.
     */
    public Internal.ProtobufList<EventItem> entries;

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Case 1 merges through a visitor, case 2 parses from a stream, case 3 freezes, cases 4
        // and 5 create a blank message or builder, and case 7 returns the lazily built parser;
        // cases 0 and 6 return the default instance.
        switch(methodToInvoke.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                // The visitor decides how the two lists combine; obj2 is the other message of the
                // same type.
                this.entries = ((GeneratedMessageLite.Visitor) obj).visitList(this.entries, ((EventBatch) obj2).entries);
                return this;
            case 2:
                // Reads tags until the input ends or a tag cannot be skipped; each tag is the
                // field number shifted left by three, plus the wire type.
                for(boolean done = false; !done; ) {
                    try {
                        int i = ((CodedInputStream) obj).readTag();
                        // A tag of 0 means the end of the input.
                        if(i != 0) {
                            // Tag 10 is field 1 (1 << 3) with wire type 2, a length-delimited
                            // nested item.
                            if(i == 10) {
                                // The list may be the frozen shared empty list or one frozen by
                                // case 3, so it is copied before adding, or the add would fail.
                                if(!entries.isModifiable()) {
                                    entries = GeneratedMessageLite.mutableCopy(entries);
                                }

                                // Each item is parsed with EventItem's parser and the extension
                                // registry passed in obj2.
                                entries.add(((CodedInputStream) obj).readMessage(EventItem.defaultInstance.getParserForType(), (ExtensionRegistryLite) obj2));
                            } else if(!((CodedInputStream) obj).skipField(i)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch(InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked; a plain IOException is first
                        // wrapped, so the cause is always an InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch(IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // Control then falls to the final return of the default instance; the parsed data
                // stays in this instance.
                break;
            case 3:
                // After this, a later parse into the same instance copies the list first because
                // of the check in case 2.
                this.entries.makeImmutable();
                return null;
            case 4:
                return new EventBatch();
            case 5:
                return new EventBatchBuilder();
            case 6:
                return defaultInstance;
            case 7:
                if(PARSER == null) {
                    synchronized(EventBatch.class) {
                        if(PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        return defaultInstance;
    }

    static {
        // The default instance is frozen right away, so parsing works on a new instance from case
        // 4 rather than on this one.
        EventBatch eventBatch = new EventBatch();
        defaultInstance = eventBatch;
        eventBatch.makeImmutable();
    }

    public EventBatch() {
        // Never null: an empty message starts with the shared immutable empty list.
        this.entries = GeneratedMessageLite.emptyProtobufList();
    }

    public static EventBatch getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes each entry as field 1 in list order; a batch with no entries writes nothing,
        // which matches a size of 0.
        int i = 0;
        while(i < this.entries.size()) {
            output.writeMessage(1, this.entries.get(i));
            ++i;
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; once stored, the value is reused as is, so the fields
        // must not change after sizing.
        int i = this.memoizedSerializedSize;
        if(i != -1) {
            return i;
        }
        i = 0;
        int index;
        for(index = 0; index < this.entries.size(); ++index) {
            // computeMessageSize adds the tag and the length prefix to each item's own size.
            i += CodedOutputStream.computeMessageSize(1, this.entries.get(index));
        }

        this.memoizedSerializedSize = i;
        return i;
    }

    /**
     * Builders start from the frozen default instance, so a new builder begins with no entries.
     */
    public static final class EventBatchBuilder extends GeneratedMessageLite.Builder<EventBatch, EventBatchBuilder> implements MessageLiteOrBuilder {
        public EventBatchBuilder() {
            super(EventBatch.getDefaultInstance());
        }
    }

    public static final class EventItem extends GeneratedMessageLite<EventItem, EventItem.EventItemBuilder> implements MessageLiteOrBuilder {
        public static final EventItem defaultInstance;
        public static volatile Parser<EventItem> PARSER;

        public int bitField;
        /**
         * Field 2 on the wire; each map entry travels as its own nested key/value message.
         */
        public MapFieldLite<String, String> attributes;
        /**
         * Field 1 on the wire; the empty string is the default and is never written.
         */
        public String value;

        public static final class MapEntryDefaults {
            public static final MapEntryLite<String, String> defaultEntry;

            static {
                // Describes one map entry as a string key and a string value, both defaulting to
                // the empty string; parsing, sizing and writing of attributes all go through it.
                defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
            }
        }

        public EventItem() {
            this.attributes = MapFieldLite.emptyMapField();
            this.value = "";
        }

        // Dispatches on the ordinal of the requested operation.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            int i = 0;
            switch(methodToInvoke.ordinal()) {
                case 0:
                    return defaultInstance;
                case 1:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    EventItem eventItem = (EventItem) obj2;
                    // A non-empty incoming value replaces this one; an empty incoming value leaves
                    // this one as it is.
                    this.value = visitor.visitString(!this.value.isEmpty(), this.value, !eventItem.value.isEmpty(), eventItem.value);
                    this.attributes = visitor.visitMap(this.attributes, eventItem.attributes);
                    if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        // The bit field is combined only when merging, not for other visitors.
                        this.bitField |= eventItem.bitField;
                    }
                    return this;
                case 2:
                    i = 0;
                    while(i == 0) {
                        try {
                            int tag = ((CodedInputStream) obj).readTag();
                            if(tag != 0) {
                                // Tag 10 is field 1 as a length-delimited string; when the tag
                                // repeats, the last value read wins.
                                if(tag == 10) {
                                    this.value = ((CodedInputStream) obj).readString();
                                } else if(tag == 18) {
                                    // The map starts frozen, either shared and empty or frozen by
                                    // case 3, so it is copied before the first entry is put in.
                                    if(!attributes.isMutable()) {
                                        attributes = attributes.mutableCopy();
                                    }

                                    MapEntryDefaults.defaultEntry.parseInto(this.attributes, (CodedInputStream) obj, (ExtensionRegistryLite) obj2);
                                } else if(!((CodedInputStream) obj).skipField(tag)) {
                                    i = 1;
                                }
                            } else {
                                i = 1;
                            }
                        } catch(InvalidProtocolBufferException e) {
                            throw new RuntimeException(e);
                        } catch(IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    break;
                case 3:
                    attributes.makeImmutable();
                    return null;
                case 4:
                    return new EventItem();
                case 5:
                    return new EventItemBuilder();
                case 6:
                    return defaultInstance;
                case 7:
                    if(PARSER == null) {
                        synchronized(EventItem.class) {
                            if(PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return defaultInstance;
        }

        static {
            EventItem eventItem = new EventItem();
            defaultInstance = eventItem;
            eventItem.makeImmutable();
        }

        public static EventItem getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if(i != -1) {
                return i;
            }
            // The value is skipped when empty, matching writeTo; for example "ab" costs 1 tag
            // byte, 1 length byte and 2 data bytes, 4 in all.
            int size = this.value.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, this.value) + 0;
            for(Map.Entry<String, String> entry : this.attributes.entrySet()) {
                size += MapEntryDefaults.defaultEntry.computeMessageSize(2, entry.getKey(), entry.getValue());
            }

            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // On the wire the value comes first, then the attributes in the map's iteration order.
            if(!value.isEmpty()) {
                output.writeString(1, this.value);
            }

            for(Map.Entry<String, String> entry : this.attributes.entrySet()) {
                MapEntryDefaults.defaultEntry.serializeTo(output, 2, entry.getKey(), entry.getValue());
            }
        }

        public static final class EventItemBuilder extends GeneratedMessageLite.Builder<EventItem, EventItemBuilder> implements MessageLiteOrBuilder {
            public EventItemBuilder() {
                super(EventItem.getDefaultInstance());
            }
        }
    }
}
