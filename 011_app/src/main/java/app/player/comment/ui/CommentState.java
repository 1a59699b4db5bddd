/*
 * Mutable holder for one comment's data. String fields start empty and badge level and creation
 * time start at zero. Rating, likes and the liked flag live in observable delegates from LazyUtil.
 * The static properties array holds the property references for rating, likes and isLiked. Each
 * delegated accessor passes its matching entry, so indexes 0, 1 and 2 must stay in step with
 * setRating, getLikes, setLikes and setLiked. The string setters reject null with an exception
 * instead of storing it.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;
import app.core.util.LazyUtil;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class CommentState {
    /**
     * Index 0 is rating, 1 is likes and 2 is isLiked; the delegates receive these entries on every
     * get and set shown here.
     */
    public static final KProperty[] properties;
    public String nickname = "";
    public String content = "";
    public String commentId = "";
    /**
     * Holds the rating, starting at 0, and is written through setRating.
     */
    public final ReadWriteProperty ratingStore = LazyUtil.observable(0);
    public String badgeId = "";
    public boolean isOwner;
    public int badgeLv;
    public long createTime;
    public final ReadWriteProperty likesStore = LazyUtil.observable(0);
    public final ReadWriteProperty likedStore = LazyUtil.observable(Boolean.FALSE);

    static {
        KProperty[] props = new KProperty[3];
        MutablePropertyReference1Impl rating = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentState.class), "rating", "getRating()I");
        Reflection.mutableProperty1(rating);
        props[0] = rating;
        MutablePropertyReference1Impl likes = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentState.class), "likes", "getLikes()I");
        Reflection.mutableProperty1(likes);
        props[1] = likes;
        MutablePropertyReference1Impl liked = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentState.class), "isLiked", "isLiked()Z");
        Reflection.mutableProperty1(liked);
        props[2] = liked;
        properties = props;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        if (nickname != null) {
            this.nickname = nickname;
            return;
        }
        // On null, the previous nickname stays in place and the call ends with an exception.
        Intrinsics.throwNpe("<set-?>");
        throw null;
    }

    public final void setContent(String content) {
        if (content != null) {
            this.content = content;
            return;
        }
        Intrinsics.throwNpe("<set-?>");
        throw null;
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final void setCommentId(String commentId) {
        if (commentId != null) {
            this.commentId = commentId;
            return;
        }
        Intrinsics.throwNpe("<set-?>");
        throw null;
    }

    public final String getBadgeId() {
        return this.badgeId;
    }

    public final void setBadgeId(String badgeId) {
        if (badgeId != null) {
            this.badgeId = badgeId;
            return;
        }
        Intrinsics.throwNpe("<set-?>");
        throw null;
    }

    public final void setBadgeLv(int badgeLv) {
        this.badgeLv = badgeLv;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setRating(int rating) {
        this.ratingStore.setValue(this, properties[0], Integer.valueOf(rating));
    }

    public final int getLikes() {
        // The delegate hands back a boxed Number that intValue unboxes; before any setLikes call
        // it yields the initial 0.
        return ((Number) this.likesStore.getValue(this, properties[1])).intValue();
    }

    public final void setLikes(int likes) {
        this.likesStore.setValue(this, properties[1], Integer.valueOf(likes));
    }

    public final void setLiked(boolean liked) {
        this.likedStore.setValue(this, properties[2], Boolean.valueOf(liked));
    }
}
