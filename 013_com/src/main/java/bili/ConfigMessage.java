/*
 * Protobuf-lite message with seventeen numbered fields: strings, integer counters and times,
 * several nested messages and a string-to-string map. The dispatch method a(method, arg0, arg1)
 * handles merging, parsing from a CodedInputStream, freezing the map, creating instances and
 * builders, and handing out a shared parser. a(CodedOutputStream) writes the fields and b() sizes
 * them, both in ascending field-number order. Scalars and strings follow proto3 rules: a zero or
 * empty value is neither written nor counted. The static defaultInstance is the template for
 * builders and the parser.
 */
package bili;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class ConfigMessage extends
        GeneratedMessageLite<ConfigMessage, ConfigMessage.Builder> implements
        MessageLiteOrBuilder {

    /**
     * Combined by OR in the merge case, and only when the visitor is the merge visitor.
     */
    public int bitField;
    public String title_ = "";

    public PlayerMarker info_;

    public TrackingEvent detail_;

    public String author_ = "";

    public long timestamp_;

    public String url_ = "";

    public int level_;

    public long duration_;

    public int count_;

    public PlaybackStats header_;

    public EmptyMessage extra_;

    public EventBatch meta_;

    /**
     * Starts as the map from MapFieldLite.a(). Parsing replaces it with attributes_.c() before
     * adding entries whenever its b flag is false.
     */
    public MapFieldLite<String, String> attributes_ = MapFieldLite.a();

    public int state_;

    public long startTime_;

    public long endTime_;

    public VideoInfo2 footer_;

    // Generated-message operations, selected by the ordinal of the requested method.
    @Override
    public final Object a(GeneratedMessageLite.MethodToInvoke method, Object arg0,
                          Object arg1) {
        // Branches on the ordinal of the requested operation: 0 default instance, 1 merge by
        // visitor, 2 parse, 3 freeze the map, 4 new message, 5 new builder, 7 shared parser. Cases
        // 2 and 6 break out and return defaultInstance, and any other ordinal throws
        // UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ConfigMessage other = (ConfigMessage) arg1;

                // For each string and scalar, the visitor gets a has-value flag for both sides,
                // taken from non-empty or non-zero. This lets it tell a set value from a zero or
                // empty default on either side.
                title_ =
                        visitor.a(!title_.isEmpty(), title_,
                                !other.title_.isEmpty(), other.title_);
                // Nested messages are handed to the visitor as references, with null meaning
                // absent.
                info_ = visitor.a(info_, other.info_);
                detail_ = visitor.a(detail_, other.detail_);
                author_ =
                        visitor.a(!author_.isEmpty(), author_,
                                !other.author_.isEmpty(), other.author_);
                timestamp_ =
                        visitor.a(timestamp_ != 0, timestamp_,
                                other.timestamp_ != 0, other.timestamp_);
                url_ =
                        visitor.a(!url_.isEmpty(), url_, !other.url_
                                .isEmpty(), other.url_);
                level_ =
                        visitor.a(level_ != 0, level_, other.level_ != 0,
                                other.level_);
                duration_ =
                        visitor.a(duration_ != 0, duration_,
                                other.duration_ != 0, other.duration_);
                count_ =
                        visitor.a(count_ != 0, count_, other.count_ != 0,
                                other.count_);
                header_ = visitor.a(header_, other.header_);
                extra_ = visitor.a(extra_, other.extra_);
                meta_ = visitor.a(meta_, other.meta_);
                attributes_ = visitor.a(attributes_, other.attributes_);
                state_ =
                        visitor.a(state_ != 0, state_, other.state_ != 0,
                                other.state_);
                startTime_ =
                        visitor.a(startTime_ != 0, startTime_,
                                other.startTime_ != 0, other.startTime_);
                endTime_ =
                        visitor.a(endTime_ != 0, endTime_,
                                other.endTime_ != 0, other.endTime_);
                footer_ = visitor.a(footer_, other.footer_);
                // Other visitors leave bitField as it is.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until tag 0 marks the end of input or input.e(tag) returns false.
                // Each tag is the field number shifted left by three, ORed with the wire type. So
                // 10 is field 1 length-delimited, 40 is field 5 varint, 106 is field 13
                // length-delimited and 138 is field 17 length-delimited.
                while (!done) {
                    try {
                        int tag = input.i();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String s = input.h();

                                // A string or scalar field that appears more than once keeps the
                                // last value read.
                                title_ = s;
                                break;
                            }
                            case 18: {
                                // When field 2 already holds a value, that value is turned into a
                                // builder. The new occurrence is parsed, passed to subBuilder.a,
                                // and subBuilder.h() becomes the field, so the earlier value is
                                // combined with the new one rather than dropped. Fields 3, 10, 11,
                                // 12 and 17 follow the same pattern.
                                PlayerMarker.Builder subBuilder = null;
                                if (info_ != null) {
                                    subBuilder = (PlayerMarker.Builder) info_.d();
                                }
                                info_ =
                                        input.a(PlayerMarker.defaultInstance.e(),
                                                extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(info_);
                                    info_ = (PlayerMarker) subBuilder.h();
                                }
                                break;
                            }
                            case 26: {
                                TrackingEvent.Builder subBuilder = null;
                                if (detail_ != null) {
                                    subBuilder = (TrackingEvent.Builder) detail_.d();
                                }
                                detail_ =
                                        input.a(TrackingEvent.defaultInstance.e(),
                                                extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(detail_);
                                    detail_ = (TrackingEvent) subBuilder.h();
                                }
                                break;
                            }
                            case 34: {
                                String s = input.h();

                                author_ = s;
                                break;
                            }
                            case 40: {
                                // Fields 5, 8, 15 and 16 are read with input.f() into longs;
                                // fields 7, 9 and 14 are read with input.e() into ints.
                                timestamp_ = input.f();
                                break;
                            }
                            case 50: {
                                String s = input.h();

                                url_ = s;
                                break;
                            }
                            case 56: {
                                level_ = input.e();
                                break;
                            }
                            case 64: {
                                duration_ = input.f();
                                break;
                            }
                            case 72: {
                                count_ = input.e();
                                break;
                            }
                            case 82: {
                                PlaybackStats.Builder subBuilder = null;
                                if (header_ != null) {
                                    subBuilder = (PlaybackStats.Builder) header_.d();
                                }
                                header_ =
                                        input.a(PlaybackStats.defaultInstance.e(),
                                                extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(header_);
                                    header_ = (PlaybackStats) subBuilder.h();
                                }
                                break;
                            }
                            case 90: {
                                EmptyMessage.Builder subBuilder = null;
                                if (extra_ != null) {
                                    subBuilder = (EmptyMessage.Builder) extra_.d();
                                }
                                extra_ =
                                        input.a(EmptyMessage.defaultInstance.e(),
                                                extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(extra_);
                                    extra_ = (EmptyMessage) subBuilder.h();
                                }
                                break;
                            }
                            case 98: {
                                EventBatch.Builder subBuilder = null;
                                if (meta_ != null) {
                                    subBuilder = (EventBatch.Builder) meta_.d();
                                }
                                meta_ =
                                        input.a(
                                                EventBatch.defaultInstance.e(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(meta_);
                                    meta_ = (EventBatch) subBuilder.h();
                                }
                                break;
                            }
                            case 106: {
                                // Case 3 clears attributes_.b. When the flag is clear, the map is
                                // first replaced by attributes_.c(), and the entry codec then
                                // reads one key/value pair into it. Each tag 106 carries one
                                // entry, so a map with n pairs arrives as n such tags.
                                if (!attributes_.b) {
                                    attributes_ = attributes_.c();
                                }
                                Defaults.entryDefault.a(
                                        attributes_, input, extensionRegistry);
                                break;
                            }
                            case 112: {
                                state_ = input.e();
                                break;
                            }
                            case 120: {
                                startTime_ = input.f();
                                break;
                            }
                            case 128: {
                                endTime_ = input.f();
                                break;
                            }
                            case 138: {
                                VideoInfo2.Builder subBuilder = null;
                                if (footer_ != null) {
                                    subBuilder = (VideoInfo2.Builder) footer_.d();
                                }
                                footer_ =
                                        input.a(VideoInfo2.defaultInstance.e(),
                                                extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(footer_);
                                    footer_ = (VideoInfo2) subBuilder.h();
                                }
                                break;
                            }
                            default: {
                                // Unknown tags are handed to input.e(tag); a false result ends
                                // parsing just as tag 0 does.
                                if (!input.e(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures surface as RuntimeException. An
                        // InvalidProtocolBufferException is wrapped as it is, while a plain
                        // IOException is first turned into an InvalidProtocolBufferException that
                        // carries only its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e
                                        .getMessage()));
                    }
                }
                break;
            }
            case 3: {
                // Clears the map's b flag, so a later parse into this instance replaces the map
                // before writing to it.
                attributes_.b = false;
                return null;
            }
            case 4:
                return new ConfigMessage();
            case 5:
                return new Builder();
            case 6:
                break;
            case 7: {
                // Double-checked creation. The volatile field lets the unsynchronized first check
                // see a fully built parser, and the second check under the class lock keeps a
                // second one from being created.
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<ConfigMessage>(
                                            defaultInstance);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        // Reached from cases 2 and 6.
        return defaultInstance;
    }

    @Override
    public void a(CodedOutputStream output) throws IOException {
        // Fields are written only when non-default, so a message whose fields are all zero, empty
        // or null serializes to no bytes.
        if (!title_.isEmpty()) {
            output.b(1, title_);
        }
        if (info_ != null) {
            // Nested messages and strings go through b(number, value) and integer fields through
            // c(number, value).
            output.b(2, info_);
        }
        if (detail_ != null) {
            output.b(3, detail_);
        }
        if (!author_.isEmpty()) {
            output.b(4, author_);
        }
        if (timestamp_ != 0L) {
            output.c(5, timestamp_);
        }
        if (!url_.isEmpty()) {
            output.b(6, url_);
        }
        if (level_ != 0) {
            output.c(7, level_);
        }
        if (duration_ != 0L) {
            output.c(8, duration_);
        }
        if (count_ != 0) {
            output.c(9, count_);
        }
        if (header_ != null) {
            output.b(10, header_);
        }
        if (extra_ != null) {
            output.b(11, extra_);
        }
        if (meta_ != null) {
            output.b(12, meta_);
        }
        // Each map entry is written as its own field-13 record through the entry codec, in the
        // map's iteration order.
        for (Map.Entry<String, String> entry : attributes_
                .entrySet()) {
            Defaults.entryDefault.a(output, 13, entry.getKey(), entry
                    .getValue());
        }
        if (state_ != 0) {
            output.c(14, state_);
        }
        if (startTime_ != 0L) {
            output.c(15, startTime_);
        }
        if (endTime_ != 0L) {
            output.c(16, endTime_);
        }
        if (footer_ != null) {
            output.b(17, footer_);
        }
    }


    // Serialized size, memoized in d (-1 while not yet computed).
    @Override
	public int b() {
        // The cached d is returned at once when set, so fields changed after the first call do not
        // change the reported size.
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (!title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, title_);
        }
        if (info_ != null) {
            // A nested message costs its tag, a varint length prefix and its body. For a 200-byte
            // body that is 1 tag byte for field 2, plus 2 length bytes because 200 exceeds 127,
            // plus 200: 203 bytes in all.
            int messageSize = info_.b();
            size += CodedOutputStream.computeTagSize(2) + (CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize);
        }
        if (detail_ != null) {
            int messageSize = detail_.b();
            size += CodedOutputStream.computeTagSize(3) + (CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize);
        }
        if (!author_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, author_);
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream.computeStringSize(5, timestamp_);
        }
        if (!url_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, url_);
        }
        if (level_ != 0) {
            size += CodedOutputStream.computeTagSize(7, level_);
        }
        if (duration_ != 0L) {
            size += CodedOutputStream.computeStringSize(8, duration_);
        }
        if (count_ != 0) {
            size += CodedOutputStream.computeStringSize(9, count_);
        }
        if (header_ != null) {
            int messageSize = header_.b();
            size += CodedOutputStream.computeTagSize(10) + (CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize);
        }
        if (extra_ != null) {
            int messageSize = extra_.b();
            size += CodedOutputStream.computeTagSize(11) + (CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize);
        }
        if (meta_ != null) {
            // Like the other nested fields, this one is sized as tag, length prefix and body.
            int messageSize = meta_.b();
            size += CodedOutputStream.computeTagSize(12) + (CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize);
        }
        for (Map.Entry<String, String> entry : attributes_
                .entrySet()) {
            // Each map entry adds the full size of one field-13 record, as computed by the entry
            // codec.
            size += Defaults.entryDefault.a(13, entry.getKey(),
                    entry.getValue());
        }
        if (state_ != 0) {
            size += CodedOutputStream.computeTagSize(14, state_);
        }
        if (startTime_ != 0L) {
            size += CodedOutputStream.computeStringSize(15, startTime_);
        }
        if (endTime_ != 0L) {
            size += CodedOutputStream.computeStringSize(16, endTime_);
        }
        if (footer_ != null) {
            int messageSize = footer_.b();
            // Field 17's tag is 138, which is above 127, so computeTagSize(17) counts two bytes
            // here, compared with one byte for fields 1 to 15.
            size += CodedOutputStream.computeTagSize(17) + (CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize);
        }
        // Stores the result so later calls return it from the check above.
        d = size;
        return size;
    }


    public static final ConfigMessage defaultInstance;
    static {
        // Created once at class load, and j() is run on it before the builder or parser paths can
        // reach it.
        defaultInstance = new ConfigMessage();
        defaultInstance.j();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ConfigMessage, Builder> implements
            MessageLiteOrBuilder {
        /**
         * Each builder starts from the shared default instance.
         */
        public Builder() {
            super(ConfigMessage.getDefaultInstance());
        }
    }


    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static volatile Parser<ConfigMessage> parser;

    // Entry codec for the string-to-string attributes map (field 13).
    public static final class Defaults {
        /**
         * Key and value are both strings with empty-string defaults. This one codec parses entries
         * in case 2, writes them in a(CodedOutputStream) and sizes them in b().
         */
        public static final MapEntryLite<String, String> entryDefault =
                new MapEntryLite<String, String>(WireFormat.FieldType.STRING, "",
                        WireFormat.FieldType.STRING, "");
    }

}
