/*
 * Protobuf-lite message with a string name as field 1 and an int32 number as field 2, following
 * the lite runtime's pattern in which dynamicMethod dispatches on the ordinal of the requested
 * operation. Fields holding their default, an empty string or zero, are neither counted in the
 * size nor written, so they round-trip as defaults. DEFAULT_INSTANCE is made immutable at class
 * load and serves as the prototype for the builder and for the lazily created parser.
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

public final class ParsedMessage extends GeneratedMessageLite<ParsedMessage, ParsedMessage.Builder> implements MessageLiteOrBuilder {
  public static volatile Parser<ParsedMessage> PARSER;
  public static final ParsedMessage DEFAULT_INSTANCE = new ParsedMessage();
  public int number;
  public String name = "";

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  @Override
  public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke methodToInvoke, final Object o, final Object o2) {
    // Ordinal 0 returns the default instance, 1 merges another message through a visitor, 2 parses
    // from a coded input stream, 3 returns null, 4 makes an empty message, 5 a builder, and 7 the
    // shared parser. Ordinals 2 and 6 end by returning the default instance.
    switch (methodToInvoke.ordinal()) {
      case 0: {
        return ParsedMessage.DEFAULT_INSTANCE;
      }
      case 1: {
        final GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) o;
        final ParsedMessage delegate = (ParsedMessage) o2;
        // Each field is passed with flags telling whether it is set on this message and on the
        // other, where set means non-empty or non-zero, so the visitor can pick or merge the
        // values.
        this.name = visitor.visitString(!this.name.isEmpty(), this.name, !delegate.name.isEmpty(), delegate.name);
        this.number = visitor.visitInt(this.number != 0, this.number, delegate.number != 0, delegate.number);
        return this;
      }
      case 2: {
        final CodedInputStream codedInput = (CodedInputStream) o;
        final ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) o2;
        boolean done = false;
        while (!done) {
          try {
            final int tag = codedInput.readTag();
            if (tag != 0) {
              // Tag 10 is field 1 with the length-delimited wire type, since (1 << 3) | 2 = 10.
              // Tag 16 is field 2 as a varint, since (2 << 3) | 0 = 16.
              if (tag == 10) {
                this.name = codedInput.readString();
                continue;
              }
              if (tag == 16) {
                this.number = codedInput.readInt32();
                continue;
              }
              // Unknown fields are skipped. A tag of 0 marks the end of input and stops the loop,
              // as does skipField returning false.
              if (codedInput.skipField(tag)) {
                continue;
              }
            }
            done = true;
          } catch (final InvalidProtocolBufferException cause) {
            // Parse errors are wrapped in RuntimeException because dynamicMethod declares no
            // checked exceptions.
            throw new RuntimeException(cause);
          } catch (final IOException ex) {
            throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()));
          }
        }
        break;
      }
      case 3: {
        return null;
      }
      case 4: {
        return new ParsedMessage();
      }
      case 5: {
        return new Builder();
      }
      case 6: {
        break;
      }
      case 7: {
        // Double-checked locking on the volatile PARSER field creates the parser once, even when
        // several threads ask at the same time.
        if (ParsedMessage.PARSER == null) {
          synchronized (ParsedMessage.class) {
            if (ParsedMessage.PARSER == null) {
              ParsedMessage.PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(ParsedMessage.DEFAULT_INSTANCE);
            }
          }
        }
        return ParsedMessage.PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return ParsedMessage.DEFAULT_INSTANCE;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<ParsedMessage, ParsedMessage.Builder> implements MessageLiteOrBuilder
  {
    public Builder() {
      super(ParsedMessage.DEFAULT_INSTANCE);
    }
  }
  @Override public int getSerializedSize() {
    final int memoizedSerializedSize = this.memoizedSerializedSize;
    // -1 means the size has not been computed yet. Once computed it is cached, so this relies on
    // the fields not changing afterwards.
    if (memoizedSerializedSize != -1) {
      return memoizedSerializedSize;
    }
    int n = 0;
    if (!this.name.isEmpty()) {
      n += (0 + CodedOutputStream.computeStringSize(1, this.name));
    }
    if (this.number != 0) {
      n += CodedOutputStream.computeInt32Size(2, this.number);
    }
    return this.memoizedSerializedSize = n;
  }
  @Override
  public void writeTo(final CodedOutputStream codedOutput) throws IOException {
    if (!this.name.isEmpty()) {
      codedOutput.writeString(1, this.name);
    }
    if (this.number != 0) {
      codedOutput.writeInt32(2, this.number);
    }
  }
}
