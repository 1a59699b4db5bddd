/*
 * Holds one protobuf-lite message of eighteen fields numbered 1 to 18, nine strings and nine int32
 * values, and converts it between objects and the wire format. dynamicMethod is the runtime's
 * single hook. It returns the frozen DEFAULT_INSTANCE, new instances and builders, and a lazily
 * built parser, and it can merge another instance field by field or parse a CodedInputStream into
 * this instance. getSerializedSize and writeTo walk the same fields in the same number order and
 * skip any field still at its empty or zero default, so the byte count they cache matches what is
 * written.
 */
package bili;

import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class ProfileInfo extends GeneratedMessageLite<ProfileInfo, ProfileInfo.Builder> implements MessageLiteOrBuilder {

  /**
   * Fields 1 to 18 follow in declaration order. Strings default to "" and ints to 0, and those
   * defaults count as unset: getSerializedSize and writeTo skip them, and a merge does not copy
   * them over a set value.
   */
  public String name_ = "";
  public String description_ = "";
  public int count_ ;
  public int level_ ;
  public String url_ = "";
  public String path_ = "";
  public String keyword_ = "";
  public String summary_ = "";
  public int width_ ;
  public int height_ ;
  public int depth_ ;
  public int weight_ ;
  public int rank_ ;
  public String tag_ = "";
  public String alias_ = "";
  public String notes_ = "";
  public int score_ ;
  public int total_ ;

  /**
   * Shared prototype, built once in the static block and frozen by makeImmutable. It is returned
   * by two dynamicMethod cases and is the starting point of every Builder.
   */
  public static final ProfileInfo DEFAULT_INSTANCE;
  static {
    ProfileInfo message = new ProfileInfo();
    DEFAULT_INSTANCE = message;
    message.makeImmutable();
  }

  
  
  /**
   * Single entry point for the message lifecycle, chosen by the ordinal of GeneratedMessageLite.MethodToInvoke; unknown
   * ordinals throw.
   */
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return DEFAULT_INSTANCE;
      case 1: {
        // merge the set fields of another instance
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        ProfileInfo other = (ProfileInfo) arg1;
        // Each visit call gets a has-value flag for both sides, meaning a non-empty string or a
        // non-zero int. With the merge visitor, the other side's value wins only when its flag is
        // set. For example, this count_ 4 merged with other count_ 0 stays 4, and merged with
        // other count_ 7 becomes 7.
        name_ = visitor.visitString(!this.name_.isEmpty(), this.name_,
            !other.name_.isEmpty(), other.name_);

        description_ = visitor.visitString(!description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);

        count_ = visitor.visitInt(count_ != 0, count_,
            other.count_ != 0, other.count_);

        level_ = visitor.visitInt(level_ != 0, level_,
            other.level_ != 0, other.level_);

        url_ = visitor.visitString(!url_.isEmpty(), url_,
            !other.url_.isEmpty(), other.url_);

        path_ = visitor.visitString(!path_.isEmpty(), path_,
            !other.path_.isEmpty(), other.path_);

        keyword_ = visitor.visitString(!keyword_.isEmpty(), keyword_,
            !other.keyword_.isEmpty(), other.keyword_);

        summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
            !other.summary_.isEmpty(), other.summary_);

        width_ = visitor.visitInt(width_ != 0, width_,
            other.width_ != 0, other.width_);

        height_ = visitor.visitInt(height_ != 0, height_,
            other.height_ != 0, other.height_);

        depth_ = visitor.visitInt(depth_ != 0, depth_,
            other.depth_ != 0, other.depth_);

        weight_ = visitor.visitInt(weight_ != 0, weight_,
            other.weight_ != 0, other.weight_);

        rank_ = visitor.visitInt(rank_ != 0, rank_,
            other.rank_ != 0, other.rank_);

        tag_ = visitor.visitString(!tag_.isEmpty(), tag_,
            !other.tag_.isEmpty(), other.tag_);

        alias_ = visitor.visitString(!alias_.isEmpty(), alias_,
            !other.alias_.isEmpty(), other.alias_);

        notes_ = visitor.visitString(!notes_.isEmpty(), notes_,
            !other.notes_.isEmpty(), other.notes_);

        score_ = visitor.visitInt(score_ != 0, score_,
            other.score_ != 0, other.score_);

        total_ = visitor.visitInt(total_ != 0, total_,
            other.total_ != 0, other.total_);

        // The merged values are written into this instance and this same object is returned, not a
        // copy.
        return this;
      }
      case 2: {
        // parse fields from the input stream
        CodedInputStream stream = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at end of input. Each tag is the field number shifted left three
            // bits plus the wire type, so 10 is field 1 length-delimited and 24 is field 3 varint.
            int tag = stream.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped, so input carrying extra fields still parses. skipField
                // returns false on an end-group tag, which also ends the loop.
                if (!stream.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10:{
                // A field seen twice is simply overwritten, so the last occurrence in the input
                // wins.
                String s = stream.readString();

                name_ = s;
                break;
              }
              case 18:{
                String s = stream.readString();

                description_ = s;
                break;
              }
              case 24: {

                count_ = stream.readInt32();
                break;
              }
              case 32: {

                level_ = stream.readInt32();
                break;
              }
              case 42:{
                String s = stream.readString();

                url_ = s;
                break;
              }
              case 50:{
                String s = stream.readString();

                path_ = s;
                break;
              }
              case 58:{
                String s = stream.readString();

                keyword_ = s;
                break;
              }
              case 66:{
                String s = stream.readString();

                summary_ = s;
                break;
              }
              case 72: {

                width_ = stream.readInt32();
                break;
              }
              case 80: {

                height_ = stream.readInt32();
                break;
              }
              case 88: {

                depth_ = stream.readInt32();
                break;
              }
              case 96: {

                weight_ = stream.readInt32();
                break;
              }
              case 104: {

                rank_ = stream.readInt32();
                break;
              }
              case 114:{
                String s = stream.readString();

                tag_ = s;
                break;
              }
              case 122:{
                String s = stream.readString();

                alias_ = s;
                break;
              }
              // Fields 16 and up no longer fit a one-byte tag varint, which is why their tags are
              // 130, 136 and 144.
              case 130:{
                String s = stream.readString();

                notes_ = s;
                break;
              }
              case 136: {

                score_ = stream.readInt32();
                break;
              }
              case 144: {

                total_ = stream.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse failures leave as an unchecked RuntimeException. A plain IOException is first
            // wrapped in InvalidProtocolBufferException, so both paths carry the same cause type.
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
          }
        }
        // Leaving the switch reaches the final return of DEFAULT_INSTANCE; the parsed values
        // themselves live in this instance.
        break;
      }
      // There is nothing to freeze, because every field is a String or a primitive.
      case 3:
        return null;
      case 4:
        return new ProfileInfo();
      case 5:
        return new ProfileInfo.Builder();
      case 6:
        // Falls through to the final return, which hands back DEFAULT_INSTANCE.
        break;
      case 7:{
        // Double-checked locking. The volatile parser field lets the unsynchronized first check
        // see a fully built parser, and the lock ensures only one thread creates it.
        if (parser == null) {
          synchronized (ProfileInfo.class) {
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      default:{
        // Any ordinal not handled above is rejected.
        throw new UnsupportedOperationException();
      }
    }
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until computed. Once cached, the value is returned without
    // looking at the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (!name_.isEmpty()) {
      // computeStringSize counts the tag, the length varint and the UTF-8 bytes, so "abc" in field
      // 1 costs 1 + 1 + 3 = 5.
      size += CodedOutputStream.computeStringSize(1, name_);
    }
    if (!description_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, description_);
    }
    if (count_ != 0) {
      // Int32 is a varint, so count_ 5 costs 2 bytes including its tag, while a negative value is
      // sign-extended to 10 data bytes.
      size += CodedOutputStream.computeInt32Size(3, count_);
    }
    if (level_ != 0) {
      size += CodedOutputStream.computeInt32Size(4, level_);
    }
    if (!url_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(5, url_);
    }
    if (!path_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, path_);
    }
    if (!keyword_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(7, keyword_);
    }
    if (!summary_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(8, summary_);
    }
    if (width_ != 0) {
      size += CodedOutputStream.computeInt32Size(9, width_);
    }
    if (height_ != 0) {
      size += CodedOutputStream.computeInt32Size(10, height_);
    }
    if (depth_ != 0) {
      size += CodedOutputStream.computeInt32Size(11, depth_);
    }
    if (weight_ != 0) {
      size += CodedOutputStream.computeInt32Size(12, weight_);
    }
    if (rank_ != 0) {
      size += CodedOutputStream.computeInt32Size(13, rank_);
    }
    if (!tag_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(14, tag_);
    }
    if (!alias_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(15, alias_);
    }
    if (!notes_.isEmpty()) {
      // From field 16 on the tag takes two bytes, so notes_ "x" costs 2 + 1 + 1 = 4.
      size += CodedOutputStream.computeStringSize(16, notes_);
    }
    if (score_ != 0) {
      size += CodedOutputStream.computeInt32Size(17, score_);
    }
    if (total_ != 0) {
      size += CodedOutputStream.computeInt32Size(18, total_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // The order and skip conditions mirror getSerializedSize field for field. Changing one without
    // the other makes the cached size disagree with the bytes actually written.
    if (!name_.isEmpty()) {
      output.writeString(1, name_);
    }
    if (!description_.isEmpty()) {
      output.writeString(2, description_);
    }
    if (count_ != 0) {
      output.writeInt32(3, count_);
    }
    if (level_ != 0) {
      output.writeInt32(4, level_);
    }
    if (!url_.isEmpty()) {
      output.writeString(5, url_);
    }
    if (!path_.isEmpty()) {
      output.writeString(6, path_);
    }
    if (!keyword_.isEmpty()) {
      output.writeString(7, keyword_);
    }
    if (!summary_.isEmpty()) {
      output.writeString(8, summary_);
    }
    if (width_ != 0) {
      output.writeInt32(9, width_);
    }
    if (height_ != 0) {
      output.writeInt32(10, height_);
    }
    if (depth_ != 0) {
      output.writeInt32(11, depth_);
    }
    if (weight_ != 0) {
      output.writeInt32(12, weight_);
    }
    if (rank_ != 0) {
      output.writeInt32(13, rank_);
    }
    if (!tag_.isEmpty()) {
      output.writeString(14, tag_);
    }
    if (!alias_.isEmpty()) {
      output.writeString(15, alias_);
    }
    if (!notes_.isEmpty()) {
      output.writeString(16, notes_);
    }
    if (score_ != 0) {
      output.writeInt32(17, score_);
    }
    if (total_ != 0) {
      output.writeInt32(18, total_);
    }
  }

  /**
   * Builder only seeds itself with DEFAULT_INSTANCE and declares no setters, so it relies entirely
   * on inherited GeneratedMessageLite.Builder methods.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<ProfileInfo, ProfileInfo.Builder>
      implements MessageLiteOrBuilder {

    
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    
  }

  
  /**
   * Created on first request through dynamicMethod case 7. It is volatile for the double-checked
   * locking there.
   */
  public static volatile Parser<ProfileInfo> parser;
}
