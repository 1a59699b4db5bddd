/*
 * Immutable Wire protocol-buffer message that holds one repeated bytes field, body, and keeps any
 * unrecognised fields as raw bytes. ADAPTER decodes by reading tags into a Builder and calling
 * build, and build passes the builder's list to the constructor. To change a message, callers use
 * newBuilder to get a mutable copy and rebuild it, so an instance never changes in place and its
 * cached hash stays valid.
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
import java.util.List;

import okio.ByteString;

public final class PushNotify extends Message<PushNotify, PushNotify.Builder> {
  public static final ProtoAdapter<PushNotify> ADAPTER = new ProtoAdapter_PushNotify();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REPEATED
  )
  public final List<ByteString> body;

  public PushNotify(List<ByteString> body) {
    this(body, ByteString.EMPTY);
  }

  public PushNotify(List<ByteString> body, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored as an immutable copy, so later changes to the caller's list or to a
    // builder's list do not reach this message.
    this.body = Internal.immutableCopyOf("body", body);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.body = Internal.copyOf("body", body);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushNotify)) return false;
    PushNotify o = (PushNotify) other;
    return unknownFields().equals(o.unknownFields())
        && body.equals(o.body);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed. A message
    // whose hash really is 0 recomputes it on every call, which gives the same answer because the
    // fields never change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + body.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!body.isEmpty()) builder.append(", body=").append(body);
    // Each field part starts with ", ", so replacing the first two characters turns that leading
    // separator into the prefix. With an empty body the buffer is empty and the result is
    // PushNotify{}.
    return builder.replace(0, 2, "PushNotify{").append('}').toString();
  }

  private static final class ProtoAdapter_PushNotify extends ProtoAdapter<PushNotify> {
    ProtoAdapter_PushNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, PushNotify.class);
    }

    @Override
    public int encodedSize(PushNotify value) {
      return ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(1, value.body)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushNotify value) throws IOException {
      ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 1, value.body);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence appends one element, so repeated entries keep their wire order.
          case 1: builder.body.add(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unknown tags are kept with their encoding, and encode writes them back, so a decode
            // and re-encode does not drop them.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PushNotify redact(PushNotify value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only strips the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PushNotify, Builder> {
    public List<ByteString> body;

    public Builder() {
      body = Internal.newMutableList();
    }

    public Builder body(List<ByteString> body) {
      // The setter rejects null elements but keeps this list by reference; build makes the copy.
      Internal.checkElementsNotNull(body);
      this.body = body;
      return this;
    }

    @Override
    public PushNotify build() {
      return new PushNotify(body, super.buildUnknownFields());
    }
  }
}
