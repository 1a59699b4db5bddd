package com.tencent.protocol.tmes.codm.broadcast;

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
 * A room operation message shown as a chat line and danmaku (business type
 * BUSINESS_TYPE_ROOM_OPERATION_MSG): sub-type, sender, text, face, colours and how it is shown.
 */
public final class OperationMsg extends Message<OperationMsg, OperationMsg.Builder> {
  /**
   * Reads and writes the wire form. Every field is optional, and an absent field stays null.
   */
  public static final ProtoAdapter<OperationMsg> ADAPTER = new ProtoAdapter_OperationMsg();

  private static final long serialVersionUID = 0L;

  /**
   * uint32 on the wire held in a signed Integer: values above 2147483647 read back negative, e.g.
   * 4294967295 as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer msg_type;

  /**
   * Raw bytes rather than text; this class applies no charset.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString nick;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString text_msg;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString face_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString color;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString baseplate_start;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString full_srceen_color;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer show_type;

  /**
   * Any field may be null. unknownFields keeps tags this class does not read so they are written
   * out again on encode.
   */
  public OperationMsg(Integer msg_type, ByteString nick, ByteString text_msg, ByteString face_url, ByteString color, ByteString baseplate_start, ByteString full_srceen_color, Integer show_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg_type = msg_type;
    this.nick = nick;
    this.text_msg = text_msg;
    this.face_url = face_url;
    this.color = color;
    this.baseplate_start = baseplate_start;
    this.full_srceen_color = full_srceen_color;
    this.show_type = show_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg_type = msg_type;
    builder.nick = nick;
    builder.text_msg = text_msg;
    builder.face_url = face_url;
    builder.color = color;
    builder.baseplate_start = baseplate_start;
    builder.full_srceen_color = full_srceen_color;
    builder.show_type = show_type;
    // Unknown fields go into the builder, so a rebuilt message keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OperationMsg)) return false;
    OperationMsg o = (OperationMsg) other;
    // Unknown fields count toward equality, so two messages with the same known fields can still
    // differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg_type, o.msg_type)
        && Internal.equals(nick, o.nick)
        && Internal.equals(text_msg, o.text_msg)
        && Internal.equals(face_url, o.face_url)
        && Internal.equals(color, o.color)
        && Internal.equals(baseplate_start, o.baseplate_start)
        && Internal.equals(full_srceen_color, o.full_srceen_color)
        && Internal.equals(show_type, o.show_type);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed, so a hash that
    // really is 0 is worked out again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0 after the multiply by 37.
      result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (text_msg != null ? text_msg.hashCode() : 0);
      result = result * 37 + (face_url != null ? face_url.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (baseplate_start != null ? baseplate_start.hashCode() : 0);
      result = result * 37 + (full_srceen_color != null ? full_srceen_color.hashCode() : 0);
      result = result * 37 + (show_type != null ? show_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg_type != null) builder.append(", msg_type=").append(msg_type);
    if (nick != null) builder.append(", nick=").append(nick);
    if (text_msg != null) builder.append(", text_msg=").append(text_msg);
    if (face_url != null) builder.append(", face_url=").append(face_url);
    if (color != null) builder.append(", color=").append(color);
    if (baseplate_start != null) builder.append(", baseplate_start=").append(baseplate_start);
    if (full_srceen_color != null) builder.append(", full_srceen_color=").append(full_srceen_color);
    if (show_type != null) builder.append(", show_type=").append(show_type);
    // replace(0, 2, ...) swaps the leading ", " for the class name, e.g.
    // "OperationMsg{msg_type=1}"; with no field set the result is "OperationMsg{}".
    return builder.replace(0, 2, "OperationMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OperationMsg, Builder> {
    public Integer msg_type;

    public ByteString nick;

    public ByteString text_msg;

    public ByteString face_url;

    public ByteString color;

    public ByteString baseplate_start;

    public ByteString full_srceen_color;

    public Integer show_type;

    public Builder msg_type(Integer msg_type) {
      this.msg_type = msg_type;
      return this;
    }

    public Builder nick(ByteString nick) {
      this.nick = nick;
      return this;
    }

    public Builder text_msg(ByteString text_msg) {
      this.text_msg = text_msg;
      return this;
    }

    public Builder face_url(ByteString face_url) {
      this.face_url = face_url;
      return this;
    }

    public Builder color(ByteString color) {
      this.color = color;
      return this;
    }

    public Builder baseplate_start(ByteString baseplate_start) {
      this.baseplate_start = baseplate_start;
      return this;
    }

    public Builder full_srceen_color(ByteString full_srceen_color) {
      this.full_srceen_color = full_srceen_color;
      return this;
    }

    public Builder show_type(Integer show_type) {
      this.show_type = show_type;
      return this;
    }

    @Override
    public OperationMsg build() {
      // buildUnknownFields gathers everything added through addUnknownField(s).
      return new OperationMsg(msg_type, nick, text_msg, face_url, color, baseplate_start, full_srceen_color, show_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OperationMsg extends ProtoAdapter<OperationMsg> {
    ProtoAdapter_OperationMsg() {
      // LENGTH_DELIMITED: inside another message, this one is written as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, OperationMsg.class);
    }

    @Override
    public int encodedSize(OperationMsg value) {
      // Must match encode byte for byte, since this size becomes the length prefix when the
      // message is nested.
      return (value.msg_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.msg_type) : 0)
          + (value.nick != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.nick) : 0)
          + (value.text_msg != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.text_msg) : 0)
          + (value.face_url != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.face_url) : 0)
          + (value.color != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.color) : 0)
          + (value.baseplate_start != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.baseplate_start) : 0)
          + (value.full_srceen_color != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.full_srceen_color) : 0)
          + (value.show_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.show_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OperationMsg value) throws IOException {
      // Null fields are skipped, so an explicit 0 is written while null writes nothing.
      if (value.msg_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.msg_type);
      if (value.nick != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.nick);
      if (value.text_msg != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.text_msg);
      if (value.face_url != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.face_url);
      if (value.color != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.color);
      if (value.baseplate_start != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.baseplate_start);
      if (value.full_srceen_color != null) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.full_srceen_color);
      if (value.show_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.show_type);
      // Unknown fields are written last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OperationMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.msg_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.nick(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.text_msg(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.face_url(ProtoAdapter.BYTES.decode(reader)); break;
          case 5: builder.color(ProtoAdapter.BYTES.decode(reader)); break;
          case 6: builder.baseplate_start(ProtoAdapter.BYTES.decode(reader)); break;
          case 7: builder.full_srceen_color(ProtoAdapter.BYTES.decode(reader)); break;
          case 8: builder.show_type(ProtoAdapter.UINT32.decode(reader)); break;
          // Tags not listed here are kept with their encoding rather than dropped, so fields added
          // later by the sender survive a round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A repeated tag overwrites the earlier value, so the last one read wins.
      return builder.build();
    }

    @Override
    public OperationMsg redact(OperationMsg value) {
      // No field is marked for redaction, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
