/*
 * Defines a Wire protobuf message with a business type, a title, raw byte content, a sequence
 * number and a room id, all held in final fields. New values are made through the Builder, whose
 * build() calls the six-argument constructor. The nested adapter handles the wire form. Its decode
 * reads tags into a fresh Builder and then builds, and its encode writes each non-null field under
 * its tag and then appends any bytes kept from unrecognised tags. newBuilder copies a message back
 * into a Builder so it can be edited.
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

public final class ExpressMsg extends Message<ExpressMsg, ExpressMsg.Builder> {
  /**
   * Every instance hands this adapter to its super constructor, and the adapter does the sizing,
   * encoding, decoding and redaction.
   */
  public static final ProtoAdapter<ExpressMsg> ADAPTER = new ProtoAdapter_ExpressMsg();

  /**
   * The DEFAULT_ constants are never read in this class, so a field missing from the input stays
   * null after decode instead of taking one of these values.
   */
  public static final Integer DEFAULT_BUSINESS_TYPE = 0;

  public static final String DEFAULT_TITLE = "";

  public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

  public static final Integer DEFAULT_MSG_SEQ = 0;

  public static final String DEFAULT_ROOMID = "";

  private static final long serialVersionUID = 0L;

  /**
   * 广播类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer business_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Kept as an opaque ByteString; nothing here looks inside it.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString content;

  /**
   * UINT32 treats the Integer as unsigned on the wire, so a value above Integer.MAX_VALUE comes
   * back as a negative Integer.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer msg_seq;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String roomid;

  public ExpressMsg(Integer business_type, String title, ByteString content, Integer msg_seq,
      String roomid) {
    // Starts with no unknown fields, so a message made this way encodes only its five known
    // fields.
    this(business_type, title, content, msg_seq, roomid, ByteString.EMPTY);
  }

  public ExpressMsg(Integer business_type, String title, ByteString content, Integer msg_seq,
      String roomid, ByteString unknownFields) {
    // The unknown bytes stored here are written back by encode and are also compared by equals and
    // hashCode.
    super(ADAPTER, unknownFields);
    this.business_type = business_type;
    this.title = title;
    this.content = content;
    this.msg_seq = msg_seq;
    this.roomid = roomid;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so editing the builder and calling build()
    // produces a new message and leaves this one unchanged.
    Builder builder = new Builder();
    builder.business_type = business_type;
    builder.title = title;
    builder.content = content;
    builder.msg_seq = msg_seq;
    builder.roomid = roomid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExpressMsg)) return false;
    ExpressMsg o = (ExpressMsg) other;
    // Unknown bytes are compared first, so two messages with the same known fields but different
    // unknown fields are not equal; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(business_type, o.business_type)
        && Internal.equals(title, o.title)
        && Internal.equals(content, o.content)
        && Internal.equals(msg_seq, o.msg_seq)
        && Internal.equals(roomid, o.roomid);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (business_type != null ? business_type.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (msg_seq != null ? msg_seq.hashCode() : 0);
      result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (business_type != null) builder.append(", business_type=").append(business_type);
    if (title != null) builder.append(", title=").append(title);
    if (content != null) builder.append(", content=").append(content);
    if (msg_seq != null) builder.append(", msg_seq=").append(msg_seq);
    if (roomid != null) builder.append(", roomid=").append(roomid);
    // Removing the first two characters drops the leading ", ", and with every field null the
    // empty buffer yields "ExpressMsg{}".
    return builder.replace(0, 2, "ExpressMsg{").append('}').toString();
  }

  /**
   * Its fields are public and mutable, and build() checks nothing, so any field may reach the
   * message as null.
   */
  public static final class Builder extends Message.Builder<ExpressMsg, Builder> {
    public Integer business_type;

    public String title;

    public ByteString content;

    public Integer msg_seq;

    public String roomid;

    public Builder() {
    }

    /**
     * 广播类型
     */
    public Builder business_type(Integer business_type) {
      this.business_type = business_type;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder content(ByteString content) {
      this.content = content;
      return this;
    }

    public Builder msg_seq(Integer msg_seq) {
      this.msg_seq = msg_seq;
      return this;
    }

    public Builder roomid(String roomid) {
      this.roomid = roomid;
      return this;
    }

    @Override
    public ExpressMsg build() {
      // buildUnknownFields gathers whatever was added through addUnknownFields or addUnknownField,
      // for example the tags that decode does not recognise.
      return new ExpressMsg(business_type, title, content, msg_seq, roomid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExpressMsg extends ProtoAdapter<ExpressMsg> {
    ProtoAdapter_ExpressMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, ExpressMsg.class);
    }

    @Override
    public int encodedSize(ExpressMsg value) {
      // The total must match what encode writes. For example, business_type 5 costs 2 bytes (a key
      // byte and a varint byte), and title "ab" costs 4 bytes (key, length and two characters).
      return (value.business_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.business_type) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.content != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.content) : 0)
          + (value.msg_seq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.msg_seq) : 0)
          + (value.roomid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.roomid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExpressMsg value) throws IOException {
      // Fields go out in tag order and only when non-null, and unknown bytes always go last, so
      // re-encoding a decoded message can move unknown fields behind the known ones.
      if (value.business_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.business_type);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.content != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.content);
      if (value.msg_seq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.msg_seq);
      if (value.roomid != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.roomid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExpressMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, and nextTag returns -1 once
      // this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value is kept, because each setter overwrites the
          // field.
          case 1: builder.business_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.msg_seq(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.roomid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire encoding and kept as an unknown
            // field, so encode writes it back unchanged.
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
    public ExpressMsg redact(ExpressMsg value) {
      // Redaction only drops unknown fields here; every known field is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
