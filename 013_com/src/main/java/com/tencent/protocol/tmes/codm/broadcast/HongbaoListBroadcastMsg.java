/*
 * An immutable protobuf message built on the Wire runtime, holding twelve optional scalar fields
 * (nine ByteString, three Long) and one repeated list of HongbaoInfo under tags 1 to 13, plus the
 * raw bytes of any tags it does not recognize. Values are set on Builder, and build() turns them
 * into a message. newBuilder() copies a message back into a Builder for changes. ADAPTER decodes
 * bytes by filling a Builder tag by tag, and it encodes by writing each non-null field in tag
 * order. A null field means "absent": it is left out of size, encoding, hashing and toString.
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
import java.util.List;

import okio.ByteString;

public final class HongbaoListBroadcastMsg extends Message<HongbaoListBroadcastMsg, HongbaoListBroadcastMsg.Builder> {
  /**
   * Shared codec for this type. It is passed to the Message superclass in every constructor, so
   * the base class encodes through it.
   */
  public static final ProtoAdapter<HongbaoListBroadcastMsg> ADAPTER = new ProtoAdapter_HongbaoListBroadcastMsg();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads the DEFAULT_ constants. An unset field stays null rather than
   * taking these values, so a reader wanting empty bytes or zero in place of null must substitute
   * them itself.
   */
  public static final ByteString DEFAULT_BROADCAST_COVER = ByteString.EMPTY;

  public static final ByteString DEFAULT_HONGBAO_GROUP_ID = ByteString.EMPTY;

  public static final ByteString DEFAULT_FRONT_COVER1 = ByteString.EMPTY;

  public static final ByteString DEFAULT_FRONT_COVER2 = ByteString.EMPTY;

  public static final ByteString DEFAULT_BACK_COVER = ByteString.EMPTY;

  public static final ByteString DEFAULT_FALL_CONTENT = ByteString.EMPTY;

  public static final ByteString DEFAULT_TITLE1 = ByteString.EMPTY;

  public static final ByteString DEFAULT_TITLE2 = ByteString.EMPTY;

  public static final Long DEFAULT_PUSH_TIME = 0L;

  public static final Long DEFAULT_DISAPPEAR_TIME = 0L;

  public static final ByteString DEFAULT_SEASONID = ByteString.EMPTY;

  public static final Long DEFAULT_SERVER_CURRENT_TIME = 0L;

  /**
   * 播报的热点图片
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 1
  )
  public final ByteString broadcast_cover;

  /**
   * 红包对应的id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 2
  )
  public final ByteString hongbao_group_id;

  /**
   * 红包封面，明盒
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 3
  )
  public final ByteString front_cover1;

  /**
   * 红包封面，第二面，包含标题等内容
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 4
  )
  public final ByteString front_cover2;

  /**
   * 红包封面背面
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 5
  )
  public final ByteString back_cover;

  /**
   * 拆红包界面的内容
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 6
  )
  public final ByteString fall_content;

  /**
   * 标题1跟front_cover1对应
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 7
  )
  public final ByteString title1;

  /**
   * 标题2跟front_cover2对应
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 8
  )
  public final ByteString title2;

  /**
   * 推送时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 9
  )
  public final Long push_time;

  /**
   * 消失时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 10
  )
  public final Long disappear_time;

  /**
   * 红包详情
   */
  @WireField(
      adapter = "com.tencent.protocol.tmes.codm.broadcast.HongbaoInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 11
  )
  public final List<HongbaoInfo> hongbao_info_list;

  /**
   * Tag 12 is a plain bytes field like tags 1 to 8. It comes after the repeated tag 11 in size,
   * encode and decode, so the wire order follows the tag numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 12
  )
  public final ByteString seasonid;

  /**
   * 服务器当前时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 13
  )
  public final Long server_current_time;

  /**
   * Convenience form for building a message with no unknown fields. It forwards ByteString.EMPTY
   * as the unknown-field bytes.
   */
  public HongbaoListBroadcastMsg(ByteString broadcast_cover, ByteString hongbao_group_id,
      ByteString front_cover1, ByteString front_cover2, ByteString back_cover,
      ByteString fall_content, ByteString title1, ByteString title2, Long push_time,
      Long disappear_time, List<HongbaoInfo> hongbao_info_list, ByteString seasonid,
      Long server_current_time) {
    this(broadcast_cover, hongbao_group_id, front_cover1, front_cover2, back_cover, fall_content, title1, title2, push_time, disappear_time, hongbao_info_list, seasonid, server_current_time, ByteString.EMPTY);
  }

  /**
   * Only the list passes through Internal.immutableCopyOf. Every other argument is stored as
   * given, null included, and null later decides whether a field is written at all.
   */
  public HongbaoListBroadcastMsg(ByteString broadcast_cover, ByteString hongbao_group_id,
      ByteString front_cover1, ByteString front_cover2, ByteString back_cover,
      ByteString fall_content, ByteString title1, ByteString title2, Long push_time,
      Long disappear_time, List<HongbaoInfo> hongbao_info_list, ByteString seasonid,
      Long server_current_time, ByteString unknownFields) {
    // The unknown-field bytes go to the base class, which returns them from unknownFields(). This
    // lets encode write back tags this class does not model.
    super(ADAPTER, unknownFields);
    this.broadcast_cover = broadcast_cover;
    this.hongbao_group_id = hongbao_group_id;
    this.front_cover1 = front_cover1;
    this.front_cover2 = front_cover2;
    this.back_cover = back_cover;
    this.fall_content = fall_content;
    this.title1 = title1;
    this.title2 = title2;
    this.push_time = push_time;
    this.disappear_time = disappear_time;
    this.hongbao_info_list = Internal.immutableCopyOf("hongbao_info_list", hongbao_info_list);
    this.seasonid = seasonid;
    this.server_current_time = server_current_time;
  }

  /**
   * Each field is copied onto a fresh Builder. The list goes through Internal.copyOf, not the
   * immutable copy the constructor makes, so redact() can rewrite the builder's elements in place.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.broadcast_cover = broadcast_cover;
    builder.hongbao_group_id = hongbao_group_id;
    builder.front_cover1 = front_cover1;
    builder.front_cover2 = front_cover2;
    builder.back_cover = back_cover;
    builder.fall_content = fall_content;
    builder.title1 = title1;
    builder.title2 = title2;
    builder.push_time = push_time;
    builder.disappear_time = disappear_time;
    builder.hongbao_info_list = Internal.copyOf("hongbao_info_list", hongbao_info_list);
    builder.seasonid = seasonid;
    builder.server_current_time = server_current_time;
    // Carrying the unknown fields over means a message rebuilt from this builder still encodes the
    // tags that were never modelled.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality covers the unknown-field bytes as well as all thirteen fields. Two messages with the
   * same known values but different unrecognized tags are therefore unequal. The list is
   * dereferenced without a null check, unlike the other fields.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HongbaoListBroadcastMsg)) return false;
    HongbaoListBroadcastMsg o = (HongbaoListBroadcastMsg) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(broadcast_cover, o.broadcast_cover)
        && Internal.equals(hongbao_group_id, o.hongbao_group_id)
        && Internal.equals(front_cover1, o.front_cover1)
        && Internal.equals(front_cover2, o.front_cover2)
        && Internal.equals(back_cover, o.back_cover)
        && Internal.equals(fall_content, o.fall_content)
        && Internal.equals(title1, o.title1)
        && Internal.equals(title2, o.title2)
        && Internal.equals(push_time, o.push_time)
        && Internal.equals(disappear_time, o.disappear_time)
        && hongbao_info_list.equals(o.hongbao_info_list)
        && Internal.equals(seasonid, o.seasonid)
        && Internal.equals(server_current_time, o.server_current_time);
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
   * message whose hash really comes out as 0 is recomputed on every call. Each step is result * 37
   * + field hash, and a null field adds 0. For example, a running value of 2 followed by a field
   * hash of 5 gives 2 * 37 + 5 = 79.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (broadcast_cover != null ? broadcast_cover.hashCode() : 0);
      result = result * 37 + (hongbao_group_id != null ? hongbao_group_id.hashCode() : 0);
      result = result * 37 + (front_cover1 != null ? front_cover1.hashCode() : 0);
      result = result * 37 + (front_cover2 != null ? front_cover2.hashCode() : 0);
      result = result * 37 + (back_cover != null ? back_cover.hashCode() : 0);
      result = result * 37 + (fall_content != null ? fall_content.hashCode() : 0);
      result = result * 37 + (title1 != null ? title1.hashCode() : 0);
      result = result * 37 + (title2 != null ? title2.hashCode() : 0);
      result = result * 37 + (push_time != null ? push_time.hashCode() : 0);
      result = result * 37 + (disappear_time != null ? disappear_time.hashCode() : 0);
      result = result * 37 + hongbao_info_list.hashCode();
      result = result * 37 + (seasonid != null ? seasonid.hashCode() : 0);
      result = result * 37 + (server_current_time != null ? server_current_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every present field is appended with a leading ", ". The replace(0, 2, ...) call then swaps
   * the first ", " for the class name and brace. With only push_time = 5 set, the result is
   * "HongbaoListBroadcastMsg{push_time=5}". With nothing set, the builder is empty,
   * StringBuilder.replace clamps the end index, and the result is "HongbaoListBroadcastMsg{}". An
   * empty list is skipped just like a null field.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (broadcast_cover != null) builder.append(", broadcast_cover=").append(broadcast_cover);
    if (hongbao_group_id != null) builder.append(", hongbao_group_id=").append(hongbao_group_id);
    if (front_cover1 != null) builder.append(", front_cover1=").append(front_cover1);
    if (front_cover2 != null) builder.append(", front_cover2=").append(front_cover2);
    if (back_cover != null) builder.append(", back_cover=").append(back_cover);
    if (fall_content != null) builder.append(", fall_content=").append(fall_content);
    if (title1 != null) builder.append(", title1=").append(title1);
    if (title2 != null) builder.append(", title2=").append(title2);
    if (push_time != null) builder.append(", push_time=").append(push_time);
    if (disappear_time != null) builder.append(", disappear_time=").append(disappear_time);
    if (!hongbao_info_list.isEmpty()) builder.append(", hongbao_info_list=").append(hongbao_info_list);
    if (seasonid != null) builder.append(", seasonid=").append(seasonid);
    if (server_current_time != null) builder.append(", server_current_time=").append(server_current_time);
    return builder.replace(0, 2, "HongbaoListBroadcastMsg{").append('}').toString();
  }

  /**
   * LENGTH_DELIMITED is used because an embedded message is written as a length prefix followed by
   * its bytes.
   */
  private static final class ProtoAdapter_HongbaoListBroadcastMsg extends ProtoAdapter<HongbaoListBroadcastMsg> {
    ProtoAdapter_HongbaoListBroadcastMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, HongbaoListBroadcastMsg.class);
    }

    /**
     * The byte count must match exactly what encode writes, because a length prefix for this
     * message is taken from it. Each present field costs its key, plus a length for bytes, plus
     * the payload. For example, push_time = 300 costs one key byte (9 << 3 | 0 = 72) and two
     * varint bytes, 3 in all. A 4-byte title1 costs 1 key byte, 1 length byte and 4 data bytes, 6
     * in all. Unknown fields add their raw size.
     */
    @Override
    public int encodedSize(HongbaoListBroadcastMsg value) {
      return (value.broadcast_cover != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.broadcast_cover) : 0)
          + (value.hongbao_group_id != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.hongbao_group_id) : 0)
          + (value.front_cover1 != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.front_cover1) : 0)
          + (value.front_cover2 != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.front_cover2) : 0)
          + (value.back_cover != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.back_cover) : 0)
          + (value.fall_content != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.fall_content) : 0)
          + (value.title1 != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.title1) : 0)
          + (value.title2 != null ? ProtoAdapter.BYTES.encodedSizeWithTag(8, value.title2) : 0)
          + (value.push_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.push_time) : 0)
          + (value.disappear_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.disappear_time) : 0)
          + HongbaoInfo.ADAPTER.asRepeated().encodedSizeWithTag(11, value.hongbao_info_list)
          + (value.seasonid != null ? ProtoAdapter.BYTES.encodedSizeWithTag(12, value.seasonid) : 0)
          + (value.server_current_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(13, value.server_current_time) : 0)
          + value.unknownFields().size();
    }

    /**
     * Fields are written in tag order and skipped when null, the same conditions encodedSize uses.
     * Any change to one method must be mirrored in the other.
     */
    @Override
    public void encode(ProtoWriter writer, HongbaoListBroadcastMsg value) throws IOException {
      if (value.broadcast_cover != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.broadcast_cover);
      if (value.hongbao_group_id != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.hongbao_group_id);
      if (value.front_cover1 != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.front_cover1);
      if (value.front_cover2 != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.front_cover2);
      if (value.back_cover != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.back_cover);
      if (value.fall_content != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.fall_content);
      if (value.title1 != null) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.title1);
      if (value.title2 != null) ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.title2);
      if (value.push_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.push_time);
      if (value.disappear_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.disappear_time);
      // The repeated adapter writes one tag 11 record per element and nothing at all for an empty
      // list.
      HongbaoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.hongbao_info_list);
      if (value.seasonid != null) ProtoAdapter.BYTES.encodeWithTag(writer, 12, value.seasonid);
      if (value.server_current_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 13, value.server_current_time);
      // Unknown fields are appended as raw bytes after all known tags. Re-encoding a decoded
      // message therefore moves them to the end, whatever their original position.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Tags are read until nextTag() returns -1, each value going to the matching Builder slot. If
     * a singular tag appears more than once, the later value wins because each setter overwrites.
     * Each tag 11 record appends one element to the list.
     */
    @Override
    public HongbaoListBroadcastMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.broadcast_cover(ProtoAdapter.BYTES.decode(reader)); break;
          case 2: builder.hongbao_group_id(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.front_cover1(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.front_cover2(ProtoAdapter.BYTES.decode(reader)); break;
          case 5: builder.back_cover(ProtoAdapter.BYTES.decode(reader)); break;
          case 6: builder.fall_content(ProtoAdapter.BYTES.decode(reader)); break;
          case 7: builder.title1(ProtoAdapter.BYTES.decode(reader)); break;
          case 8: builder.title2(ProtoAdapter.BYTES.decode(reader)); break;
          case 9: builder.push_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.disappear_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 11: builder.hongbao_info_list.add(HongbaoInfo.ADAPTER.decode(reader)); break;
          case 12: builder.seasonid(ProtoAdapter.BYTES.decode(reader)); break;
          case 13: builder.server_current_time(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognized tags are decoded with the raw adapter for their wire encoding and kept,
          // together with that encoding, so they can be written back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here to close the message boundary before
      // the Builder is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Only the nested list elements are redacted, through HongbaoInfo.ADAPTER, and the unknown
     * fields are dropped. The scalar fields of this message are kept as they are.
     */
    @Override
    public HongbaoListBroadcastMsg redact(HongbaoListBroadcastMsg value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.hongbao_info_list, HongbaoInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector for a message. Every field starts as null except the list, and any field may
   * still be null when build() is called.
   */
  public static final class Builder extends Message.Builder<HongbaoListBroadcastMsg, Builder> {
    public ByteString broadcast_cover;

    public ByteString hongbao_group_id;

    public ByteString front_cover1;

    public ByteString front_cover2;

    public ByteString back_cover;

    public ByteString fall_content;

    public ByteString title1;

    public ByteString title2;

    public Long push_time;

    public Long disappear_time;

    public List<HongbaoInfo> hongbao_info_list;

    public ByteString seasonid;

    public Long server_current_time;

    /**
     * The list is created up front so that decode can add elements directly, without first calling
     * the list setter.
     */
    public Builder() {
      hongbao_info_list = Internal.newMutableList();
    }

    /**
     * 播报的热点图片
     */
    public Builder broadcast_cover(ByteString broadcast_cover) {
      this.broadcast_cover = broadcast_cover;
      return this;
    }

    /**
     * 红包对应的id
     */
    public Builder hongbao_group_id(ByteString hongbao_group_id) {
      this.hongbao_group_id = hongbao_group_id;
      return this;
    }

    /**
     * 红包封面，明盒
     */
    public Builder front_cover1(ByteString front_cover1) {
      this.front_cover1 = front_cover1;
      return this;
    }

    /**
     * 红包封面，第二面，包含标题等内容
     */
    public Builder front_cover2(ByteString front_cover2) {
      this.front_cover2 = front_cover2;
      return this;
    }

    /**
     * 红包封面背面
     */
    public Builder back_cover(ByteString back_cover) {
      this.back_cover = back_cover;
      return this;
    }

    /**
     * 拆红包界面的内容
     */
    public Builder fall_content(ByteString fall_content) {
      this.fall_content = fall_content;
      return this;
    }

    /**
     * 标题1跟front_cover1对应
     */
    public Builder title1(ByteString title1) {
      this.title1 = title1;
      return this;
    }

    /**
     * 标题2跟front_cover2对应
     */
    public Builder title2(ByteString title2) {
      this.title2 = title2;
      return this;
    }

    /**
     * 推送时间
     */
    public Builder push_time(Long push_time) {
      this.push_time = push_time;
      return this;
    }

    /**
     * 消失时间
     */
    public Builder disappear_time(Long disappear_time) {
      this.disappear_time = disappear_time;
      return this;
    }

    /**
     * 红包详情
     */
    public Builder hongbao_info_list(List<HongbaoInfo> hongbao_info_list) {
      // A list holding a null element is rejected here rather than at encode time. The list itself
      // is stored by reference, so changes the caller makes to it before build() are seen.
      Internal.checkElementsNotNull(hongbao_info_list);
      this.hongbao_info_list = hongbao_info_list;
      return this;
    }

    public Builder seasonid(ByteString seasonid) {
      this.seasonid = seasonid;
      return this;
    }

    /**
     * 服务器当前时间
     */
    public Builder server_current_time(Long server_current_time) {
      this.server_current_time = server_current_time;
      return this;
    }

    /**
     * No field is required, so build() never fails for a missing value. The list is made immutable
     * by the constructor, and buildUnknownFields() gathers whatever addUnknownField collected
     * during decode.
     */
    @Override
    public HongbaoListBroadcastMsg build() {
      return new HongbaoListBroadcastMsg(broadcast_cover, hongbao_group_id, front_cover1, front_cover2, back_cover, fall_content, title1, title2, push_time, disappear_time, hongbao_info_list, seasonid, server_current_time, super.buildUnknownFields());
    }
  }
}
