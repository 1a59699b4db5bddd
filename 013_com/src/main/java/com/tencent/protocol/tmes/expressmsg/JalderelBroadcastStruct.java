/*
 * Holds two strings, event and data, as a Wire message that JalderelBroadcastReq nests under its
 * tag 2. The Builder builds values, and the private adapter converts them to and from tagged,
 * length-delimited fields, keeping any unrecognised tags as unknown bytes. Decode fills a Builder
 * and builds once the message's bytes run out.
 */
package com.tencent.protocol.tmes.expressmsg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Pair of event name and data string sent inside JalderelBroadcastReq. Either string may be null,
 * and DEFAULT_ values are not filled in when a field is missing.
 */
public final class JalderelBroadcastStruct extends Message<JalderelBroadcastStruct, JalderelBroadcastStruct.Builder> {
  public static final ProtoAdapter<JalderelBroadcastStruct> ADAPTER = new ProtoAdapter_JalderelBroadcastStruct();

  public static final String DEFAULT_EVENT = "";

  public static final String DEFAULT_DATA = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String event;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data;

  public JalderelBroadcastStruct(String event, String data) {
    this(event, data, ByteString.EMPTY);
  }

  /**
   * The unknown bytes stored here are written back by encode and are also compared by equals and
   * hashCode.
   */
  public JalderelBroadcastStruct(String event, String data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.event = event;
    this.data = data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies both strings and the unknown bytes, so building from the returned builder leaves this
    // instance untouched.
    builder.event = event;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JalderelBroadcastStruct)) return false;
    JalderelBroadcastStruct o = (JalderelBroadcastStruct) other;
    // Unknown bytes take part in the comparison, so structs with the same event and data can still
    // differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(event, o.event)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // A zero result means not yet computed, so a struct whose hash really is 0 is recomputed each
    // time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (event != null ? event.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (event != null) builder.append(", event=").append(event);
    if (data != null) builder.append(", data=").append(data);
    // Replaces the leading ", " with the class name. With both fields null, the output is
    // "JalderelBroadcastStruct{}".
    return builder.replace(0, 2, "JalderelBroadcastStruct{").append('}').toString();
  }

  /**
   * Setters overwrite without checks, and build() accepts nulls.
   */
  public static final class Builder extends Message.Builder<JalderelBroadcastStruct, Builder> {
    public String event;

    public String data;

    public Builder() {
    }

    public Builder event(String event) {
      this.event = event;
      return this;
    }

    public Builder data(String data) {
      this.data = data;
      return this;
    }

    @Override
    public JalderelBroadcastStruct build() {
      return new JalderelBroadcastStruct(event, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JalderelBroadcastStruct extends ProtoAdapter<JalderelBroadcastStruct> {
    ProtoAdapter_JalderelBroadcastStruct() {
      super(FieldEncoding.LENGTH_DELIMITED, JalderelBroadcastStruct.class);
    }

    @Override
    public int encodedSize(JalderelBroadcastStruct value) {
      // Only a null field is skipped, so an empty string is still counted. For example, event "go"
      // adds 4 bytes (key, length and two characters), and data "" adds 2 bytes (key and zero
      // length).
      return (value.event != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.event) : 0)
          + (value.data != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JalderelBroadcastStruct value) throws IOException {
      // An empty string is written as a zero-length field, so after decoding it is "" rather than
      // null.
      if (value.event != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event);
      if (value.data != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JalderelBroadcastStruct decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this struct's slice, and beginMessage and endMessage must
      // bracket the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag leaves the last value read.
          case 1: builder.event(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw value is kept under its original tag and encoding, so encode appends it
            // after event and data.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JalderelBroadcastStruct redact(JalderelBroadcastStruct value) {
      // Both strings are kept, and only the unknown bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
