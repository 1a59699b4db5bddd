/*
 * An immutable protobuf message for the Wire runtime, with nine fields: five required (tags 1 to
 * 5) and four optional (tags 6 to 9), holding byte strings and unsigned 32-bit counts. Instances
 * are built through the nested Builder, whose build() rejects a missing required field. The
 * private adapter turns instances into wire bytes and back, and decoding fills a Builder.
 * Unrecognised tags are kept as unknown fields and written back at the end on re-encoding, so the
 * message round-trips unchanged. equals, hashCode and toString treat the required fields as never
 * null and null-check the optional ones.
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

public final class codm_wonderful_moment extends Message<codm_wonderful_moment, codm_wonderful_moment.Builder> {
  /**
   * Single shared adapter; every constructor hands it to the Message superclass, which uses it for
   * serialization, so it must be declared before any instance can be made.
   */
  public static final ProtoAdapter<codm_wonderful_moment> ADAPTER = new ProtoAdapter_codm_wonderful_moment();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf default values for each field; neither build() nor decode() applies them, so an unset
   * optional field stays null rather than taking these values.
   */
  public static final ByteString DEFAULT_TASK_ID = ByteString.EMPTY;

  public static final ByteString DEFAULT_SHORT_COMPRESS_URL = ByteString.EMPTY;

  public static final ByteString DEFAULT_SHORT_HIGH_URL = ByteString.EMPTY;

  public static final ByteString DEFAULT_TITLE = ByteString.EMPTY;

  public static final Integer DEFAULT_SHOW_SECONDS = 0;

  public static final Integer DEFAULT_PUSH_TIME = 0;

  public static final ByteString DEFAULT_ROOM_ID = ByteString.EMPTY;

  public static final ByteString DEFAULT_AWARD_DESC = ByteString.EMPTY;

  public static final ByteString DEFAULT_AWARD_ICON = ByteString.EMPTY;

  /**
   * 任务id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString task_id;

  /**
   * url指向短视频
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString short_compress_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString short_high_url;

  /**
   * 短视频标题
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString title;

  /**
   * 单位s
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer show_seconds;

  /**
   * 服务端推送消息时间，单位sec
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer push_time;

  /**
   * 房间号
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString room_id;

  /**
   * 奖品描述
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString award_desc;

  /**
   * 奖品图标
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString award_icon;

  /**
   * Convenience form that starts with no unknown fields, for messages assembled in code rather
   * than decoded.
   */
  public codm_wonderful_moment(ByteString task_id, ByteString short_compress_url, ByteString short_high_url, ByteString title, Integer show_seconds, Integer push_time, ByteString room_id, ByteString award_desc, ByteString award_icon) {
    this(task_id, short_compress_url, short_high_url, title, show_seconds, push_time, room_id, award_desc, award_icon, ByteString.EMPTY);
  }

  /**
   * Performs no null checks, so callers must pass non-null values for the five required fields;
   * equals, hashCode, toString and the adapter dereference them directly. Builder.build() is the
   * path that enforces this.
   */
  public codm_wonderful_moment(ByteString task_id, ByteString short_compress_url, ByteString short_high_url, ByteString title, Integer show_seconds, Integer push_time, ByteString room_id, ByteString award_desc, ByteString award_icon, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task_id = task_id;
    this.short_compress_url = short_compress_url;
    this.short_high_url = short_high_url;
    this.title = title;
    this.show_seconds = show_seconds;
    this.push_time = push_time;
    this.room_id = room_id;
    this.award_desc = award_desc;
    this.award_icon = award_icon;
  }

  /**
   * Copies every field plus the unknown fields, so calling build() on the result without changes
   * yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.task_id = task_id;
    builder.short_compress_url = short_compress_url;
    builder.short_high_url = short_high_url;
    builder.title = title;
    builder.show_seconds = show_seconds;
    builder.push_time = push_time;
    builder.room_id = room_id;
    builder.award_desc = award_desc;
    builder.award_icon = award_icon;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof codm_wonderful_moment)) return false;
    codm_wonderful_moment o = (codm_wonderful_moment) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved extra tags are not equal. Required fields use plain equals because they
    // are never null, and optional ones go through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && task_id.equals(o.task_id)
        && short_compress_url.equals(o.short_compress_url)
        && short_high_url.equals(o.short_high_url)
        && title.equals(o.title)
        && show_seconds.equals(o.show_seconds)
        && Internal.equals(push_time, o.push_time)
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(award_desc, o.award_desc)
        && Internal.equals(award_icon, o.award_icon);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose real hash is 0 just recomputes it on each call. Each step folds in one field
    // as result * 37 + fieldHash, e.g. a running value 2 and a field hash 5 give 79, and a null
    // optional field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + task_id.hashCode();
      result = result * 37 + short_compress_url.hashCode();
      result = result * 37 + short_high_url.hashCode();
      result = result * 37 + title.hashCode();
      result = result * 37 + show_seconds.hashCode();
      result = result * 37 + (push_time != null ? push_time.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (award_desc != null ? award_desc.hashCode() : 0);
      result = result * 37 + (award_icon != null ? award_icon.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with a ", " separator; task_id is always present, so the final replace of
    // the first two characters turns ", task_id=..." into "codm_wonderful_moment{task_id=...".
    builder.append(", task_id=").append(task_id);
    builder.append(", short_compress_url=").append(short_compress_url);
    builder.append(", short_high_url=").append(short_high_url);
    builder.append(", title=").append(title);
    builder.append(", show_seconds=").append(show_seconds);
    if (push_time != null) builder.append(", push_time=").append(push_time);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (award_desc != null) builder.append(", award_desc=").append(award_desc);
    if (award_icon != null) builder.append(", award_icon=").append(award_icon);
    return builder.replace(0, 2, "codm_wonderful_moment{").append('}').toString();
  }

  private static final class ProtoAdapter_codm_wonderful_moment extends ProtoAdapter<codm_wonderful_moment> {
    ProtoAdapter_codm_wonderful_moment() {
      // LENGTH_DELIMITED because, when nested inside another message, this message travels as a
      // length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, codm_wonderful_moment.class);
    }

    @Override
    public int encodedSize(codm_wonderful_moment value) {
      // Has to match encode() byte for byte, so optional fields are counted only under the same
      // null checks that encode() uses. Unknown fields are added by raw size because they are
      // stored already encoded, tags included.
      return ProtoAdapter.BYTES.encodedSizeWithTag(1, value.task_id)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.short_compress_url)
          + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.short_high_url)
          + ProtoAdapter.BYTES.encodedSizeWithTag(4, value.title)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.show_seconds)
          + (value.push_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.push_time) : 0)
          + (value.room_id != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.room_id) : 0)
          + (value.award_desc != null ? ProtoAdapter.BYTES.encodedSizeWithTag(8, value.award_desc) : 0)
          + (value.award_icon != null ? ProtoAdapter.BYTES.encodedSizeWithTag(9, value.award_icon) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, codm_wonderful_moment value) throws IOException {
      // Required fields are written unconditionally in ascending tag order, then optional fields
      // only when set, then the preserved unknown bytes last.
      ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.task_id);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.short_compress_url);
      ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.short_high_url);
      ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.title);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.show_seconds);
      if (value.push_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.push_time);
      if (value.room_id != null) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.room_id);
      if (value.award_desc != null) ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.award_desc);
      if (value.award_icon != null) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.award_icon);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public codm_wonderful_moment decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage so the reader can check that it
      // consumed exactly this message's bytes; nextTag returns -1 once they run out.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter simply overwrites the field, so the last
          // occurrence wins.
          case 1: builder.task_id(ProtoAdapter.BYTES.decode(reader)); break;
          case 2: builder.short_compress_url(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.short_high_url(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.title(ProtoAdapter.BYTES.decode(reader)); break;
          // UINT32 decodes into a signed Integer, so a wire value above 2147483647 arrives
          // negative, e.g. 4294967295 becomes -1.
          case 5: builder.show_seconds(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.push_time(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.room_id(ProtoAdapter.BYTES.decode(reader)); break;
          case 8: builder.award_desc(ProtoAdapter.BYTES.decode(reader)); break;
          case 9: builder.award_icon(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored with
            // that type, so encode() can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if any of tags 1 to 5 was absent from the input, so decoding a message that
      // lacks a required field fails instead of returning a partial object.
      return builder.build();
    }

    @Override
    public codm_wonderful_moment redact(codm_wonderful_moment value) {
      // No field here is marked for redaction, so redacting only drops the unknown fields and
      // keeps every known value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector for a message; each setter returns this for chaining, and the public fields
   * may also be assigned directly, as newBuilder() and decode() rely on.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<codm_wonderful_moment, Builder> {
    public ByteString task_id;

    public ByteString short_compress_url;

    public ByteString short_high_url;

    public ByteString title;

    public Integer show_seconds;

    public Integer push_time;

    public ByteString room_id;

    public ByteString award_desc;

    public ByteString award_icon;

    /**
     * 任务id
     */
    public Builder task_id(ByteString task_id) {
      this.task_id = task_id;
      return this;
    }

    /**
     * url指向短视频
     */
    public Builder short_compress_url(ByteString short_compress_url) {
      this.short_compress_url = short_compress_url;
      return this;
    }

    public Builder short_high_url(ByteString short_high_url) {
      this.short_high_url = short_high_url;
      return this;
    }

    /**
     * 短视频标题
     */
    public Builder title(ByteString title) {
      this.title = title;
      return this;
    }

    /**
     * 单位s
     */
    public Builder show_seconds(Integer show_seconds) {
      this.show_seconds = show_seconds;
      return this;
    }

    /**
     * 服务端推送消息时间，单位sec
     */
    public Builder push_time(Integer push_time) {
      this.push_time = push_time;
      return this;
    }

    /**
     * 房间号
     */
    public Builder room_id(ByteString room_id) {
      this.room_id = room_id;
      return this;
    }

    /**
     * 奖品描述
     */
    public Builder award_desc(ByteString award_desc) {
      this.award_desc = award_desc;
      return this;
    }

    /**
     * 奖品图标
     */
    public Builder award_icon(ByteString award_icon) {
      this.award_icon = award_icon;
      return this;
    }

    @Override
    public codm_wonderful_moment build() {
      // Only the five required fields are checked; leaving push_time, room_id, award_desc or
      // award_icon null is allowed and means the field is absent.
      if (task_id == null
          || short_compress_url == null
          || short_high_url == null
          || title == null
          || show_seconds == null) {
        // Receives each value paired with its name so the thrown error can name exactly which
        // required fields are null.
        throw Internal.missingRequiredFields(task_id, "task_id",
            short_compress_url, "short_compress_url",
            short_high_url, "short_high_url",
            title, "title",
            show_seconds, "show_seconds");
      }
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // e.g. the unrecognised tags collected in decode().
      return new codm_wonderful_moment(task_id, short_compress_url, short_high_url, title, show_seconds, push_time, room_id, award_desc, award_icon, super.buildUnknownFields());
    }
  }
}
