/*
 * Wraps a room id string, a nested JalderelBroadcastStruct and a sequence number in a Wire message
 * with a Builder and an adapter. The nested struct goes through JalderelBroadcastStruct.ADAPTER,
 * which sizes, encodes and decodes it as a length-prefixed sub-message under tag 2. equals,
 * hashCode and redact all reach into the struct through its own methods. Decode fills a Builder
 * tag by tag and builds at the end of the message.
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
 * Request carrying a room id, a nested JalderelBroadcastStruct and a sequence number. Any of the
 * three may be null.
 */
public final class JalderelBroadcastReq extends Message<JalderelBroadcastReq, JalderelBroadcastReq.Builder> {
  public static final ProtoAdapter<JalderelBroadcastReq> ADAPTER = new ProtoAdapter_JalderelBroadcastReq();

  public static final String DEFAULT_ROOMID = "";

  public static final Integer DEFAULT_MSG_SEQ = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String roomid;

  /**
   * Encoding, sizing, decoding and redaction of this field all call the adapter named here.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.protocol.tmes.expressmsg.JalderelBroadcastStruct#ADAPTER"
  )
  public final JalderelBroadcastStruct input;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer msg_seq;

  public JalderelBroadcastReq(String roomid, JalderelBroadcastStruct input, Integer msg_seq) {
    // Sets no unknown fields, so encode writes only roomid, input and msg_seq.
    this(roomid, input, msg_seq, ByteString.EMPTY);
  }

  public JalderelBroadcastReq(String roomid, JalderelBroadcastStruct input, Integer msg_seq,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomid = roomid;
    // The nested message is stored by reference; since JalderelBroadcastStruct is immutable, sharing
    // it is fine.
    this.input = input;
    this.msg_seq = msg_seq;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomid = roomid;
    // Only the reference to the nested struct is copied into the builder.
    builder.input = input;
    builder.msg_seq = msg_seq;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JalderelBroadcastReq)) return false;
    JalderelBroadcastReq o = (JalderelBroadcastReq) other;
    // Comparing input calls JalderelBroadcastStruct.equals, which also compares that struct's own
    // unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roomid, o.roomid)
        && Internal.equals(input, o.input)
        && Internal.equals(msg_seq, o.msg_seq);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field just as in the other messages, and it folds in
    // input.hashCode(), which the struct caches on its side.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
      result = result * 37 + (input != null ? input.hashCode() : 0);
      result = result * 37 + (msg_seq != null ? msg_seq.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomid != null) builder.append(", roomid=").append(roomid);
    if (input != null) builder.append(", input=").append(input);
    if (msg_seq != null) builder.append(", msg_seq=").append(msg_seq);
    // Drops the leading ", " of the first part; when no field is set, the result is
    // "JalderelBroadcastReq{}".
    return builder.replace(0, 2, "JalderelBroadcastReq{").append('}').toString();
  }

  /**
   * build() accepts null for every field, including input.
   */
  public static final class Builder extends Message.Builder<JalderelBroadcastReq, Builder> {
    public String roomid;

    public JalderelBroadcastStruct input;

    public Integer msg_seq;

    public Builder() {
    }

    public Builder roomid(String roomid) {
      this.roomid = roomid;
      return this;
    }

    public Builder input(JalderelBroadcastStruct input) {
      this.input = input;
      return this;
    }

    public Builder msg_seq(Integer msg_seq) {
      this.msg_seq = msg_seq;
      return this;
    }

    @Override
    public JalderelBroadcastReq build() {
      return new JalderelBroadcastReq(roomid, input, msg_seq, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JalderelBroadcastReq extends ProtoAdapter<JalderelBroadcastReq> {
    ProtoAdapter_JalderelBroadcastReq() {
      super(FieldEncoding.LENGTH_DELIMITED, JalderelBroadcastReq.class);
    }

    @Override
    public int encodedSize(JalderelBroadcastReq value) {
      // encodedSizeWithTag counts the key and the length prefix of the nested struct as well as
      // its body. For example, a struct whose body is 4 bytes adds 6 bytes here.
      return (value.roomid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.roomid) : 0)
          + (value.input != null ? JalderelBroadcastStruct.ADAPTER.encodedSizeWithTag(2, value.input) : 0)
          + (value.msg_seq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.msg_seq) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JalderelBroadcastReq value) throws IOException {
      if (value.roomid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.roomid);
      // The struct's adapter writes the length prefix before the struct's own fields.
      if (value.input != null) JalderelBroadcastStruct.ADAPTER.encodeWithTag(writer, 2, value.input);
      if (value.msg_seq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.msg_seq);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JalderelBroadcastReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomid(ProtoAdapter.STRING.decode(reader)); break;
          // The nested decode reads only the length-prefixed slice for tag 2, and a second tag-2
          // entry replaces the first struct instead of merging with it.
          case 2: builder.input(JalderelBroadcastStruct.ADAPTER.decode(reader)); break;
          case 3: builder.msg_seq(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Any tag other than 1 to 3 is kept as raw unknown bytes, so it survives a decode
            // followed by an encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JalderelBroadcastReq redact(JalderelBroadcastReq value) {
      Builder builder = value.newBuilder();
      // The nested struct is redacted through its adapter, which drops its unknown fields, before
      // this message drops its own.
      if (builder.input != null) builder.input = JalderelBroadcastStruct.ADAPTER.redact(builder.input);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
