/*
 * Holds a protobuf message with a required byte-string room id and an optional unsigned count, and
 * converts it to and from wire bytes through the Wire library. Decoding runs through the nested
 * adapter, which fills a Builder tag by tag and then calls build(). Encoding reads the final
 * fields back out in tag order. newBuilder() copies every field plus any unrecognised tags, so
 * edited copies keep them. build() enforces that the room id is set.
 */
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

public final class RoomUsernumNotify extends Message<RoomUsernumNotify, RoomUsernumNotify.Builder> {
  /**
   * Single shared adapter handed to the superclass constructor; encoding and decoding of every
   * instance go through it.
   */
  public static final ProtoAdapter<RoomUsernumNotify> ADAPTER = new ProtoAdapter_RoomUsernumNotify();

  private static final long serialVersionUID = 0L;

  public static final ByteString DEFAULT_ROOMID = ByteString.EMPTY;

  public static final Integer DEFAULT_USER_NUM = 0;

  /**
   * Required: build() rejects null here, and equals and hashCode call methods on this field
   * directly, so they rely on it being non-null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString roomid;

  /**
   * UINT32 travels in a Java Integer, so wire values above Integer.MAX_VALUE read back negative;
   * null means tag 2 was absent, and encode, encodedSize and toString then skip it.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer user_num;

  public RoomUsernumNotify(ByteString roomid, Integer user_num) {
    this(roomid, user_num, ByteString.EMPTY);
  }

  public RoomUsernumNotify(ByteString roomid, Integer user_num, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomid = roomid;
    this.user_num = user_num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomid = roomid;
    builder.user_num = user_num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomUsernumNotify)) return false;
    RoomUsernumNotify o = (RoomUsernumNotify) other;
    return unknownFields().equals(o.unknownFields())
        && roomid.equals(o.roomid)
        && Internal.equals(user_num, o.user_num);
  }

  @Override
  public int hashCode() {
    // The cache is the inherited hashCode field, where 0 means not yet computed, so a message
    // whose hash truly is 0 recomputes on each call; caching holds because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + roomid.hashCode();
      result = result * 37 + (user_num != null ? user_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomid=").append(roomid);
    if (user_num != null) builder.append(", user_num=").append(user_num);
    // Every part starts with ", ", so replacing the first two characters turns ", roomid=...,
    // user_num=3" into "RoomUsernumNotify{roomid=..., user_num=3}".
    return builder.replace(0, 2, "RoomUsernumNotify{").append('}').toString();
  }

  private static final class ProtoAdapter_RoomUsernumNotify extends ProtoAdapter<RoomUsernumNotify> {
    ProtoAdapter_RoomUsernumNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomUsernumNotify.class);
    }

    @Override
    public int encodedSize(RoomUsernumNotify value) {
      // Must match what encode writes, because an enclosing message uses this as the length
      // prefix; a 4-byte roomid costs 1 tag + 1 length + 4 = 6 bytes, user_num 5 costs 1 tag + 1
      // varint byte = 2, total 8 plus unknown bytes.
      return ProtoAdapter.BYTES.encodedSizeWithTag(1, value.roomid)
          + (value.user_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomUsernumNotify value) throws IOException {
      ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.roomid);
      if (value.user_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_num);
      // Unrecognised fields kept from decoding are appended raw after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomUsernumNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag overwrites the
      // builder field, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomid(ProtoAdapter.BYTES.decode(reader)); break;
          case 2: builder.user_num(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unknown tags are read in their raw encoding and stored so that re-encoding
            // reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws IllegalStateException from build() when the bytes carried no tag 1.
      return builder.build();
    }

    @Override
    public RoomUsernumNotify redact(RoomUsernumNotify value) {
      // Only the unknown fields are dropped; roomid and user_num pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RoomUsernumNotify, Builder> {
    public ByteString roomid;

    public Integer user_num;

    public Builder() {
    }

    public Builder roomid(ByteString roomid) {
      this.roomid = roomid;
      return this;
    }

    public Builder user_num(Integer user_num) {
      this.user_num = user_num;
      return this;
    }

    @Override
    public RoomUsernumNotify build() {
      // Reached both from callers and from decode, so a missing roomid fails here rather than at
      // encoding time.
      if (roomid == null) {
        throw Internal.missingRequiredFields(roomid, "roomid");
      }
      return new RoomUsernumNotify(roomid, user_num, super.buildUnknownFields());
    }
  }
}
