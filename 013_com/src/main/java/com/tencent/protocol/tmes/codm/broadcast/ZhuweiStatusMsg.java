/*
 * Defines a Wire protobuf message with six fields: an int64 sequence number, a string match id,
 * two int64 team scores and two repeated lists of UserScore. Builder collects the field values,
 * and build() hands them to the constructor, which stores immutable copies of the two lists. The
 * nested adapter writes each non-null field under its tag number and reads tags back into a fresh
 * Builder. Tags it does not recognise are kept as unknown fields, so re-encoding writes them out
 * again unchanged. newBuilder turns an instance back into an editable Builder, and redact relies
 * on it.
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

public final class ZhuweiStatusMsg extends Message<ZhuweiStatusMsg, ZhuweiStatusMsg.Builder> {
    public static final ProtoAdapter<ZhuweiStatusMsg> ADAPTER = new ProtoAdapter_ZhuweiStatusMsg();
    /**
     * The shown code never reads these DEFAULT_ constants; a field that was never set stays null
     * rather than taking one of these values.
     */
    public static final Long DEFAULT_GUEST_TEAM_SCORE = 0L;
    public static final Long DEFAULT_HOST_TEAM_SCORE = 0L;
    public static final String DEFAULT_MATCH_ID = "";
    public static final Long DEFAULT_SEQ = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers are each field's identity on the wire. Changing one breaks compatibility with
     * peers that already encode this message. INT64 is written as a varint, so a negative value
     * takes ten bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long guest_team_score;
    /**
     * Each element is written as its own tag-6 record, and a list with no elements writes nothing.
     */
    @WireField(adapter = "com.tencent.protocol.tmes.codm.broadcast.UserScore#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<UserScore> guest_tops;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long host_team_score;
    @WireField(adapter = "com.tencent.protocol.tmes.codm.broadcast.UserScore#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<UserScore> host_tops;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String match_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long seq;

    public static final class Builder extends com.squareup.wire.Message.Builder<ZhuweiStatusMsg, Builder> {
        public Long guest_team_score;
        /**
         * The lists start out empty and mutable so that decode can add to them directly.
         */
        public List<UserScore> guest_tops = Internal.newMutableList();
        public Long host_team_score;
        public List<UserScore> host_tops = Internal.newMutableList();
        public String match_id;
        public Long seq;

        public Builder guest_team_score(Long guest_team_score) {
            this.guest_team_score = guest_team_score;
            return this;
        }

        public Builder guest_tops(List<UserScore> guest_tops) {
            // This throws if any element is null. The list is stored by reference, so later
            // changes the caller makes to it show through until build() copies it.
            Internal.checkElementsNotNull(guest_tops);
            this.guest_tops = guest_tops;
            return this;
        }

        public Builder host_team_score(Long host_team_score) {
            this.host_team_score = host_team_score;
            return this;
        }

        public Builder host_tops(List<UserScore> host_tops) {
            Internal.checkElementsNotNull(host_tops);
            this.host_tops = host_tops;
            return this;
        }

        public Builder match_id(String match_id) {
            this.match_id = match_id;
            return this;
        }

        @Override
        public ZhuweiStatusMsg build() {
            // build() checks for no required fields, so any scalar field may come out null.
            return new ZhuweiStatusMsg(this.seq, this.match_id, this.host_team_score, this.guest_team_score, this.host_tops, this.guest_tops, super.buildUnknownFields());
        }

        public Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }
    }

    private static final class ProtoAdapter_ZhuweiStatusMsg extends ProtoAdapter<ZhuweiStatusMsg> {
        ProtoAdapter_ZhuweiStatusMsg() {
            // LENGTH_DELIMITED means that, inside another message, this one is written as a
            // length-prefixed record.
            super(FieldEncoding.LENGTH_DELIMITED, ZhuweiStatusMsg.class);
        }

        @Override
        public int encodedSize(ZhuweiStatusMsg value) {
            int hostTeamScoreSize = 0;
            // This sum must match exactly the bytes encode writes, because the size becomes the
            // length prefix of the nested record. A null field adds 0, just as encode skips it.
            // For example, seq=1 alone costs one tag byte plus one varint byte, so 2 bytes.
            int encodedSizeWithTag = (value.seq != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.seq) : 0) + (value.match_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.match_id) : 0);
            if (value.host_team_score != null) {
                hostTeamScoreSize = ProtoAdapter.INT64.encodedSizeWithTag(3, value.host_team_score);
            }
            // For an empty list the repeated adapter contributes 0 bytes. Unknown fields add their
            // raw byte length.
            return ((((encodedSizeWithTag + hostTeamScoreSize) + (value.guest_team_score != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.guest_team_score) : 0)) + UserScore.ADAPTER.asRepeated().encodedSizeWithTag(5, value.host_tops)) + UserScore.ADAPTER.asRepeated().encodedSizeWithTag(6, value.guest_tops)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ZhuweiStatusMsg value) throws IOException {
            // Fields are written in ascending tag order, and null fields are left out entirely.
            if (value.seq != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.seq);
            }
            if (value.match_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.match_id);
            }
            if (value.host_team_score != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.host_team_score);
            }
            if (value.guest_team_score != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.guest_team_score);
            }
            UserScore.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.host_tops);
            UserScore.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.guest_tops);
            // Unknown fields are appended raw after the known ones, so data under unrecognised
            // tags survives a decode-and-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ZhuweiStatusMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage, which closes the
            // length-bounded region this message occupies.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 means this message's bytes are used up.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (nextTag) {
                    case 1:
                        // If a scalar tag appears more than once, each occurrence overwrites the
                        // last, so the final value wins.
                        builder.seq(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.match_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.host_team_score(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.guest_team_score(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 record appends one element, so entries keep their arrival
                        // order and duplicates are kept.
                        builder.host_tops.add(UserScore.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.guest_tops.add(UserScore.ADAPTER.decode(reader));
                        break;
                    default:
                        // For an unknown tag, the code peeks at its wire type, reads the raw value
                        // and stores it for re-encoding.
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public ZhuweiStatusMsg redact(ZhuweiStatusMsg value) {
            // No scalar field here is marked redacted, so they are kept as they are. Only the
            // UserScore elements are redacted, and the unknown fields are dropped.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.host_tops, UserScore.ADAPTER);
            Internal.redactElements(builder.guest_tops, UserScore.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public ZhuweiStatusMsg(Long seq, String match_id, Long host_team_score, Long guest_team_score, List<UserScore> host_tops, List<UserScore> guest_tops) {
        // Builds the message with no unknown fields.
        this(seq, match_id, host_team_score, guest_team_score, host_tops, guest_tops, ByteString.EMPTY);
    }

    public ZhuweiStatusMsg(Long seq, String match_id, Long host_team_score, Long guest_team_score, List<UserScore> host_tops, List<UserScore> guest_tops, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.seq = seq;
        this.match_id = match_id;
        this.host_team_score = host_team_score;
        this.guest_team_score = guest_team_score;
        // Copying into unmodifiable lists keeps the message immutable. The name is used in the
        // error message if the list is null.
        this.host_tops = Internal.immutableCopyOf("host_tops", host_tops);
        this.guest_tops = Internal.immutableCopyOf("guest_tops", guest_tops);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.seq = this.seq;
        builder.match_id = this.match_id;
        builder.host_team_score = this.host_team_score;
        builder.guest_team_score = this.guest_team_score;
        // The builder gets mutable copies, so editing it never changes this instance.
        builder.host_tops = Internal.copyOf("host_tops", this.host_tops);
        builder.guest_tops = Internal.copyOf("guest_tops", this.guest_tops);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ZhuweiStatusMsg)) {
            return false;
        }
        ZhuweiStatusMsg o = (ZhuweiStatusMsg) other;
        // Unknown fields count toward equality, so two messages whose known fields match but whose
        // unknown bytes differ are unequal. The lists are compared element by element, in order.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.seq, o.seq) && Internal.equals(this.match_id, o.match_id) && Internal.equals(this.host_team_score, o.host_team_score) && Internal.equals(this.guest_team_score, o.guest_team_score) && this.host_tops.equals(o.host_tops) && this.guest_tops.equals(o.guest_tops)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int matchIdHash = 0;
        // The hash is cached in a field inherited from Message, and 0 means it has not been
        // computed yet. A hash that really equals 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each field is folded in with a multiplier of 37, and a null field contributes 0.
        int result2 = (unknownFields().hashCode() * 37) + (this.seq != null ? this.seq.hashCode() : 0);
        if (this.match_id != null) {
            matchIdHash = this.match_id.hashCode();
        }
        result2 = ((((((((result2 * 37) + matchIdHash) * 37) + (this.host_team_score != null ? this.host_team_score.hashCode() : 0)) * 37) + (this.guest_team_score != null ? this.guest_team_score.hashCode() : 0)) * 37) + this.host_tops.hashCode()) * 37;
        result = result2 + this.guest_tops.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.seq != null) {
            builder.append(", seq=").append(this.seq);
        }
        if (this.match_id != null) {
            builder.append(", match_id=").append(this.match_id);
        }
        if (this.host_team_score != null) {
            builder.append(", host_team_score=").append(this.host_team_score);
        }
        if (this.guest_team_score != null) {
            builder.append(", guest_team_score=").append(this.guest_team_score);
        }
        // Empty lists are left out of the text, just as null scalars are.
        if (!this.host_tops.isEmpty()) {
            builder.append(", host_tops=").append(this.host_tops);
        }
        if (!this.guest_tops.isEmpty()) {
            builder.append(", guest_tops=").append(this.guest_tops);
        }
        // Every part begins with ", ", and replace swaps the first two characters for the class
        // prefix. With only seq=5 set, ", seq=5" becomes "ZhuweiStatusMsg{seq=5}". With nothing
        // set, the result is "ZhuweiStatusMsg{}".
        return builder.replace(0, 2, "ZhuweiStatusMsg{").append('}').toString();
    }
}
