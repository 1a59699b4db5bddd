/*
 * Defines a protobuf-lite message that holds one int, two doubles and six strings as fields 1 to
 * 9, each treated as absent when zero or empty. dynamicMethod serves the runtime: it merges field
 * by field from another message through a visitor, parses tags from a CodedInputStream, and
 * creates instances, builders and a lazily made shared parser. getSerializedSize and writeTo walk
 * the fields in number order with the same skip tests, so the cached size matches the bytes
 * written. Nothing holds a collection, so freezing has no work.
 */
package bili;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class SettingsMessage extends GeneratedMessageLite<SettingsMessage, SettingsMessage.SettingsMessageBuilder> implements MessageLiteOrBuilder {
   /**
    * Shared default instance; builders, the parser and the ordinal 0 and 6 results all use it.
    */
   public static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
   public static volatile Parser<SettingsMessage> PARSER;
   public int count;
   /**
    * Strings start empty rather than null, so the isEmpty checks below do not meet null unless a
    * caller assigns one.
    */
   public String label = "";
   public double ratio;
   public double scale;
   public String title = "";
   public String summary = "";
   public String note = "";
   public String tag = "";
   public String extra = "";

   static {
      // Frozen at class load, since every builder and parser starts from this shared instance.
      DEFAULT_INSTANCE.makeImmutable();
   }

   public SettingsMessage() {
   }

   public static final class SettingsMessageBuilder extends GeneratedMessageLite.Builder<SettingsMessage, SettingsMessageBuilder> implements MessageLiteOrBuilder {
      public SettingsMessageBuilder() {
         super(SettingsMessage.DEFAULT_INSTANCE);
      }
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object first, Object second) {
      // Dispatch on the operation's ordinal, so the case numbers must stay in step with the order
      // of GeneratedMessageLite.MethodToInvoke.
      switch (method.ordinal()) {
      case 0:
         return DEFAULT_INSTANCE;
      case 1: {
         GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) first;
         SettingsMessage other = (SettingsMessage) second;
         // Presence is judged by value: a zero number or empty string is treated as unset on
         // either side.
         this.count = visitor.visitInt(this.count != 0, this.count, other.count != 0, other.count);
         this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
         // Doubles compare against 0.0, and since -0.0 == 0.0 in Java, negative zero also counts
         // as unset.
         this.ratio = visitor.visitDouble(this.ratio != 0.0D, this.ratio, other.ratio != 0.0D, other.ratio);
         this.scale = visitor.visitDouble(this.scale != 0.0D, this.scale, other.scale != 0.0D, other.scale);
         this.title = visitor.visitString(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
         this.summary = visitor.visitString(!this.summary.isEmpty(), this.summary, !other.summary.isEmpty(), other.summary);
         this.note = visitor.visitString(!this.note.isEmpty(), this.note, !other.note.isEmpty(), other.note);
         this.tag = visitor.visitString(!this.tag.isEmpty(), this.tag, !other.tag.isEmpty(), other.tag);
         this.extra = visitor.visitString(!this.extra.isEmpty(), this.extra, !other.extra.isEmpty(), other.extra);
         return this;
      }
      case 2: {
         CodedInputStream input = (CodedInputStream) first;
         boolean done = false;
         while (!done) {
            try {
               int fieldTag = input.readTag();
               // Tag 0 marks the end of input and falls through to done.
               if (fieldTag != 0) {
                  // Tags combine field number and wire type as number*8+type: 8 is field 1 varint,
                  // 18 field 2 length-delimited, 25 and 33 fields 3 and 4 fixed 64-bit.
                  if (fieldTag == 8) {
                     this.count = input.readInt32();
                     continue;
                  }
                  if (fieldTag == 18) {
                     this.label = input.readString();
                     continue;
                  }
                  if (fieldTag == 25) {
                     // The raw IEEE 754 bits are read as a fixed 8-byte value and turned back into
                     // a double.
                     this.ratio = Double.longBitsToDouble(input.readFixed64());
                     continue;
                  }
                  if (fieldTag == 33) {
                     this.scale = Double.longBitsToDouble(input.readFixed64());
                     continue;
                  }
                  // 42 to 74 step by 8 for the length-delimited string fields 5 to 9.
                  if (fieldTag == 42) {
                     this.title = input.readString();
                     continue;
                  }
                  if (fieldTag == 50) {
                     this.summary = input.readString();
                     continue;
                  }
                  if (fieldTag == 58) {
                     this.note = input.readString();
                     continue;
                  }
                  if (fieldTag == 66) {
                     this.tag = input.readString();
                     continue;
                  }
                  if (fieldTag == 74) {
                     this.extra = input.readString();
                     continue;
                  }
                  // Unknown fields are skipped and dropped; a false result, from an end-group tag,
                  // stops the loop.
                  if (input.skipField(fieldTag)) {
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
         // No lists or nested messages, so there is nothing to freeze.
         return null;
      case 4:
         return new SettingsMessage();
      case 5:
         return new SettingsMessage.SettingsMessageBuilder();
      case 6:
         break;
      case 7:
         // Double-checked creation; the volatile PARSER makes the finished parser visible to other
         // threads.
         if (PARSER == null) {
            synchronized (SettingsMessage.class) {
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

   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      // -1 means not computed yet; after the first call the cached size is returned even if fields
      // change.
      if (size != -1) {
         return size;
      }
      size = 0;
      if (this.count != 0) {
         // Example: count 150 needs a 2-byte varint plus 1 tag byte, 3 bytes; a negative count
         // takes 10 varint bytes plus the tag.
         size += CodedOutputStream.computeInt32Size(1, this.count);
      }

      if (!this.label.isEmpty()) {
         size += CodedOutputStream.computeStringSize(2, this.label);
      }

      if (this.ratio != 0.0D) {
         // Each nonzero double costs 9 bytes: one tag byte and 8 fixed bytes.
         size += CodedOutputStream.computeDoubleSize(3, this.ratio);
      }

      if (this.scale != 0.0D) {
         size += CodedOutputStream.computeDoubleSize(4, this.scale);
      }

      if (!this.title.isEmpty()) {
         // Example: a 3-character ASCII title costs 1 tag byte, 1 length byte and 3 data bytes, 5
         // in all.
         size += CodedOutputStream.computeStringSize(5, this.title);
      }

      if (!this.summary.isEmpty()) {
         size += CodedOutputStream.computeStringSize(6, this.summary);
      }

      if (!this.note.isEmpty()) {
         size += CodedOutputStream.computeStringSize(7, this.note);
      }

      if (!this.tag.isEmpty()) {
         size += CodedOutputStream.computeStringSize(8, this.tag);
      }

      if (!this.extra.isEmpty()) {
         size += CodedOutputStream.computeStringSize(9, this.extra);
      }

      this.memoizedSerializedSize = size;
      return size;
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      if (this.count != 0) {
         output.writeInt32(1, this.count);
      }

      if (!this.label.isEmpty()) {
         output.writeString(2, this.label);
      }

      if (this.ratio != 0.0D) {
         // Written as 8 fixed bytes, the form the parser reads back with readFixed64.
         output.writeFixed64(3, Double.doubleToRawLongBits(this.ratio));
      }

      if (this.scale != 0.0D) {
         output.writeFixed64(4, Double.doubleToRawLongBits(this.scale));
      }

      if (!this.title.isEmpty()) {
         output.writeString(5, this.title);
      }

      if (!this.summary.isEmpty()) {
         output.writeString(6, this.summary);
      }

      if (!this.note.isEmpty()) {
         output.writeString(7, this.note);
      }

      if (!this.tag.isEmpty()) {
         output.writeString(8, this.tag);
      }

      if (!this.extra.isEmpty()) {
         output.writeString(9, this.extra);
      }

   }
}
