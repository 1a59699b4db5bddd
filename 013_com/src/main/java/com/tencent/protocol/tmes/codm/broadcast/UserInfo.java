/*
 * Holds a protobuf message describing one user by two byte-string fields and two unsigned numbers,
 * all optional, and converts it to and from wire bytes with the Wire library. The nested adapter
 * decodes by filling a Builder tag by tag and calling build(). It encodes by writing each non-null
 * field in tag order, then the raw unrecognised fields. newBuilder() and the Builder are the only
 * path from one instance to an edited copy. Because nothing is required, build() never rejects
 * input, and null stands for "not sent" everywhere.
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

public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
  /**
   * Shared adapter passed to the superclass; every encode and decode of this type goes through it.
   */
  public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

  private static final long serialVersionUID = 0L;

  public static final ByteString DEFAULT_OPENID = ByteString.EMPTY;

  public static final ByteString DEFAULT_NICK = ByteString.EMPTY;

  public static final Integer DEFAULT_AREA = 0;

  public static final Integer DEFAULT_PLATID = 0;

  /**
   * Null when tag 1 was absent; equals, hashCode, toString and both encoding methods all treat
   * null as not present.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString openid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString nick;

  /**
   * UINT32 carried in a Java Integer, so wire values above Integer.MAX_VALUE read back as negative
   * numbers.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer area;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer platid;

  public UserInfo(ByteString openid, ByteString nick, Integer area, Integer platid) {
    this(openid, nick, area, platid, ByteString.EMPTY);
  }

  public UserInfo(ByteString openid, ByteString nick, Integer area, Integer platid,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.openid = openid;
    this.nick = nick;
    this.area = area;
    this.platid = platid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.openid = openid;
    builder.nick = nick;
    builder.area = area;
    builder.platid = platid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    // Internal.equals treats two nulls as equal, and unknown fields are compared too, so a decoded
    // copy carrying extra tags differs from an otherwise identical built one.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(openid, o.openid)
        && Internal.equals(nick, o.nick)
        && Internal.equals(area, o.area)
        && Internal.equals(platid, o.platid);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning unset; a message whose hash works out
    // to 0, such as one with every field null and no unknown fields, recomputes each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (openid != null ? openid.hashCode() : 0);
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (area != null ? area.hashCode() : 0);
      result = result * 37 + (platid != null ? platid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (openid != null) builder.append(", openid=").append(openid);
    if (nick != null) builder.append(", nick=").append(nick);
    if (area != null) builder.append(", area=").append(area);
    if (platid != null) builder.append(", platid=").append(platid);
    // With every field null the buffer is empty; StringBuilder.replace clamps the end index to the
    // length, so the result is just "UserInfo{}".
    return builder.replace(0, 2, "UserInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
    ProtoAdapter_UserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
    }

    @Override
    public int encodedSize(UserInfo value) {
      // Must equal the byte count encode produces; openid of 3 bytes costs 1 + 1 + 3 = 5 and area
      // 300 costs 1 tag + 2 varint bytes = 3, total 8 plus unknown bytes.
      return (value.openid != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.openid) : 0)
          + (value.nick != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.nick) : 0)
          + (value.area != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.area) : 0)
          + (value.platid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.platid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfo value) throws IOException {
      // Fields go out in ascending tag order, skipping nulls; unknown fields follow raw.
      if (value.openid != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.openid);
      if (value.nick != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.nick);
      if (value.area != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.area);
      if (value.platid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.platid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the message end; a repeated tag overwrites, so the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.openid(ProtoAdapter.BYTES.decode(reader)); break;
          case 2: builder.nick(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.area(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.platid(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognised tags are kept in their raw encoding for faithful re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // No field is required, so an empty input yields a message with all four fields null instead
      // of an exception.
      return builder.build();
    }

    @Override
    public UserInfo redact(UserInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; all four known fields are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area; its public fields can be set directly or through the chained setters
   * before build().
   */
  public static final class Builder extends Message.Builder<UserInfo, Builder> {
    public ByteString openid;

    public ByteString nick;

    public Integer area;

    public Integer platid;

    public Builder() {
    }

    public Builder openid(ByteString openid) {
      this.openid = openid;
      return this;
    }

    public Builder nick(ByteString nick) {
      this.nick = nick;
      return this;
    }

    public Builder area(Integer area) {
      this.area = area;
      return this;
    }

    public Builder platid(Integer platid) {
      this.platid = platid;
      return this;
    }

    @Override
    public UserInfo build() {
      // Copies the current field values into a new final message; the builder can be reused
      // afterwards.
      return new UserInfo(openid, nick, area, platid, super.buildUnknownFields());
    }
  }
}
