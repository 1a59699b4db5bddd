/*
 * Protobuf-lite message of eighteen scalar fields, nine strings and nine int32 values, whose field
 * numbers 1 to 18 follow the order in which they are visited, parsed and written. dynamicMethod is
 * the hook the protobuf runtime calls to create instances and builders, visit two messages, parse
 * a stream into this instance and hand out the default instance and a lazily built parser. writeTo
 * and getSerializedSize share one rule: a field equal to its default, 0 or empty, is left out, so
 * both must list the same fields under the same conditions. The size is computed once and cached
 * in memoizedSerializedSize.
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

public final class VideoInfo2 extends
        GeneratedMessageLite<VideoInfo2, VideoInfo2.Builder> implements MessageLiteOrBuilder {

    /**
     * Shared immutable empty message returned for GET_DEFAULT_INSTANCE and used as the template
     * for the parser and Builder.
     */
    public static final VideoInfo2 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new VideoInfo2();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Int32 fields; 0 counts as unset, so it is neither written nor counted, and a negative value
     * costs a 10-byte varint on the wire.
     */
    public int width_;
    public int height_;
    public int duration_;
    public int fileSize_;
    public int fps_;
    public int codec_;
    public int rotation_;
    public int startOffset_;
    public int endOffset_;
    /**
     * Strings start empty rather than null, so the isEmpty checks below need no null test; an
     * empty value counts as unset.
     */
    public String name_ = "";
    public String description_ = "";
    public String coverUrl_ = "";
    public String videoUrl_ = "";
    public String thumbUrl_ = "";
    public String author_ = "";
    public String tag_ = "";
    public String category_ = "";
    public String extra_ = "";

    /**
     * Called by the protobuf runtime with a method kind; arg0 and arg1 are read only by VISIT and
     * MERGE_FROM_STREAM.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
                                 Object arg0, Object arg1) {
        switch (method) {
            // Each call yields a new empty message for the runtime to fill, as when parsing.
            case NEW_MUTABLE_INSTANCE: {
                return new VideoInfo2();
            }
            // A non-null result reports the message as initialized; with no required fields there
            // is nothing to check.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Nothing to freeze, since the message holds no repeated or map fields.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Fields are visited in field-number order, each call passing whether this side and
            // the other side hold a non-default value, so one visitor can drive merging, equality
            // or hashing. Under a merge a field set in other replaces this one's, while a default
            // in other leaves this one's value.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                VideoInfo2 other = (VideoInfo2) arg1;
                name_ = visitor.visitString(!name_.isEmpty(), name_,
                        !other.name_.isEmpty(), other.name_);
                description_ = visitor.visitString(!description_.isEmpty(),
                        description_, !other.description_.isEmpty(),
                        other.description_);
                width_ = visitor.visitInt(width_ != 0, width_,
                        other.width_ != 0, other.width_);
                height_ = visitor.visitInt(height_ != 0, height_,
                        other.height_ != 0, other.height_);
                coverUrl_ = visitor.visitString(!coverUrl_.isEmpty(), coverUrl_,
                        !other.coverUrl_.isEmpty(), other.coverUrl_);
                videoUrl_ = visitor.visitString(!videoUrl_.isEmpty(), videoUrl_,
                        !other.videoUrl_.isEmpty(), other.videoUrl_);
                thumbUrl_ = visitor.visitString(!thumbUrl_.isEmpty(), thumbUrl_,
                        !other.thumbUrl_.isEmpty(), other.thumbUrl_);
                author_ = visitor.visitString(!author_.isEmpty(), author_,
                        !other.author_.isEmpty(), other.author_);
                duration_ = visitor.visitInt(duration_ != 0, duration_,
                        other.duration_ != 0, other.duration_);
                fileSize_ = visitor.visitInt(fileSize_ != 0, fileSize_,
                        other.fileSize_ != 0, other.fileSize_);
                fps_ = visitor.visitInt(fps_ != 0, fps_,
                        other.fps_ != 0, other.fps_);
                codec_ = visitor.visitInt(codec_ != 0, codec_,
                        other.codec_ != 0, other.codec_);
                rotation_ = visitor.visitInt(rotation_ != 0, rotation_,
                        other.rotation_ != 0, other.rotation_);
                tag_ = visitor.visitString(!tag_.isEmpty(), tag_,
                        !other.tag_.isEmpty(), other.tag_);
                category_ = visitor.visitString(!category_.isEmpty(), category_,
                        !other.category_.isEmpty(), other.category_);
                extra_ = visitor.visitString(!extra_.isEmpty(), extra_,
                        !other.extra_.isEmpty(), other.extra_);
                startOffset_ = visitor.visitInt(startOffset_ != 0, startOffset_,
                        other.startOffset_ != 0, other.startOffset_);
                endOffset_ = visitor.visitInt(endOffset_ != 0, endOffset_,
                        other.endOffset_ != 0, other.endOffset_);
                return this;
            }
            // Parses into this instance in place, on top of any values it already holds.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until readTag returns 0 at end of input. Each tag is field number <<
                // 3 | wire type, with type 0 for varints and 2 for length-delimited strings; a
                // field seen twice keeps its last value.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            // 10 = 1 << 3 | 2, so name_.
                            case 10: {
                                name_ = input.readString();
                                break;
                            }
                            // 18 = 2 << 3 | 2, so description_.
                            case 18: {
                                description_ = input.readString();
                                break;
                            }
                            // 24 = 3 << 3 | 0, a varint for width_; 32 below is field 4, height_.
                            case 24: {
                                width_ = input.readInt32();
                                break;
                            }
                            case 32: {
                                height_ = input.readInt32();
                                break;
                            }
                            // 42, 50, 58 and 66 are fields 5 to 8, all length-delimited strings.
                            case 42: {
                                coverUrl_ = input.readString();
                                break;
                            }
                            case 50: {
                                videoUrl_ = input.readString();
                                break;
                            }
                            case 58: {
                                thumbUrl_ = input.readString();
                                break;
                            }
                            case 66: {
                                author_ = input.readString();
                                break;
                            }
                            // 72 through 104 are fields 9 to 13 as varints, from 9 << 3 = 72 to 13
                            // << 3 = 104.
                            case 72: {
                                duration_ = input.readInt32();
                                break;
                            }
                            case 80: {
                                fileSize_ = input.readInt32();
                                break;
                            }
                            case 88: {
                                fps_ = input.readInt32();
                                break;
                            }
                            case 96: {
                                codec_ = input.readInt32();
                                break;
                            }
                            case 104: {
                                rotation_ = input.readInt32();
                                break;
                            }
                            // 114 and 122 are fields 14 and 15 as strings.
                            case 114: {
                                tag_ = input.readString();
                                break;
                            }
                            case 122: {
                                category_ = input.readString();
                                break;
                            }
                            // 130 = 16 << 3 | 2 is the first tag above 127, so it occupies two
                            // bytes on the wire; readTag still returns the whole value.
                            case 130: {
                                extra_ = input.readString();
                                break;
                            }
                            // 136 and 144 are fields 17 and 18 as varints.
                            case 136: {
                                startOffset_ = input.readInt32();
                                break;
                            }
                            case 144: {
                                endOffset_ = input.readInt32();
                                break;
                            }
                            // Unknown fields are skipped and discarded, so writeTo does not emit
                            // them again; skipField returns false on an end-group tag, which also
                            // stops parsing.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Protocol errors propagate unchecked; a plain IOException is wrapped in
                        // InvalidProtocolBufferException carrying only its message.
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
            // Double-checked locking: PARSER is volatile so a parser built under the lock is fully
            // visible to threads that skip the lock.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (VideoInfo2.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            // Method kinds not handled above throw UnsupportedOperationException.
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Built lazily by GET_PARSER and null until first requested.
     */
    public static volatile Parser<VideoInfo2> PARSER;

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; otherwise the size cached by the first call is returned.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Example: name_ = "ab" adds 4 bytes, one tag byte, one length byte and two bytes of
        // UTF-8.
        if (!name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, name_);
        }
        if (!description_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, description_);
        }
        // Example: width_ = 300 adds 3 bytes, one tag byte plus a two-byte varint, since 300
        // exceeds 127.
        if (width_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, width_);
        }
        if (height_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, height_);
        }
        if (!coverUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, coverUrl_);
        }
        if (!videoUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, videoUrl_);
        }
        if (!thumbUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, thumbUrl_);
        }
        if (!author_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, author_);
        }
        // duration
        if (duration_ != 0) {
            size += CodedOutputStream.computeInt32Size(9, duration_);
        }
        // fileSize
        if (fileSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(10, fileSize_);
        }
        // fps
        if (fps_ != 0) {
            size += CodedOutputStream.computeInt32Size(11, fps_);
        }
        // codec
        if (codec_ != 0) {
            size += CodedOutputStream.computeInt32Size(12, codec_);
        }
        // rotation
        if (rotation_ != 0) {
            size += CodedOutputStream.computeInt32Size(13, rotation_);
        }

        if (!tag_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(14, tag_);
        }
        if (!category_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(15, category_);
        }
        // Field 16 needs a two-byte tag, so extra_ = "x" adds 4 bytes: two for the tag, one for
        // the length and one for the character.
        if (!extra_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(16, extra_);
        }

        // startOffset
        if (startOffset_ != 0) {
            // startOffset_ = -1 adds 12 bytes, a two-byte tag and a 10-byte sign-extended varint.
            size += CodedOutputStream.computeInt32Size(17, startOffset_);
        }
        // endOffset_
        if (endOffset_ != 0) {
            size += CodedOutputStream.computeInt32Size(18, endOffset_);
        }

        // Cached so later calls, such as when this message is nested and its length must be
        // written first, skip the recount.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Same field order and conditions as getSerializedSize; a change to one must be made in the
     * other, or a length prefix taken from the cached size will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!name_.isEmpty()) {
            output.writeString(1, name_);
        }
        if (!description_.isEmpty()) {
            output.writeString(2, description_);
        }
        if (width_ != 0) {
            output.writeInt32(3, width_);
        }
        if (height_ != 0) {
            output.writeInt32(4, height_);
        }
        if (!coverUrl_.isEmpty()) {
            output.writeString(5, coverUrl_);
        }
        if (!videoUrl_.isEmpty()) {
            output.writeString(6, videoUrl_);
        }
        if (!thumbUrl_.isEmpty()) {
            output.writeString(7, thumbUrl_);
        }
        if (!author_.isEmpty()) {
            output.writeString(8, author_);
        }
        // duration
        if (duration_ != 0) {
            output.writeInt32(9, duration_);
        }
        // fileSize
        if (fileSize_ != 0) {
            output.writeInt32(10, fileSize_);
        }
        // fps
        if (fps_ != 0) {
            output.writeInt32(11, fps_);
        }
        // codec
        if (codec_ != 0) {
            output.writeInt32(12, codec_);
        }
        // rotation
        if (rotation_ != 0) {
            output.writeInt32(13, rotation_);
        }

        // Fields 14 to 16 follow the ints 9 to 13, keeping ascending field-number order.
        if (!tag_.isEmpty()) {
            output.writeString(14, tag_);
        }
        if (!category_.isEmpty()) {
            output.writeString(15, category_);
        }
        if (!extra_.isEmpty()) {
            output.writeString(16, extra_);
        }

        // startOffset
        if (startOffset_ != 0) {
            // Fields 17 and 18 use two-byte tags, like field 16.
            output.writeInt32(17, startOffset_);
        }
        // endOffset_
        if (endOffset_ != 0) {
            output.writeInt32(18, endOffset_);
        }
    }

    /**
     * Declares only a constructor over DEFAULT_INSTANCE; any change to a message goes through
     * inherited GeneratedMessageLite.Builder methods such as mergeFrom.
     */
    public static final class Builder
            extends GeneratedMessageLite.Builder<VideoInfo2, VideoInfo2.Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
