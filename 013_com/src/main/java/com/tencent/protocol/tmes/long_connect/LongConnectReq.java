/*
 * Immutable Wire protocol-buffer message with two optional fields: cur_time, an unsigned 32-bit
 * integer under tag 1, and roomid, a string under tag 2. ADAPTER sizes, writes and reads the
 * message. Decoding fills a Builder field by field and then builds it, and newBuilder copies an
 * instance back into a Builder for edits. A null field means absent: it is left out of encoding,
 * it is skipped by toString, and equality treats two nulls as equal.
 */
package com.tencent.protocol.tmes.long_connect;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LongConnectReq extends Message<LongConnectReq, LongConnectReq.Builder> {
  public static final ProtoAdapter<LongConnectReq> ADAPTER = new ProtoAdapter_LongConnectReq();

  private static final long serialVersionUID = 0L;

  /**
   * Schema default for cur_time. Decode leaves a missing cur_time null rather than setting this
   * value.
   */
  public static final Integer DEFAULT_CUR_TIME = 0;

  public static final String DEFAULT_ROOMID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer cur_time;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String roomid;

  public LongConnectReq(Integer cur_time, String roomid) {
    this(cur_time, roomid, ByteString.EMPTY);
  }

  public LongConnectReq(Integer cur_time, String roomid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cur_time = cur_time;
    this.roomid = roomid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cur_time = cur_time;
    builder.roomid = roomid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LongConnectReq)) return false;
    LongConnectReq o = (LongConnectReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cur_time, o.cur_time)
        && Internal.equals(roomid, o.roomid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded into the running hash with multiplier 37, using 0 for a null field.
      // Field order therefore matters, and equal messages hash alike.
      result = result * 37 + (cur_time != null ? cur_time.hashCode() : 0);
      result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cur_time != null) builder.append(", cur_time=").append(cur_time);
    if (roomid != null) builder.append(", roomid=").append(roomid);
    // With both fields null nothing is appended and the result is LongConnectReq{}. With only
    // roomid set to r1 the result is LongConnectReq{roomid=r1}.
    return builder.replace(0, 2, "LongConnectReq{").append('}').toString();
  }

  private static final class ProtoAdapter_LongConnectReq extends ProtoAdapter<LongConnectReq> {
    ProtoAdapter_LongConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LongConnectReq.class);
    }

    @Override
    public int encodedSize(LongConnectReq value) {
      // This must match what encode writes: each non-null field counts its tag plus its encoded
      // value, and unknown fields count at their raw byte length.
      return (value.cur_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.cur_time) : 0)
          + (value.roomid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.roomid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LongConnectReq value) throws IOException {
      if (value.cur_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.cur_time);
      if (value.roomid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.roomid);
      // Unknown fields go last, after the known ones, as the raw bytes they were read with.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LongConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the setter lets the later value overwrite the earlier
          // one.
          case 1: builder.cur_time(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.roomid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are kept with their encoding so that a later encode writes them
            // back unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LongConnectReq redact(LongConnectReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; cur_time and roomid are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LongConnectReq, Builder> {
    public Integer cur_time;

    public String roomid;

    public Builder() {
    }

    public Builder cur_time(Integer cur_time) {
      this.cur_time = cur_time;
      return this;
    }

    public Builder roomid(String roomid) {
      this.roomid = roomid;
      return this;
    }

    @Override
    public LongConnectReq build() {
      // Fields that were never set stay null in the built message.
      return new LongConnectReq(cur_time, roomid, super.buildUnknownFields());
    }
  }
}
