/*
 * Holds one immutable protobuf message of eight fields: byte strings, two uint32 millisecond
 * counts and a repeated list of GiftInfo entries, each bound to its wire tag by @WireField. New
 * values are built through the nested Builder, and newBuilder() turns an existing message back
 * into an editable Builder. The nested adapter writes set fields as tagged protobuf data and reads
 * them back into a Builder. Tags it does not recognise are kept as unknown fields, so they are
 * written out again on re-encoding. Its redact step removes those unknown fields.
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

public final class LotteryBeginBroadcastMsg extends Message<LotteryBeginBroadcastMsg, LotteryBeginBroadcastMsg.Builder> {
    public static final ProtoAdapter<LotteryBeginBroadcastMsg> ADAPTER = new ProtoAdapter_LotteryBeginBroadcastMsg();

    public static final ByteString DEFAULT_LOTTERY_ID = ByteString.EMPTY;

    public static final Integer DEFAULT_LEFT_TIME_MS = 0;

    public static final Integer DEFAULT_SHOW_TIME_MS = 0;

    public static final ByteString DEFAULT_FALL_CONTENT = ByteString.EMPTY;

    public static final ByteString DEFAULT_BARRAGE_CONTENT = ByteString.EMPTY;

    public static final ByteString DEFAULT_ENTRANCE_ICON = ByteString.EMPTY;

    public static final ByteString DEFAULT_BG_IMG = ByteString.EMPTY;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString lottery_id;

    /**
     * Declared UINT32 but held in a Java Integer, so wire values above 2147483647 come back as
     * negative ints; the same applies to show_time_ms.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer left_time_ms;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer show_time_ms;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString fall_content;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString barrage_content;

    /**
     * Repeated field: unlike the other fields it is never null in a built message, which is why
     * equals, hashCode, toString and the adapter use it without a null check.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.protocol.tmes.codm.broadcast.GiftInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GiftInfo> gift_list;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString entrance_icon;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString bg_img;

    /**
     * Convenience form for callers with no unknown fields; it passes ByteString.EMPTY so the
     * unknown-field bytes are never null.
     */
    public LotteryBeginBroadcastMsg(ByteString lottery_id, Integer left_time_ms, Integer show_time_ms, ByteString fall_content, ByteString barrage_content, List<GiftInfo> gift_list, ByteString entrance_icon, ByteString bg_img) {
        this(lottery_id, left_time_ms, show_time_ms, fall_content, barrage_content, gift_list, entrance_icon, bg_img, ByteString.EMPTY);
    }

    /**
     * Scalar and byte fields are stored as given and may be null, meaning "not set"; null fields
     * are skipped when encoding and printing.
     */
    public LotteryBeginBroadcastMsg(ByteString lottery_id, Integer left_time_ms, Integer show_time_ms, ByteString fall_content, ByteString barrage_content, List<GiftInfo> gift_list, ByteString entrance_icon, ByteString bg_img, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lottery_id = lottery_id;
        this.left_time_ms = left_time_ms;
        this.show_time_ms = show_time_ms;
        this.fall_content = fall_content;
        this.barrage_content = barrage_content;
        // The message keeps the list produced by Internal.immutableCopyOf, not the caller's list,
        // so later edits to a builder's list do not change a built message.
        this.gift_list = Internal.immutableCopyOf("gift_list", gift_list);
        this.entrance_icon = entrance_icon;
        this.bg_img = bg_img;
    }

    /**
     * Returns a Builder with the same field values and unknown fields; the list goes through
     * Internal.copyOf so the builder can add to it without touching this message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lottery_id = lottery_id;
        builder.left_time_ms = left_time_ms;
        builder.show_time_ms = show_time_ms;
        builder.fall_content = fall_content;
        builder.barrage_content = barrage_content;
        builder.gift_list = Internal.copyOf("gift_list", gift_list);
        builder.entrance_icon = entrance_icon;
        builder.bg_img = bg_img;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LotteryBeginBroadcastMsg)) return false;
        LotteryBeginBroadcastMsg o = (LotteryBeginBroadcastMsg) other;
        // Unknown fields count toward equality, so two messages with identical known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(lottery_id, o.lottery_id)
                && Internal.equals(left_time_ms, o.left_time_ms)
                && Internal.equals(show_time_ms, o.show_time_ms)
                && Internal.equals(fall_content, o.fall_content)
                && Internal.equals(barrage_content, o.barrage_content)
                && gift_list.equals(o.gift_list)
                && Internal.equals(entrance_icon, o.entrance_icon)
                && Internal.equals(bg_img, o.bg_img);
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means "not computed yet"; a
     * message whose real hash is 0 is simply recomputed on every call.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // for example, a running value of 1 followed by a null lottery_id gives 37.
            result = result * 37 + (lottery_id != null ? lottery_id.hashCode() : 0);
            result = result * 37 + (left_time_ms != null ? left_time_ms.hashCode() : 0);
            result = result * 37 + (show_time_ms != null ? show_time_ms.hashCode() : 0);
            result = result * 37 + (fall_content != null ? fall_content.hashCode() : 0);
            result = result * 37 + (barrage_content != null ? barrage_content.hashCode() : 0);
            result = result * 37 + gift_list.hashCode();
            result = result * 37 + (entrance_icon != null ? entrance_icon.hashCode() : 0);
            result = result * 37 + (bg_img != null ? bg_img.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Every present field is appended with a leading ", ", and the final replace swaps the first
     * two characters for the class name and brace. With only left_time_ms=5 set, ",
     * left_time_ms=5" becomes "LotteryBeginBroadcastMsg{left_time_ms=5}". With nothing set, the
     * result is "LotteryBeginBroadcastMsg{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (lottery_id != null) builder.append(", lottery_id=").append(lottery_id);
        if (left_time_ms != null) builder.append(", left_time_ms=").append(left_time_ms);
        if (show_time_ms != null) builder.append(", show_time_ms=").append(show_time_ms);
        if (fall_content != null) builder.append(", fall_content=").append(fall_content);
        if (barrage_content != null) builder.append(", barrage_content=").append(barrage_content);
        if (!gift_list.isEmpty()) builder.append(", gift_list=").append(gift_list);
        if (entrance_icon != null) builder.append(", entrance_icon=").append(entrance_icon);
        if (bg_img != null) builder.append(", bg_img=").append(bg_img);
        return builder.replace(0, 2, "LotteryBeginBroadcastMsg{").append('}').toString();
    }

    private static final class ProtoAdapter_LotteryBeginBroadcastMsg extends ProtoAdapter<LotteryBeginBroadcastMsg> {
        ProtoAdapter_LotteryBeginBroadcastMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, LotteryBeginBroadcastMsg.class);
        }

        /**
         * The size sums exactly what encode writes: null fields add 0, the list adds one tagged
         * entry per element, and unknown fields add their raw byte length. Any change to encode
         * must be mirrored here, or the declared length will not match the bytes written.
         */
        public int encodedSize(LotteryBeginBroadcastMsg value) {
            return (value.lottery_id != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.lottery_id) : 0)
                    + (value.left_time_ms != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.left_time_ms) : 0)
                    + (value.show_time_ms != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.show_time_ms) : 0)
                    + (value.fall_content != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.fall_content) : 0)
                    + (value.barrage_content != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.barrage_content) : 0)
                    + GiftInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.gift_list)
                    + (value.entrance_icon != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.entrance_icon) : 0)
                    + (value.bg_img != null ? ProtoAdapter.BYTES.encodedSizeWithTag(8, value.bg_img) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Fields are written in ascending tag order, each only when non-null. The stored
         * unknown-field bytes are appended last, unchanged.
         */
        public void encode(ProtoWriter writer, LotteryBeginBroadcastMsg value) throws IOException {
            if (value.lottery_id != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.lottery_id);
            if (value.left_time_ms != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.left_time_ms);
            if (value.show_time_ms != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.show_time_ms);
            if (value.fall_content != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.fall_content);
            if (value.barrage_content != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.barrage_content);
            GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.gift_list);
            if (value.entrance_icon != null) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.entrance_icon);
            if (value.bg_img != null) ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.bg_img);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message; beginMessage and
         * endMessage must bracket the loop with the same token.
         */
        public LotteryBeginBroadcastMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.lottery_id(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 2:
                        // If a scalar tag appears more than once, each setter call overwrites the
                        // previous value, so the last occurrence wins.
                        builder.left_time_ms(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        builder.show_time_ms(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.fall_content(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 5:
                        builder.barrage_content(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 6:
                        // Each tag-6 record adds one element to the list that the Builder
                        // constructor created, so repeated entries accumulate in wire order.
                        builder.gift_list.add(GiftInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.entrance_icon(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 8:
                        builder.bg_img(ProtoAdapter.BYTES.decode(reader));
                        break;
                    // An unrecognised tag is read using its wire encoding and stored as an unknown
                    // field, so newer senders' fields survive a decode-encode round trip.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Redacts each GiftInfo element through its own adapter and discards unknown fields; the
         * byte and integer fields are kept as they are.
         */
        public LotteryBeginBroadcastMsg redact(LotteryBeginBroadcastMsg value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.gift_list, GiftInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message: fields start null, except the list, which starts empty,
     * and build() creates a new message from the current values each time it is called.
     */
    public static final class Builder extends Message.Builder<LotteryBeginBroadcastMsg, Builder> {
        public ByteString lottery_id;

        public Integer left_time_ms;

        public Integer show_time_ms;

        public ByteString fall_content;

        public ByteString barrage_content;

        public List<GiftInfo> gift_list;

        public ByteString entrance_icon;

        public ByteString bg_img;

        /**
         * The list must exist before decode calls add on it, so it is created here rather than
         * left null.
         */
        public Builder() {
            this.gift_list = Internal.newMutableList();
        }

        public Builder lottery_id(ByteString lottery_id) {
            this.lottery_id = lottery_id;
            return this;
        }

        public Builder left_time_ms(Integer left_time_ms) {
            this.left_time_ms = left_time_ms;
            return this;
        }

        public Builder show_time_ms(Integer show_time_ms) {
            this.show_time_ms = show_time_ms;
            return this;
        }

        public Builder fall_content(ByteString fall_content) {
            this.fall_content = fall_content;
            return this;
        }

        public Builder barrage_content(ByteString barrage_content) {
            this.barrage_content = barrage_content;
            return this;
        }

        /**
         * Stores the caller's list itself rather than a copy, so changes made to it before build()
         * still show up in the built message.
         */
        public Builder gift_list(List<GiftInfo> gift_list) {
            Internal.checkElementsNotNull(gift_list);
            this.gift_list = gift_list;
            return this;
        }

        public Builder entrance_icon(ByteString entrance_icon) {
            this.entrance_icon = entrance_icon;
            return this;
        }

        public Builder bg_img(ByteString bg_img) {
            this.bg_img = bg_img;
            return this;
        }

        /**
         * The unknown fields gathered through addUnknownField or addUnknownFields are passed to
         * the message here.
         */
        public LotteryBeginBroadcastMsg build() {
            return new LotteryBeginBroadcastMsg(lottery_id, left_time_ms, show_time_ms, fall_content, barrage_content, gift_list, entrance_icon, bg_img, super.buildUnknownFields());
        }
    }
}
