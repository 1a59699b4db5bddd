/*
 * Defines an immutable protocol-buffer message with eighteen optional string and int32 fields,
 * plus the Wire builder and adapter that create, serialize and parse it. Data enters either
 * through the Builder or through the adapter's decode, which reads tagged fields off a ProtoReader
 * into a Builder and then calls build. Both paths end in the full constructor, which stores each
 * field as given and keeps any unrecognized tags as raw bytes. The adapter's encodedSize and
 * encode walk the same null checks in the same tag order, so a message re-encodes to what it was
 * parsed from, apart from field order. equals, hashCode and toString all treat a null field as
 * absent.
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

/**
 * Instances are never modified after construction: every field is final, and changes go through
 * newBuilder, which copies the values into a fresh Builder. Field tags run from 1 to 13 and from
 * 20 to 24, so tags 14 to 19 always land in the unknown-field bytes.
 */
public final class ZhuweiProcessMsg extends Message<ZhuweiProcessMsg, ZhuweiProcessMsg.Builder> {
    /**
     * One shared adapter serves every instance; the constructor passes it to Message so that the
     * inherited encode and toByteArray calls route through it.
     */
    public static final ProtoAdapter<ZhuweiProcessMsg> ADAPTER = new ProtoAdapter_ZhuweiProcessMsg();
    /**
     * Nothing in this class applies these defaults. A field left null is skipped entirely when
     * encoding, while a field set to "" or 0 is still written with its tag, so null and the
     * default are not the same on the wire.
     */
    public static final String DEFAULT_AVATAR = "";
    public static final Integer DEFAULT_BANNER_TYPE = 0;
    public static final Integer DEFAULT_BEGIN_HIT_SEQ = 0;
    public static final Integer DEFAULT_END_HIT_SEQ = 0;
    public static final String DEFAULT_HIT_ID = "";
    public static final Integer DEFAULT_ICON_TYPE = 0;
    public static final String DEFAULT_ITEM_ID = "";
    public static final String DEFAULT_ITEM_NAME = "";
    public static final Integer DEFAULT_LEVEL = 0;
    public static final String DEFAULT_MATCH_ID = "";
    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_PRICE = 0;
    public static final String DEFAULT_ROOM_ID = "";
    public static final Integer DEFAULT_SHOW_TIME_MS = 0;
    public static final String DEFAULT_TEAM_ID = "";
    public static final String DEFAULT_TEAM_LOGO = "";
    public static final String DEFAULT_USER_ID = "";
    public static final String DEFAULT_USER_NICK = "";
    /**
     * A fixed value keeps Java serialization compatible as long as the field set stays the same.
     */
    private static final long serialVersionUID = 0;
    /**
     * The tag, not the field name or declaration order, decides the wire key; for a string field
     * with tag 3 the key byte is (3 << 3) | 2 = 26, so renumbering a tag breaks compatibility with
     * already encoded data.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String avatar;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 13)
    public final Integer banner_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 20)
    public final Integer begin_hit_seq;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 21)
    public final Integer end_hit_seq;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 22)
    public final String hit_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 12)
    public final Integer icon_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String item_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String item_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer level;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String match_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 24)
    public final String openid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 23)
    public final Integer price;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String room_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer show_time_ms;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String team_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String team_logo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String user_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String user_nick;

    /**
     * A mutable accumulator used both by callers and by decode; setters accept null, perform no
     * checks, and return the builder so calls can be chained.
     */
    public static final class Builder extends Message.Builder<ZhuweiProcessMsg, Builder> {
        public String avatar;
        public Integer banner_type;
        public Integer begin_hit_seq;
        public Integer end_hit_seq;
        public String hit_id;
        public Integer icon_type;
        public String item_id;
        public String item_name;
        public Integer level;
        public String match_id;
        public String openid;
        public Integer price;
        public String room_id;
        public Integer show_time_ms;
        public String team_id;
        public String team_logo;
        public String user_id;
        public String user_nick;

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

        public Builder team_logo(String team_logo) {
            this.team_logo = team_logo;
            return this;
        }

