/*
 * Defines a protobuf-lite message with an optional nested item (field 1), a repeated list of
 * entries (field 2) and an int kind (field 3). The runtime drives it through dynamicMethod, whose
 * ordinal-keyed cases return the shared default instance, merge from another message through a
 * visitor, parse fields from a CodedInputStream, freeze the entry list, and create new instances,
 * builders and a lazily made parser. getSerializedSize and writeTo walk the fields in the same
 * order and skip the same unset values, a null item and a zero kind, so the computed size matches
 * the bytes written.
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

public final class ListMessage extends GeneratedMessageLite<ListMessage, ListMessage.ListMessageBuilder> implements MessageLiteOrBuilder {
   /**
    * Shared empty message; builders and the parser start from it.
    */
   public static final ListMessage DEFAULT_INSTANCE = new ListMessage();
   public static volatile Parser<ListMessage> PARSER;
   public int bitField;
   public ItemMessage item;
   /**
    * Starts as the shared empty list, which cannot be added to; parsing swaps in a mutable copy
    * first.
    */
   public Internal.ProtobufList<EntryMessage> entries;
   public int kind;

   static {
      // Frozen once at class load, since every builder and parser starts from this shared
      // instance.
      DEFAULT_INSTANCE.makeImmutable();
   }

   public ListMessage() {
      this.entries = GeneratedMessageLite.emptyProtobufList();
   }

   public static final class ListMessageBuilder extends GeneratedMessageLite.Builder<ListMessage, ListMessageBuilder> implements MessageLiteOrBuilder {
      public ListMessageBuilder() {
         super(ListMessage.getDefaultInstance());
      }
   }

   public static ListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object first, Object second) {
      switch (method.ordinal()) {
      case 0:
         return DEFAULT_INSTANCE;
      case 1: {
         GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) first;
         ListMessage other = (ListMessage) second;
         this.item = visitor.visitMessage(this.item, other.item);
         this.entries = visitor.visitList(this.entries, other.entries);
         // A zero kind counts as unset, so the visitor treats 0 as absent on either side.
         this.kind = visitor.visitInt(this.kind != 0, this.kind, other.kind != 0, other.kind);
         if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            this.bitField |= other.bitField;
         }

         return this;
      }
      case 2: {
         CodedInputStream input = (CodedInputStream) first;
         ExtensionRegistryLite registry = (ExtensionRegistryLite) second;
         boolean done = false;
         while (!done) {
            try {
               int fieldTag = input.readTag();
               if (fieldTag == 0) {
                  done = true;
                  continue;
               }
               // Tags are the field number shifted left three bits plus the wire type: 10 is field
               // 1 length-delimited, 18 is field 2 length-delimited, 24 is field 3 varint.
               if (fieldTag == 10) {
                  ItemMessage current = this.item;
                  ItemMessage.Builder builder;
                  if (current != null) {
                     builder = current.toBuilder();
                  } else {
                     builder = null;
                  }
                  ItemMessage parsed = this.item = input.readMessage(ItemMessage.DEFAULT_INSTANCE.getParserForType(), registry);
                  // An already present item is merged with the newly read one.
                  if (builder != null) {
                     builder.mergeFrom(parsed);
                     this.item = builder.buildPartial();
                  }
                  continue;
               }
               if (fieldTag == 18) {
                  Internal.ProtobufList<EntryMessage> list = this.entries;
                  // Copy before adding, since the list may still be the shared empty one or a
                  // frozen list.
                  if (!list.isModifiable()) {
                     this.entries = GeneratedMessageLite.mutableCopy(list);
                  }
                  list = this.entries;
                  EntryMessage entry = input.readMessage(EntryMessage.DEFAULT_INSTANCE.getParserForType(), registry);
                  list.add(entry);
                  continue;
               }
               if (fieldTag == 24) {
                  this.kind = input.readInt32();
                  continue;
               }
               // skipField returns false on an end-group tag, which ends the loop just as tag 0
               // does.
               if (input.skipField(fieldTag)) {
                  continue;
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
         // Freezes the entry list; the item and kind hold no collection needing this.
         this.entries.makeImmutable();
         return null;
      case 4:
         return new ListMessage();
      case 5:
         return new ListMessage.ListMessageBuilder();
      case 6:
         break;
      case 7:
         // Double-checked creation; PARSER is volatile, so other threads see the finished parser.
         if (PARSER == null) {
            synchronized (ListMessage.class) {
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
      int cached = this.memoizedSerializedSize;
      // -1 means not yet computed; once cached, later field changes are not reflected in the
      // returned size.
      if (cached != -1) {
         return cached;
      }
      ItemMessage current = this.item;
      int index = 0;
      int size;
      if (current != null) {
         int tagSize = CodedOutputStream.computeTagSize(1);
         int itemSize = current.getSerializedSize();
         // Example: an item of 5 bytes costs 1 tag byte, 1 length byte and the 5 bytes themselves,
         // 7 in all.
         size = tagSize + (CodedOutputStream.computeUInt32SizeNoTag(itemSize) + itemSize) + 0;
      } else {
         size = 0;
      }

      for (; index < this.entries.size(); ++index) {
         size += CodedOutputStream.computeMessageSize(2, this.entries.get(index));
      }

      if (this.kind != 0) {
         // Example: kind 1 adds 2 bytes; a negative kind is sign-extended to a 10-byte varint plus
         // the tag.
         size += CodedOutputStream.computeEnumSize(3, this.kind);
      }

      this.memoizedSerializedSize = size;
      return size;
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      ItemMessage current = this.item;
      if (current != null) {
         output.writeMessage(1, current);
      }

      for (int index = 0; index < this.entries.size(); ++index) {
         output.writeMessage(2, this.entries.get(index));
      }

      if (this.kind != 0) {
         output.writeInt32(3, this.kind);
      }

   }
}
