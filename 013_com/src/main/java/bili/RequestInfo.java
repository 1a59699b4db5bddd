/*
 * Holds one protobuf-lite message of eleven fields numbered 1 to 11 plus a bit mask, and converts
 * it between objects and the wire format. The fields are three strings, one int64, a repeated
 * int32 list in field 7 and six int32 values. dynamicMethod serves the runtime: it returns the
 * default instance, merges by visitor, parses from a CodedInputStream, freezes the list, and hands
 * out new instances, builders and a lazily built parser. getSerializedSize caches the byte count
 * that writeTo then produces, writing items with one tag per element, while parsing accepts both
 * that form and the packed form. Builder setters copy on write before changing the builder's
 * instance, so the frozen DEFAULT_INSTANCE is never altered.
 */
package bili;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class RequestInfo extends GeneratedMessageLite<RequestInfo, RequestInfo.Builder> implements MessageLiteOrBuilder {

  public String title_ = "";
  public String author_ = "";
  public int version_ ;
  public long timestamp_ ;
  public int width_ ;
  public int height_ ;
  /**
   * Starts as the shared empty list, which cannot be modified. Every writer checks isModifiable
   * and swaps in a mutableCopy before adding.
   */
  public Internal.IntList items_ = GeneratedMessageLite.emptyIntList();
  public int color_ ;
  public String description_ = "";
  public int mode_ ;
  public int style_ ;
  /**
   * Not serialized, sized or parsed here. In this file it changes only when a MergeFromVisitor
   * merge ORs in the other instance's bits.
   */
  public int bitField0;

  
  public static final RequestInfo DEFAULT_INSTANCE;
  static {
    RequestInfo message = new RequestInfo();
    DEFAULT_INSTANCE = message;
    message.makeImmutable();
  }

  public static RequestInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns a builder seeded from the empty default instance, so all fields start unset.
   */
  public static RequestInfo.Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  
  
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        // merge the set fields of another instance
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        RequestInfo other = (RequestInfo) arg1;
        // With the merge visitor, a non-empty or non-zero value from other replaces this one,
        // while an unset value in other leaves this field unchanged.
        title_ = visitor.visitString(!this.title_.isEmpty(), this.title_,
            !other.title_.isEmpty(), other.title_);

        author_ = visitor.visitString(!author_.isEmpty(), author_,
            !other.author_.isEmpty(), other.author_);

        version_ = visitor.visitInt(version_ != 0, version_,
            other.version_ != 0, other.version_);

        // The long field uses 0L as its unset marker, the same way the ints use 0.
        timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
            other.timestamp_ != 0L, other.timestamp_);

        width_ = visitor.visitInt(width_ != 0, width_,
            other.width_ != 0, other.width_);

        height_ = visitor.visitInt(height_ != 0, height_,
            other.height_ != 0, other.height_);

        // The list has no has-value flag. With the merge visitor the other's items are appended
        // after this instance's, so [1, 2] merged with [3] gives [1, 2, 3].
        this.items_ = visitor.visitIntList(this.items_, other.items_);

        color_ = visitor.visitInt(color_ != 0, color_,
            other.color_ != 0, other.color_);

        description_ = visitor.visitString(!description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);

        mode_ = visitor.visitInt(mode_ != 0, mode_,
            other.mode_ != 0, other.mode_);

        style_ = visitor.visitInt(style_ != 0, style_,
            other.style_ != 0, other.style_);

        // Only a true merge combines the bits; other visitors leave bitField0 untouched.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        // parse fields from the input stream
        CodedInputStream stream = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = stream.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!stream.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10:{
                String s = stream.readString();

                title_ = s;
                break;
              }
              case 18:{
                String s = stream.readString();

                author_ = s;
                break;
              }
              case 24: {

                version_ = stream.readInt32();
                break;
              }
              case 32: {

                timestamp_ = stream.readInt64();
                break;
              }
              case 40: {

                width_ = stream.readInt32();
                break;
              }
              case 48: {

                height_ = stream.readInt32();
                break;
              }
              // Unpacked form: tag 56 is field 7 as a varint, carrying one value per tag.
              case 56: {
                // The list may be the frozen shared one, so a mutable copy is made before the
                // first add.
                if (!this.items_.isModifiable()) {
                  this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                }
                Internal.IntList list = this.items_;
                int value = stream.readInt32();
                list.addInt(value);
                break;
              }
              case 58: {
                // packed items: read values until the pushed limit is reached
                int oldLimit = stream.pushLimit(stream.readInt32());
                // The copy is made only when the packed block has bytes. An empty block of length
                // 0 therefore never touches a frozen list, and the loop below adds nothing.
                if (!this.items_.isModifiable()) {
                  if (stream.getBytesUntilLimit() > 0) {
                    this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                  }
                }
                while (true) {
                                    if (stream.getBytesUntilLimit() <= 0) {
                    break;
                  }
                  Internal.IntList list = this.items_;
                  int value = stream.readInt32();
                  list.addInt(value);
                }

                // Restoring the outer limit is required before the next readTag; without it,
                // parsing would stop at the end of this block.
                stream.popLimit(oldLimit);
                break;
              }
              case 64: {

                color_ = stream.readInt32();
                break;
              }
              case 74:{
                String s = stream.readString();

                description_ = s;
                break;
              }
              case 80: {

                mode_ = stream.readInt32();
                break;
              }
              case 88: {

                style_ = stream.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Failures are rethrown unchecked, and a plain IOException is wrapped in
            // InvalidProtocolBufferException first.
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
          }
        }
        break;
      }
      case 3:
        // Freezes the items list so that a frozen instance, such as DEFAULT_INSTANCE, cannot be
        // changed through it. Strings and primitives need no freezing.
        this.items_.makeImmutable();
        return null;
      case 4:
        return new RequestInfo();
      case 5:
        return new RequestInfo.Builder();
      case 6:
        break;
      case 7:{
        // Double-checked locking on the volatile parser, so only one parser is ever created.
        if (parser == null) {
          synchronized (RequestInfo.class) {
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      default:{
        throw new UnsupportedOperationException();
      }
    }
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed. Once cached, the size is reused as is.
    if (size != -1) return size;
    size = 0;
    if (!title_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, title_);
    }
    if (!author_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, author_);
    }
    if (version_ != 0) {
      // computeEnumSize gives the same byte count as an int32 varint, which matches the writeInt32
      // call in writeTo.
      size += CodedOutputStream.computeEnumSize(3, version_);
    }
    if (timestamp_ != 0L) {
      size += CodedOutputStream.computeInt64Size(4, timestamp_);
    }
    if (width_ != 0) {
      size += CodedOutputStream.computeInt32Size(5, width_);
    }
    if (height_ != 0) {
      size += CodedOutputStream.computeInt32Size(6, height_);
    }
    // Items are sized in unpacked form, starting with the varint data bytes. For example, [1, 300]
    // has 1 + 2 = 3 data bytes, and an empty list adds 0.
    int dataSize = 0;
    Internal.IntList list = items_;
    for (int i = 0; i < list.size(); i++) {
      dataSize += CodedOutputStream.computeInt32SizeNoTag(list.getInt(i));
    }
    size += dataSize;
    // Adds one tag byte per element, because field 7's tag 56 fits in a single byte; [1, 300] thus
    // totals 3 + 2 = 5.
    size += 1 * list.size();
    if (color_ != 0) {
      size += CodedOutputStream.computeInt32Size(8, color_);
    }
    if (!description_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(9, description_);
    }
    if (mode_ != 0) {
      size += CodedOutputStream.computeEnumSize(10, mode_);
    }
    if (style_ != 0) {
      size += CodedOutputStream.computeEnumSize(11, style_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the cached size before writing; the returned value itself is not used.
    getSerializedSize();
    if (!title_.isEmpty()) {
      output.writeString(1, title_);
    }
    if (!author_.isEmpty()) {
      output.writeString(2, author_);
    }
    if (version_ != 0) {
      output.writeInt32(3, version_);
    }
    if (timestamp_ != 0L) {
      output.writeInt64(4, timestamp_);
    }
    if (width_ != 0) {
      output.writeInt32(5, width_);
    }
    if (height_ != 0) {
      output.writeInt32(6, height_);
    }
    // Writes one tag per item in unpacked form, matching the sizing above and the parser's tag 56
    // case.
    Internal.IntList list = items_;
    for (int i = 0; i < list.size(); i++) {
      output.writeInt32(7, list.getInt(i));
    }
    if (color_ != 0) {
      output.writeInt32(8, color_);
    }
    if (!description_.isEmpty()) {
      output.writeString(9, description_);
    }
    if (mode_ != 0) {
      output.writeInt32(10, mode_);
    }
    if (style_ != 0) {
      output.writeInt32(11, style_);
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RequestInfo, RequestInfo.Builder>
      implements MessageLiteOrBuilder {

    /**
     * A null title throws NullPointerException after copyOnWrite but before assignment, so title_
     * keeps its previous value.
     */
    public Builder setTitle(String title) {
      copyOnWrite();
      RequestInfo message = instance;
      if (title == null) {
        throw new NullPointerException();
      }
      message.title_ = title;
      return this;
    }

    public Builder setAuthor(String author) {
      copyOnWrite();
      RequestInfo message = instance;
      if (author == null) {
        throw new NullPointerException();
      }
      message.author_ = author;
      return this;
    }

    public Builder setVersion(int version) {
      // copyOnWrite gives the builder its own instance before any mutation, so messages already
      // built from this builder are not affected.
      copyOnWrite();
      RequestInfo message = instance;
      message.version_ = version;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      copyOnWrite();
      instance.timestamp_ = timestamp;
      return this;
    }

    public Builder setWidth(int width) {
      copyOnWrite();
      instance.width_ = width;
      return this;
    }

    public Builder setHeight(int height) {
      copyOnWrite();
      instance.height_ = height;
      return this;
    }

    /**
     * The list inherited from the default is frozen, so the first add swaps in a mutable copy and
     * later adds reuse that copy.
     */
    public Builder addItem(int item) {
      copyOnWrite();
      RequestInfo message = instance;
      Internal.IntList items = message.items_;
      if (!items.isModifiable()) {
        message.items_ = GeneratedMessageLite.mutableCopy(items);
      }
      message.items_.addInt(item);
      return this;
    }

    public Builder setColor(int color) {
      copyOnWrite();
      instance.color_ = color;
      return this;
    }

    public Builder setDescription(String description) {
      copyOnWrite();
      RequestInfo message = instance;
      if (description == null) {
        throw new NullPointerException();
      }
      message.description_ = description;
      return this;
    }

    public Builder setMode(int mode) {
      copyOnWrite();
      RequestInfo message = instance;
      message.mode_ = mode;
      return this;
    }

    public Builder setStyle(int style) {
      copyOnWrite();
      RequestInfo message = instance;
      message.style_ = style;
      return this;
    }

    /**
     * The builder begins from DEFAULT_INSTANCE and copies it on the first write.
     */
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    
  }

  
  /**
   * Created lazily by dynamicMethod case 7; volatile so the unsynchronized check there sees a
   * complete parser.
   */
  public static volatile Parser<RequestInfo> parser;
}