        public Builder team_id(String team_id) {
            this.team_id = team_id;
            return this;
        }

        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder item_name(String item_name) {
            this.item_name = item_name;
            return this;
        }

        public Builder show_time_ms(Integer show_time_ms) {
            this.show_time_ms = show_time_ms;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder icon_type(Integer icon_type) {
            this.icon_type = icon_type;
            return this;
        }

        public Builder banner_type(Integer banner_type) {
            this.banner_type = banner_type;
            return this;
        }

        public Builder begin_hit_seq(Integer begin_hit_seq) {
            this.begin_hit_seq = begin_hit_seq;
            return this;
        }

        public Builder end_hit_seq(Integer end_hit_seq) {
            this.end_hit_seq = end_hit_seq;
            return this;
        }

        public Builder hit_id(String hit_id) {
            this.hit_id = hit_id;
            return this;
        }

        public Builder price(Integer price) {
            this.price = price;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        /**
         * Arguments must follow the constructor's parameter order exactly; since many neighbours
         * share a type, swapping two of them would still compile but silently mix fields.
         * buildUnknownFields carries forward whatever unknown tags were added during decode or
         * newBuilder.
         */
        public ZhuweiProcessMsg build() {
            return new ZhuweiProcessMsg(this.user_id, this.user_nick, this.avatar, this.room_id, this.match_id, this.team_logo, this.team_id, this.item_id, this.item_name, this.show_time_ms, this.level, this.icon_type, this.banner_type, this.begin_hit_seq, this.end_hit_seq, this.hit_id, this.price, this.openid, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED is the encoding used when this message is nested inside another, where its
     * body is written behind a byte-length prefix.
     */
    private static final class ProtoAdapter_ZhuweiProcessMsg extends ProtoAdapter<ZhuweiProcessMsg> {
        ProtoAdapter_ZhuweiProcessMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, ZhuweiProcessMsg.class);
        }

        /**
         * Adds the size of every non-null field, key and length prefix included, to the raw
         * unknown-field bytes. For example, user_id "ab" costs one key byte, one length byte and
         * two payload bytes, so 4, and with every other field null and no unknown fields the
         * result is 4. This must agree with encode byte for byte, because an enclosing writer uses
         * it as the length prefix.
         */
        public int encodedSize(ZhuweiProcessMsg value) {
            return ((((((((((((((((((((((((((((((value.icon_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.icon_type) : 0) + ((value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0) + (value.user_nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_nick) : 0))) + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar) : 0))) + (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_id) : 0))) + (value.match_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.match_id) : 0))) + (value.team_logo != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.team_logo) : 0))) + (value.team_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.team_id) : 0))) + (value.item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.item_id) : 0))) + (value.item_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.item_name) : 0))) + (value.show_time_ms != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.show_time_ms) : 0))) + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.level) : 0))) + (value.banner_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.banner_type) : 0))) + (value.begin_hit_seq != null ? ProtoAdapter.INT32.encodedSizeWithTag(20, value.begin_hit_seq) : 0))) + (value.end_hit_seq != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, value.end_hit_seq) : 0))) + (value.hit_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.hit_id) : 0))) + (value.price != null ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.price) : 0))) + (value.openid != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.openid) : 0) + value.unknownFields().size();
        }

        /**
         * Writes present fields in ascending tag order and skips nulls. Strings are written even
         * when empty, so an empty user_id still produces a key and a zero length.
         */
        public void encode(ProtoWriter writer, ZhuweiProcessMsg value) throws IOException {
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            }
            if (value.user_nick != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_nick);
            }
            if (value.avatar != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
            }
            if (value.room_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_id);
            }
            if (value.match_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.match_id);
            }
            if (value.team_logo != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.team_logo);
            }
            if (value.team_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.team_id);
            }
            if (value.item_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.item_id);
            }
            if (value.item_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.item_name);
            }
            if (value.show_time_ms != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.show_time_ms);
            }
            if (value.level != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.level);
            }
            if (value.icon_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.icon_type);
            }
            if (value.banner_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 13, value.banner_type);
            }
            if (value.begin_hit_seq != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 20, value.begin_hit_seq);
            }
            if (value.end_hit_seq != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 21, value.end_hit_seq);
            }
            if (value.hit_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 22, value.hit_id);
            }
            if (value.price != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 23, value.price);
            }
            if (value.openid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 24, value.openid);
            }
            // Unknown fields are written back verbatim after all known fields, which preserves
            // tags this class does not model.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads fields until the end of the current message scope. If a tag repeats, the setter
         * overwrites the value, so the last occurrence wins, and a field whose tag never appears
         * stays null.
         */
        public ZhuweiProcessMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the nesting depth and length limit of this message; the matching
            // endMessage call below checks that reading stopped exactly at the boundary.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up, which is the only way
                // out of this loop.
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.user_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.user_nick(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.avatar(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.room_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.match_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.team_logo(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.team_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.item_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.item_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.show_time_ms(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 11:
                            builder.level(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 12:
                            builder.icon_type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 13:
                            builder.banner_type(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Tags 20 to 24 are handled in a second switch; any tag not matched by
                            // either switch, including 14 to 19, falls through to the
                            // unknown-field branch.
                            switch (tag) {
                                case 20:
                                    builder.begin_hit_seq(ProtoAdapter.INT32.decode(reader));
                                    break;
                                case 21:
                                    builder.end_hit_seq(ProtoAdapter.INT32.decode(reader));
                                    break;
                                case 22:
                                    builder.hit_id(ProtoAdapter.STRING.decode(reader));
                                    break;
                                case 23:
                                    builder.price(ProtoAdapter.INT32.decode(reader));
                                    break;
                                case 24:
                                    builder.openid(ProtoAdapter.STRING.decode(reader));
                                    break;
                                default:
                                    // The wire type of the unrecognized field is read first so the
                                    // matching raw adapter can consume exactly its bytes; without
                                    // this, the reader would lose its position in the stream.
                                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                                    break;
                            }
                    }
                } else {
                    break;
                }
            }
            // Must run after the loop with the same token, otherwise nested-message bookkeeping in
            // the reader is left unbalanced.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field here is marked as redacted, so redaction keeps every known value and only drops
         * the unknown-field bytes.
         */
        public ZhuweiProcessMsg redact(ZhuweiProcessMsg value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Convenience form for callers with no unknown fields; it forwards ByteString.EMPTY so that
     * unknownFields() is never null.
     */
    public ZhuweiProcessMsg(String user_id, String user_nick, String avatar, String room_id, String match_id, String team_logo, String team_id, String item_id, String item_name, Integer show_time_ms, Integer level, Integer icon_type, Integer banner_type, Integer begin_hit_seq, Integer end_hit_seq, String hit_id, Integer price, String openid) {
        this(user_id, user_nick, avatar, room_id, match_id, team_logo, team_id, item_id, item_name, show_time_ms, level, icon_type, banner_type, begin_hit_seq, end_hit_seq, hit_id, price, openid, ByteString.EMPTY);
    }

    /**
     * Stores each argument directly without validation or defaulting, so nulls stay null and are
     * later treated as absent by encode, equals and toString.
     */
    public ZhuweiProcessMsg(String user_id, String user_nick, String avatar, String room_id, String match_id, String team_logo, String team_id, String item_id, String item_name, Integer show_time_ms, Integer level, Integer icon_type, Integer banner_type, Integer begin_hit_seq, Integer end_hit_seq, String hit_id, Integer price, String openid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.user_nick = user_nick;
        this.avatar = avatar;
        this.room_id = room_id;
        this.match_id = match_id;
        this.team_logo = team_logo;
        this.team_id = team_id;
        this.item_id = item_id;
        this.item_name = item_name;
        this.show_time_ms = show_time_ms;
        this.level = level;
        this.icon_type = icon_type;
        this.banner_type = banner_type;
        this.begin_hit_seq = begin_hit_seq;
        this.end_hit_seq = end_hit_seq;
        this.hit_id = hit_id;
        this.price = price;
        this.openid = openid;
    }

    /**
     * Copies every field and the unknown bytes, so newBuilder().build() produces a message equal
     * to this one, with the same encoding and hash.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        builder.user_nick = this.user_nick;
        builder.avatar = this.avatar;
        builder.room_id = this.room_id;
        builder.match_id = this.match_id;
        builder.team_logo = this.team_logo;
        builder.team_id = this.team_id;
        builder.item_id = this.item_id;
        builder.item_name = this.item_name;
        builder.show_time_ms = this.show_time_ms;
        builder.level = this.level;
        builder.icon_type = this.icon_type;
        builder.banner_type = this.banner_type;
        builder.begin_hit_seq = this.begin_hit_seq;
        builder.end_hit_seq = this.end_hit_seq;
        builder.hit_id = this.hit_id;
        builder.price = this.price;
        builder.openid = this.openid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when the unknown bytes and all eighteen fields match; the
     * unknown bytes are compared first and the chain stops at the first difference.
     * Internal.equals is used so that two null fields compare as equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ZhuweiProcessMsg)) {
            return false;
        }
        ZhuweiProcessMsg o = (ZhuweiProcessMsg) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.user_id, o.user_id) && Internal.equals(this.user_nick, o.user_nick) && Internal.equals(this.avatar, o.avatar) && Internal.equals(this.room_id, o.room_id) && Internal.equals(this.match_id, o.match_id) && Internal.equals(this.team_logo, o.team_logo) && Internal.equals(this.team_id, o.team_id) && Internal.equals(this.item_id, o.item_id) && Internal.equals(this.item_name, o.item_name) && Internal.equals(this.show_time_ms, o.show_time_ms) && Internal.equals(this.level, o.level) && Internal.equals(this.icon_type, o.icon_type) && Internal.equals(this.banner_type, o.banner_type) && Internal.equals(this.begin_hit_seq, o.begin_hit_seq) && Internal.equals(this.end_hit_seq, o.end_hit_seq) && Internal.equals(this.hit_id, o.hit_id) && Internal.equals(this.price, o.price) && Internal.equals(this.openid, o.openid)) {
            return true;
        }
        return false;
    }

    /**
     * The result is cached in the hashCode field inherited from Message, where 0 means not yet
     * computed; if the real hash happens to be 0 it is simply recomputed on each call, which gives
     * the same answer.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step computes h = (h + fieldHash) * 37, starting from the unknown-field hash and
        // using 0 for a null field. For example, with an unknown-field hash U, user_id hash A and
        // user_nick null, the value after user_nick is (((U * 37) + A) * 37 + 0) * 37. Because of
        // this chaining, field order matters, and int overflow simply wraps.
        int result2 = ((unknownFields().hashCode() * 37) + (this.user_id != null ? this.user_id.hashCode() : 0)) * 37;
        String userNick = this.user_nick;
        // Starts at 0 so that a null openid contributes nothing to the final sum.
        int openidHash = 0;
        int hashCode = (result2 + (userNick != null ? userNick.hashCode() : 0)) * 37;
        String avatar = this.avatar;
        int hashCode2 = (hashCode + (avatar != null ? avatar.hashCode() : 0)) * 37;
        String roomId = this.room_id;
        int hashCode3 = (hashCode2 + (roomId != null ? roomId.hashCode() : 0)) * 37;
        String matchId = this.match_id;
        int hashCode4 = (hashCode3 + (matchId != null ? matchId.hashCode() : 0)) * 37;
        String teamLogo = this.team_logo;
        int hashCode5 = (hashCode4 + (teamLogo != null ? teamLogo.hashCode() : 0)) * 37;
        String teamId = this.team_id;
        int hashCode6 = (hashCode5 + (teamId != null ? teamId.hashCode() : 0)) * 37;
        String itemId = this.item_id;
        int hashCode7 = (hashCode6 + (itemId != null ? itemId.hashCode() : 0)) * 37;
        String itemName = this.item_name;
        int hashCode8 = (hashCode7 + (itemName != null ? itemName.hashCode() : 0)) * 37;
        Integer showTimeMs = this.show_time_ms;
        int hashCode9 = (hashCode8 + (showTimeMs != null ? showTimeMs.hashCode() : 0)) * 37;
        Integer level = this.level;
        int hashCode10 = (hashCode9 + (level != null ? level.hashCode() : 0)) * 37;
        Integer iconType = this.icon_type;
        int hashCode11 = (hashCode10 + (iconType != null ? iconType.hashCode() : 0)) * 37;
        Integer bannerType = this.banner_type;
        int hashCode12 = (hashCode11 + (bannerType != null ? bannerType.hashCode() : 0)) * 37;
        Integer beginHitSeq = this.begin_hit_seq;
        int hashCode13 = (hashCode12 + (beginHitSeq != null ? beginHitSeq.hashCode() : 0)) * 37;
        Integer endHitSeq = this.end_hit_seq;
        int hashCode14 = (hashCode13 + (endHitSeq != null ? endHitSeq.hashCode() : 0)) * 37;
        String hitId = this.hit_id;
        int hashCode15 = (hashCode14 + (hitId != null ? hitId.hashCode() : 0)) * 37;
        Integer price = this.price;
        int hashCode16 = (hashCode15 + (price != null ? price.hashCode() : 0)) * 37;
        String openid = this.openid;
        if (openid != null) {
            openidHash = openid.hashCode();
        }
        // The last field is added without the trailing multiply by 37, which finishes the chain.
        int result3 = hashCode16 + openidHash;
        // Storing the result is harmless even if two threads race here, because both compute the
        // same value from final fields.
        this.hashCode = result3;
        return result3;
    }

    /**
     * Appends only non-null fields, each prefixed with ", ", in tag order from 1 to 24; unknown
     * fields are not printed.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }
        if (this.user_nick != null) {
            builder.append(", user_nick=").append(this.user_nick);
        }
        if (this.avatar != null) {
            builder.append(", avatar=").append(this.avatar);
        }
        if (this.room_id != null) {
            builder.append(", room_id=").append(this.room_id);
        }
        if (this.match_id != null) {
            builder.append(", match_id=").append(this.match_id);
        }
        if (this.team_logo != null) {
            builder.append(", team_logo=").append(this.team_logo);
        }
        if (this.team_id != null) {
            builder.append(", team_id=").append(this.team_id);
        }
        if (this.item_id != null) {
            builder.append(", item_id=").append(this.item_id);
        }
        if (this.item_name != null) {
            builder.append(", item_name=").append(this.item_name);
        }
        if (this.show_time_ms != null) {
            builder.append(", show_time_ms=").append(this.show_time_ms);
        }
        if (this.level != null) {
            builder.append(", level=").append(this.level);
        }
        if (this.icon_type != null) {
            builder.append(", icon_type=").append(this.icon_type);
        }
        if (this.banner_type != null) {
            builder.append(", banner_type=").append(this.banner_type);
        }
        if (this.begin_hit_seq != null) {
            builder.append(", begin_hit_seq=").append(this.begin_hit_seq);
        }
        if (this.end_hit_seq != null) {
            builder.append(", end_hit_seq=").append(this.end_hit_seq);
        }
        if (this.hit_id != null) {
            builder.append(", hit_id=").append(this.hit_id);
        }
        if (this.price != null) {
            builder.append(", price=").append(this.price);
        }
        if (this.openid != null) {
            builder.append(", openid=").append(this.openid);
        }
        // The first two characters, the leading ", ", are replaced by the class name and opening
        // brace. With only level set to 5, ", level=5" becomes "ZhuweiProcessMsg{level=5}". When
        // every field is null, the buffer is empty and replace clamps its end index, so the result
        // is "ZhuweiProcessMsg{}".
        return builder.replace(0, 2, "ZhuweiProcessMsg{").append('}').toString();
    }
}
