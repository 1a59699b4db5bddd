/*
 * Holds one immutable protobuf message with a byte-string id under tag 1 and a repeated list of
 * LotteryResult entries under tag 2. Callers fill the nested Builder and call build(), or call
 * newBuilder() on an existing message to get an editable copy. The nested adapter encodes set
 * fields in tag order, decodes them back through a Builder, and keeps unrecognised tags as unknown
 * fields. Its redact step redacts each list element and drops those unknown fields.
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

public final class LotteryEndBroadcastMsg extends Message<LotteryEndBroadcastMsg, LotteryEndBroadcastMsg.Builder> {
    public static final ProtoAdapter<LotteryEndBroadcastMsg> ADAPTER = new ProtoAdapter_LotteryEndBroadcastMsg();

    public static final ByteString DEFAULT_LOTTERY_ID = ByteString.EMPTY;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString lottery_id;

    /**
     * The only repeated field; it is never null in a built message, so equals, hashCode and
     * toString use it directly.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.protocol.tmes.codm.broadcast.LotteryResult#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LotteryResult> lottery_result;

    /**
     * Passes ByteString.EMPTY for the unknown fields, so a message built this way carries none.
     */
    public LotteryEndBroadcastMsg(ByteString lottery_id, List<LotteryResult> lottery_result) {
        this(lottery_id, lottery_result, ByteString.EMPTY);
    }

    public LotteryEndBroadcastMsg(ByteString lottery_id, List<LotteryResult> lottery_result, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lottery_id = lottery_id;
        // Internal.immutableCopyOf gives the message its own list, separate from the one passed
        // in.
        this.lottery_result = Internal.immutableCopyOf("lottery_result", lottery_result);
    }

    /**
     * The list is copied with Internal.copyOf so that adding to the builder's list leaves this
     * message unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lottery_id = lottery_id;
        builder.lottery_result = Internal.copyOf("lottery_result", lottery_result);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LotteryEndBroadcastMsg)) return false;
        LotteryEndBroadcastMsg o = (LotteryEndBroadcastMsg) other;
        // Unknown fields are compared first and count toward equality.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(lottery_id, o.lottery_id)
                && lottery_result.equals(o.lottery_result);
    }

    /**
     * The hash is cached in the inherited field, with 0 meaning "not yet computed"; the id, or 0
     * when it is null, and then the list hash are each folded in as result * 37 + hash.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (lottery_id != null ? lottery_id.hashCode() : 0);
            result = result * 37 + lottery_result.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * With only lottery_id set, ", lottery_id=..." has its leading ", " replaced, giving
     * "LotteryEndBroadcastMsg{lottery_id=...}"; an empty list is left out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (lottery_id != null) builder.append(", lottery_id=").append(lottery_id);
        if (!lottery_result.isEmpty()) builder.append(", lottery_result=").append(lottery_result);
        return builder.replace(0, 2, "LotteryEndBroadcastMsg{").append('}').toString();
    }

    private static final class ProtoAdapter_LotteryEndBroadcastMsg extends ProtoAdapter<LotteryEndBroadcastMsg> {
        ProtoAdapter_LotteryEndBroadcastMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, LotteryEndBroadcastMsg.class);
        }

        /**
         * The size matches encode: 0 for a null id, one tagged entry per list element, plus the
         * raw length of the unknown fields.
         */
        public int encodedSize(LotteryEndBroadcastMsg value) {
            return (value.lottery_id != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.lottery_id) : 0)
                    + LotteryResult.ADAPTER.asRepeated().encodedSizeWithTag(2, value.lottery_result)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LotteryEndBroadcastMsg value) throws IOException {
            if (value.lottery_id != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.lottery_id);
            LotteryResult.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.lottery_result);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag returns -1; a repeated tag 1 keeps the last value read, and each tag
         * 2 appends one LotteryResult.
         */
        public LotteryEndBroadcastMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.lottery_id(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 2:
                        builder.lottery_result.add(LotteryResult.ADAPTER.decode(reader));
                        break;
                    // Unknown tags are read by their wire encoding and kept, so they are written
                    // out again on encode.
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
         * Redacts each LotteryResult through its adapter and clears unknown fields; lottery_id is
         * kept.
         */
        public LotteryEndBroadcastMsg redact(LotteryEndBroadcastMsg value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.lottery_result, LotteryResult.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LotteryEndBroadcastMsg, Builder> {
        public ByteString lottery_id;

        public List<LotteryResult> lottery_result;

        /**
         * Starts with an empty mutable list so that decode can append to it directly.
         */
        public Builder() {
            this.lottery_result = Internal.newMutableList();
        }

        public Builder lottery_id(ByteString lottery_id) {
            this.lottery_id = lottery_id;
            return this;
        }

        /**
         * Keeps a reference to the caller's list, so later changes to it before build() are
         * carried into the message.
         */
        public Builder lottery_result(List<LotteryResult> lottery_result) {
            Internal.checkElementsNotNull(lottery_result);
            this.lottery_result = lottery_result;
            return this;
        }

        /**
         * Each call builds a new message from the current builder values and the unknown fields
         * gathered so far.
         */
        public LotteryEndBroadcastMsg build() {
            return new LotteryEndBroadcastMsg(lottery_id, lottery_result, super.buildUnknownFields());
        }
    }
}
