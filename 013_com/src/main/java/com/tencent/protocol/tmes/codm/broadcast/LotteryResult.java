/*
 * Holds one lottery-draw outcome (prize id, image url, type, name and the list of winning users)
 * and converts it to and from protobuf bytes through the Wire library. Instances are immutable and
 * are made either by the Builder or by ProtoAdapter_LotteryResult.decode, which fills a Builder
 * tag by tag and then calls build. encode and encodedSize walk the same five tags in the same
 * order with the same null checks, so the size reported always matches the bytes written. Tags
 * this schema doesn't know are kept as unknown fields and written back out unchanged.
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

public final class LotteryResult extends Message<LotteryResult, LotteryResult.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * This single codec is passed to the Message base by the constructor, so every instance
     * encodes and decodes through it.
     */
    public static final ProtoAdapter<LotteryResult> ADAPTER = new ProtoAdapter_LotteryResult();

    public static final ByteString DEFAULT_GIFT_ID = ByteString.EMPTY;

    public static final ByteString DEFAULT_GIFT_URL = ByteString.EMPTY;

    public static final Integer DEFAULT_GIFT_TYPE = 0;

    public static final ByteString DEFAULT_GIFT_NAME = ByteString.EMPTY;

    /**
     * 中奖礼物ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString gift_id;

    /**
     * 中奖礼物图片url
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString gift_url;

    /**
     * 中奖礼物类型
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer gift_type;

    /**
     * 中奖用户列表
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.protocol.tmes.codm.broadcast.UserInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<UserInfo> user_list;

    /**
     * 中奖礼物名字
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString gift_name;

    /**
     * Same as the full constructor with no unknown fields.
     */
    public LotteryResult(ByteString gift_id, ByteString gift_url, Integer gift_type, List<UserInfo> user_list, ByteString gift_name) {
        this(gift_id, gift_url, gift_type, user_list, gift_name, ByteString.EMPTY);
    }

    public LotteryResult(ByteString gift_id, ByteString gift_url, Integer gift_type, List<UserInfo> user_list, ByteString gift_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gift_id = gift_id;
        this.gift_url = gift_url;
        this.gift_type = gift_type;
        // Only the list is copied, into an immutable list, so later edits to the caller's or
        // builder's list can't reach this message; the other fields may stay null, which means
        // absent on the wire.
        this.user_list = Internal.immutableCopyOf("user_list", user_list);
        this.gift_name = gift_name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gift_id = gift_id;
        builder.gift_url = gift_url;
        builder.gift_type = gift_type;
        // The builder gets a mutable copy, so adding winners to it leaves this message unchanged.
        builder.user_list = Internal.copyOf("user_list", user_list);
        builder.gift_name = gift_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LotteryResult)) return false;
        LotteryResult o = (LotteryResult) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different extra bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(gift_id, o.gift_id)
                && Internal.equals(gift_url, o.gift_url)
                && Internal.equals(gift_type, o.gift_type)
                && user_list.equals(o.user_list)
                && Internal.equals(gift_name, o.gift_name);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's hashCode field, where 0 means not yet computed; a
        // hash that really is 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gift_id != null ? gift_id.hashCode() : 0);
            result = result * 37 + (gift_url != null ? gift_url.hashCode() : 0);
            result = result * 37 + (gift_type != null ? gift_type.hashCode() : 0);
            result = result * 37 + user_list.hashCode();
            result = result * 37 + (gift_name != null ? gift_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gift_id != null) builder.append(", gift_id=").append(gift_id);
        if (gift_url != null) builder.append(", gift_url=").append(gift_url);
        if (gift_type != null) builder.append(", gift_type=").append(gift_type);
        if (!user_list.isEmpty()) builder.append(", user_list=").append(user_list);
        if (gift_name != null) builder.append(", gift_name=").append(gift_name);
        // Each present field appended a leading ", ", and replace swaps the first one for the
        // class name; with every field absent, the empty text becomes "LotteryResult{}".
        return builder.replace(0, 2, "LotteryResult{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LotteryResult, Builder> {
        public ByteString gift_id;

        public ByteString gift_url;

        public Integer gift_type;

        public List<UserInfo> user_list;

        public ByteString gift_name;

        public Builder() {
            // An empty mutable list from the start lets decode append winners one by one without a
            // null check.
            user_list = Internal.newMutableList();
        }
        
        public Builder gift_id(ByteString gift_id) {
            this.gift_id = gift_id;
            return this;
        }
        
        public Builder gift_url(ByteString gift_url) {
            this.gift_url = gift_url;
            return this;
        }
        
        public Builder gift_type(Integer gift_type) {
            this.gift_type = gift_type;
            return this;
        }
        
        public Builder user_list(List<UserInfo> user_list) {
            // A null list or a null element is rejected here; the list is kept as given and only
            // copied when build runs.
            Internal.checkElementsNotNull(user_list);
            this.user_list = user_list;
            return this;
        }
        
        public Builder gift_name(ByteString gift_name) {
            this.gift_name = gift_name;
            return this;
        }
        
        @Override
        public LotteryResult build() {
            // The unknown fields gathered by addUnknownField during decode, or taken over by
            // newBuilder, are attached to the new message.
            return new LotteryResult(gift_id, gift_url, gift_type, user_list, gift_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LotteryResult extends ProtoAdapter<LotteryResult> {
        ProtoAdapter_LotteryResult() {
            // LENGTH_DELIMITED because the message travels as a length-prefixed block of bytes
            // when nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, LotteryResult.class);
        }

        @Override
        public int encodedSize(LotteryResult value) {
            // Null fields and an empty user_list add 0 bytes, matching encode, which writes
            // nothing for them.
            return (value.gift_id != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.gift_id) : 0)
                    + (value.gift_url != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.gift_url) : 0)
                    + (value.gift_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.gift_type) : 0)
                    + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.user_list)
                    + (value.gift_name != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.gift_name) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LotteryResult value) throws IOException {
            if (value.gift_id != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.gift_id);
            if (value.gift_url != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.gift_url);
            // UINT32 is held in a Java Integer, so wire values above 2147483647 appear here as
            // negative numbers.
            if (value.gift_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.gift_type);
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.user_list);
            if (value.gift_name != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.gift_name);
            // Unknown fields go out last, byte for byte, so fields outside this schema survive a
            // decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LotteryResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's byte range; the token from
            // beginMessage must go back to endMessage to close that range.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        // If a single-value tag appears more than once, each later value
                        // overwrites the earlier one, so the last wins.
                        builder.gift_id(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 2:
                        builder.gift_url(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 3:
                        builder.gift_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 record appends one winner, so three tag-4 records decode to a
                        // list of three users in wire order.
                        builder.user_list.add(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.gift_name(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default: {
                        // An unrecognised tag is read raw by its wire encoding and kept, not
                        // dropped.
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
        public LotteryResult redact(LotteryResult value) {
            Builder builder = value.newBuilder();
            // Each UserInfo is redacted through its own adapter; the gift fields stay as they are
            // and the unknown fields are removed.
            Internal.redactElements(builder.user_list, UserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
