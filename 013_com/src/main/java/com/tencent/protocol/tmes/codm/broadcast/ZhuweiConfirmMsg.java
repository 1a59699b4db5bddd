/*
 * Defines an immutable protobuf message of twelve optional fields: nine strings and three INT32
 * values under tags 1 to 12. Messages are made through the nested Builder and turned to and from
 * wire bytes by the nested adapter exposed as ADAPTER. Decoding reads tags into a Builder and then
 * calls build(), while newBuilder() copies a message back into a Builder for edits. Both paths
 * carry the unknown fields, so tags this class does not know survive a decode and re-encode. A
 * null field means absent: encode and encodedSize skip it, toString omits it, and equals and
 * hashCode count it as its own value.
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

public final class ZhuweiConfirmMsg extends Message<ZhuweiConfirmMsg, ZhuweiConfirmMsg.Builder> {
    /**
     * The single codec instance, used by the constructors through super(ADAPTER, ...) and by any
     * code that encodes or decodes this type.
     */
    public static final ProtoAdapter<ZhuweiConfirmMsg> ADAPTER = new ProtoAdapter_ZhuweiConfirmMsg();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants equal the protobuf zero values, but neither the constructors nor
     * decode substitute them, so an absent field reads as null.
     */
    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_USER_NICK = "";

    public static final String DEFAULT_AVATAR = "";

    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_MATCH_ID = "";

    public static final String DEFAULT_TEAM_NAME = "";

    public static final String DEFAULT_ITEM_NAME = "";

    public static final String DEFAULT_ITEM_ID = "";

    public static final Integer DEFAULT_HIT_CNT = 0;

    public static final Integer DEFAULT_LEVEL = 0;

    public static final Integer DEFAULT_HIGH_VALUE = 0;

    public static final String DEFAULT_OPENID = "";

    /**
     * Each tag number must match the case in decode and the tag used in encode and encodedSize;
     * changing one without the others breaks reading of bytes already written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_nick;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_id;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String match_id;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String team_name;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_name;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_id;

    /**
     * hit_cnt, level and high_value go through the INT32 adapter, which writes a negative value as
     * a 10-byte varint, and encodedSize counts it the same way.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer hit_cnt;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer level;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer high_value;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String openid;

    /**
     * Convenience form taking the fields in tag order, with no unknown fields.
     */
    public ZhuweiConfirmMsg(String user_id, String user_nick, String avatar, String room_id, String match_id, String team_name, String item_name, String item_id, Integer hit_cnt, Integer level, Integer high_value, String openid) {
        this(user_id, user_nick, avatar, room_id, match_id, team_name, item_name, item_id, hit_cnt, level, high_value, openid, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, without null checks or defaults; unknownFields goes to the
     * superclass and is later appended unchanged by encode.
     */
    public ZhuweiConfirmMsg(String user_id, String user_nick, String avatar, String room_id, String match_id, String team_name, String item_name, String item_id, Integer hit_cnt, Integer level, Integer high_value, String openid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.user_nick = user_nick;
        this.avatar = avatar;
        this.room_id = room_id;
        this.match_id = match_id;
        this.team_name = team_name;
        this.item_name = item_name;
        this.item_id = item_id;
        this.hit_cnt = hit_cnt;
        this.level = level;
        this.high_value = high_value;
        this.openid = openid;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown fields, so calling build() on an unchanged builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.user_nick = user_nick;
        builder.avatar = avatar;
        builder.room_id = room_id;
        builder.match_id = match_id;
        builder.team_name = team_name;
        builder.item_name = item_name;
        builder.item_id = item_id;
        builder.hit_cnt = hit_cnt;
        builder.level = level;
        builder.high_value = high_value;
        builder.openid = openid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ZhuweiConfirmMsg)) return false;
        ZhuweiConfirmMsg o = (ZhuweiConfirmMsg) other;
        // Unknown fields are compared first, so two messages with the same known values but
        // different unknown bytes are not equal; Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(user_nick, o.user_nick)
                && Internal.equals(avatar, o.avatar)
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(match_id, o.match_id)
                && Internal.equals(team_name, o.team_name)
                && Internal.equals(item_name, o.item_name)
                && Internal.equals(item_id, o.item_id)
                && Internal.equals(hit_cnt, o.hit_cnt)
                && Internal.equals(level, o.level)
                && Internal.equals(high_value, o.high_value)
                && Internal.equals(openid, o.openid);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call, which still gives the same
        // value because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step folds in one field as result * 37 + its hash, with null counting as 0, so
            // the order of these lines affects the hash.
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (user_nick != null ? user_nick.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (match_id != null ? match_id.hashCode() : 0);
            result = result * 37 + (team_name != null ? team_name.hashCode() : 0);
            result = result * 37 + (item_name != null ? item_name.hashCode() : 0);
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (hit_cnt != null ? hit_cnt.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (high_value != null ? high_value.hashCode() : 0);
            result = result * 37 + (openid != null ? openid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading ", " so that the first two characters can
        // be replaced below.
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (user_nick != null) builder.append(", user_nick=").append(user_nick);
        if (avatar != null) builder.append(", avatar=").append(avatar);
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (match_id != null) builder.append(", match_id=").append(match_id);
        if (team_name != null) builder.append(", team_name=").append(team_name);
        if (item_name != null) builder.append(", item_name=").append(item_name);
        if (item_id != null) builder.append(", item_id=").append(item_id);
        if (hit_cnt != null) builder.append(", hit_cnt=").append(hit_cnt);
        if (level != null) builder.append(", level=").append(level);
        if (high_value != null) builder.append(", high_value=").append(high_value);
        if (openid != null) builder.append(", openid=").append(openid);
        // Swaps the leading ", " for the class name. For example, user_id "a" and level 3 give ",
        // user_id=a, level=3", which becomes "ZhuweiConfirmMsg{user_id=a, level=3}". With every
        // field null, the builder is empty and the result is "ZhuweiConfirmMsg{}".
        return builder.replace(0, 2, "ZhuweiConfirmMsg{").append('}').toString();
    }

    /**
     * The setters only assign and return this for chaining. Nothing is validated, so any field may
     * stay null and build() accepts it.
     */
    public static final class Builder extends Message.Builder<ZhuweiConfirmMsg, Builder> {
        public String user_id;

        public String user_nick;

        public String avatar;

        public String room_id;

        public String match_id;

        public String team_name;

        public String item_name;

        public String item_id;

        public Integer hit_cnt;

        public Integer level;

        public Integer high_value;

        public String openid;

        public Builder() {
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder user_nick(String user_nick) {
            this.user_nick = user_nick;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder match_id(String match_id) {
            this.match_id = match_id;
            return this;
        }

        public Builder team_name(String team_name) {
            this.team_name = team_name;
            return this;
        }

        public Builder item_name(String item_name) {
            this.item_name = item_name;
            return this;
        }

        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder hit_cnt(Integer hit_cnt) {
            this.hit_cnt = hit_cnt;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder high_value(Integer high_value) {
            this.high_value = high_value;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        @Override
        public ZhuweiConfirmMsg build() {
            // buildUnknownFields() carries over the unknown tags collected by decode or copied in
            // by newBuilder.
            return new ZhuweiConfirmMsg(user_id, user_nick, avatar, room_id, match_id, team_name, item_name, item_id, hit_cnt, level, high_value, openid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ZhuweiConfirmMsg extends ProtoAdapter<ZhuweiConfirmMsg> {
        ProtoAdapter_ZhuweiConfirmMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, ZhuweiConfirmMsg.class);
        }

        @Override
        public int encodedSize(ZhuweiConfirmMsg value) {
            // This sum must agree byte for byte with encode: the same null checks and the same
            // tags. For example, user_id "abc" costs 1 key byte, 1 length byte and 3 data bytes, 5
            // in all; hit_cnt 5 costs 1 key byte plus 1 varint byte, 2 in all.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                    + (value.user_nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_nick) : 0)
                    + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar) : 0)
                    + (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_id) : 0)
                    + (value.match_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.match_id) : 0)
                    + (value.team_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.team_name) : 0)
                    + (value.item_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.item_name) : 0)
                    + (value.item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.item_id) : 0)
                    + (value.hit_cnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.hit_cnt) : 0)
                    + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.level) : 0)
                    + (value.high_value != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.high_value) : 0)
                    + (value.openid != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.openid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ZhuweiConfirmMsg value) throws IOException {
            // Known fields are written in ascending tag order and the unknown bytes last. Unknown
            // fields that arrived between known ones therefore end up after them on re-encode.
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            if (value.user_nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_nick);
            if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
            if (value.room_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_id);
            if (value.match_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.match_id);
            if (value.team_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.team_name);
            if (value.item_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.item_name);
            if (value.item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.item_id);
            if (value.hit_cnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.hit_cnt);
            if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.level);
            if (value.high_value != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.high_value);
            if (value.openid != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.openid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ZhuweiConfirmMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end. nextTag returns -1 at that bound,
            // and endMessage(token) must follow the loop so that the reader returns to the
            // enclosing message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // The setters overwrite, so when a tag appears twice the later value wins.
                    case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.user_nick(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.match_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.team_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.item_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.item_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.hit_cnt(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.level(ProtoAdapter.INT32.decode(reader)); break;
                    case 11: builder.high_value(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.openid(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // The peeked wire type selects a raw adapter that consumes exactly this
                        // field's bytes, which keeps the reader aligned on the next tag. The value
                        // is kept in the builder so that it is re-emitted on encode.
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
        public ZhuweiConfirmMsg redact(ZhuweiConfirmMsg value) {
            // No field here is marked for redaction, so every known value is kept and only the
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
