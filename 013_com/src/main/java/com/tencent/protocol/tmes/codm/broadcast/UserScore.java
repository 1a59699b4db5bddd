/*
 * Holds a protobuf message pairing an optional name with an optional score, both as text, and
 * converts it to and from wire bytes with the Wire library. The nested adapter decodes by filling
 * a Builder tag by tag and calling build(). It encodes by writing the non-null fields in tag
 * order, followed by unrecognised fields kept from decoding. newBuilder() copies both fields and
 * the unknown fields, so edited copies keep them.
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

public final class UserScore extends Message<UserScore, UserScore.Builder> {
  public static final ProtoAdapter<UserScore> ADAPTER = new ProtoAdapter_UserScore();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_SCORE = "";

  /**
   * Decoded as UTF-8 text by the STRING adapter; null when tag 1 was absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * Held as text rather than a number, so equality and hashing compare characters; null when tag 2
   * was absent.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String score;

  public UserScore(String name, String score) {
    this(name, score, ByteString.EMPTY);
  }

  public UserScore(String name, String score, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.score = score;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.score = score;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserScore)) return false;
    UserScore o = (UserScore) other;
    // Two nulls compare equal, and unknown fields must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(score, o.score);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means unset, so a hash that truly is 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    if (score != null) builder.append(", score=").append(score);
    // Strips the leading ", " of the first part; with both fields null the clamped replace yields
    // "UserScore{}".
    return builder.replace(0, 2, "UserScore{").append('}').toString();
  }

  private static final class ProtoAdapter_UserScore extends ProtoAdapter<UserScore> {
    ProtoAdapter_UserScore() {
      super(FieldEncoding.LENGTH_DELIMITED, UserScore.class);
    }

    @Override
    public int encodedSize(UserScore value) {
      // UTF-8 byte length, not character count, goes into each size; name "ab" costs 1 tag + 1
      // length + 2 = 4 and score "100" costs 1 + 1 + 3 = 5, total 9 plus unknown bytes.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.score != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.score) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserScore value) throws IOException {
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.score != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.score);
      // Unknown fields are appended raw after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserScore decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Ends when nextTag returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.score(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // No field is required, so build() cannot fail on missing tags.
      return builder.build();
    }

    @Override
    public UserScore redact(UserScore value) {
      // Drops only the unknown fields; name and score are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserScore, Builder> {
    public String name;

    public String score;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder score(String score) {
      this.score = score;
      return this;
    }

    @Override
    public UserScore build() {
      // Folds the collected unknown fields into the new final message.
      return new UserScore(name, score, super.buildUnknownFields());
    }
  }
}
