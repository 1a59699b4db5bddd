/*
 * Immutable Wire protocol-buffer message with three optional scalars and one repeated list. The
 * scalars are result and hello_timespan, both unsigned 32-bit, and err_msg, a string; connsvr_ip
 * is a repeated unsigned 32-bit list. ADAPTER sizes, writes and reads the message. Decoding fills
 * a Builder, appending one connsvr_ip element for each tag 4 read, then builds an instance, and
 * newBuilder copies an instance back into a Builder for edits. The optional scalars use null for
 * absent, while connsvr_ip is an empty list, not null, when no tag 4 was read.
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
import java.util.List;

import okio.ByteString;

public final class LongConnectRsp extends Message<LongConnectRsp, LongConnectRsp.Builder> {
  public static final ProtoAdapter<LongConnectRsp> ADAPTER = new ProtoAdapter_LongConnectRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Schema default for result. Decode leaves a missing result null instead of applying this value.
   */
  public static final Integer DEFAULT_RESULT = 0;

  public static final String DEFAULT_ERR_MSG = "";

  public static final Integer DEFAULT_HELLO_TIMESPAN = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer result;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer hello_timespan;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> connsvr_ip;

  public LongConnectRsp(Integer result, String err_msg, Integer hello_timespan, List<Integer> connsvr_ip) {
    this(result, err_msg, hello_timespan, connsvr_ip, ByteString.EMPTY);
  }

  public LongConnectRsp(Integer result, String err_msg, Integer hello_timespan, List<Integer> connsvr_ip, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.err_msg = err_msg;
    this.hello_timespan = hello_timespan;
    // The list is stored as an immutable copy, so edits to a builder's list after build do not
    // reach this message.
    this.connsvr_ip = Internal.immutableCopyOf("connsvr_ip", connsvr_ip);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.err_msg = err_msg;
    builder.hello_timespan = hello_timespan;
    // The builder gets its own mutable copy, so adding elements to it leaves this message's list
    // unchanged.
    builder.connsvr_ip = Internal.copyOf("connsvr_ip", connsvr_ip);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LongConnectRsp)) return false;
    LongConnectRsp o = (LongConnectRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(hello_timespan, o.hello_timespan)
        && connsvr_ip.equals(o.connsvr_ip);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Here this.result is the field. The bare result is the local running hash, which shadows
      // that field and is cached with 0 meaning not yet computed.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (hello_timespan != null ? hello_timespan.hashCode() : 0);
      result = result * 37 + connsvr_ip.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (hello_timespan != null) builder.append(", hello_timespan=").append(hello_timespan);
    if (!connsvr_ip.isEmpty()) builder.append(", connsvr_ip=").append(connsvr_ip);
    // For result 0 and list entries 1 and 2, with the other fields null, the output is
    // LongConnectRsp{result=0, connsvr_ip=[1, 2]}. With nothing set the output is
    // LongConnectRsp{}.
    return builder.replace(0, 2, "LongConnectRsp{").append('}').toString();
  }

  private static final class ProtoAdapter_LongConnectRsp extends ProtoAdapter<LongConnectRsp> {
    ProtoAdapter_LongConnectRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, LongConnectRsp.class);
    }

    @Override
    public int encodedSize(LongConnectRsp value) {
      return (value.result != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.result) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.hello_timespan != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.hello_timespan) : 0)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(4, value.connsvr_ip)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LongConnectRsp value) throws IOException {
      if (value.result != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.result);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.hello_timespan != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.hello_timespan);
      // The list is written after the scalars and before the unknown bytes, in the same order that
      // encodedSize sums them.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 4, value.connsvr_ip);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LongConnectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.hello_timespan(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag 4 read appends one element in wire order, while tags 1 to 3 simply overwrite
          // the earlier value if they repeat.
          case 4: builder.connsvr_ip.add(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are kept with their encoding so that encode writes them back after
            // the known fields.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LongConnectRsp redact(LongConnectRsp value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so only unknown fields are removed; all four declared fields
      // survive.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LongConnectRsp, Builder> {
    public Integer result;

    public String err_msg;

    public Integer hello_timespan;

    public List<Integer> connsvr_ip;

    public Builder() {
      connsvr_ip = Internal.newMutableList();
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder hello_timespan(Integer hello_timespan) {
      this.hello_timespan = hello_timespan;
      return this;
    }

    public Builder connsvr_ip(List<Integer> connsvr_ip) {
      // The setter rejects a list with null elements but keeps the caller's list by reference
      // until build copies it.
      Internal.checkElementsNotNull(connsvr_ip);
      this.connsvr_ip = connsvr_ip;
      return this;
    }

    @Override
    public LongConnectRsp build() {
      return new LongConnectRsp(result, err_msg, hello_timespan, connsvr_ip, super.buildUnknownFields());
    }
  }
}
