package app.player.comment.ui;

import app.main.framework.dsl.core.FloatArrays;

import h.p.c.i;
import h.p.c.l;
import h.p.c.r;
import kotlin.reflect.KProperty;

/**
 * Comment fields; rating, likes and liked go through observable stores so that changes can be
 * observed, while the other fields are plain.
 */
public final class CommentState {
    public static final KProperty[] properties;
    /**
     * String fields start empty and their setters reject null.
     */
    public String title = "";
    public String subtitle = "";
    public String summary = "";
    /**
     * The rating and likes stores start at zero, and the liked store starts at false.
     */
    public final h.q.a ratingStore = FloatArrays.observable(0);
    public String label = "";
    public boolean selected;
    public int rank;
    public long timestamp;
    public final h.q.a likesStore = FloatArrays.observable(0);
    public final h.q.a likedStore = FloatArrays.observable(Boolean.FALSE);

    static {
        // The property order fixes the indices used by the accessors: 0 for rating, 1 for likes, 2
        // for liked.
        KProperty[] props = new KProperty[3];
        l rating = new l(r.a(CommentState.class), "rating", "getRating()I");
        r.a.a(rating);
        props[0] = rating;
        l likes = new l(r.a(CommentState.class), "likes", "getLikes()I");
        r.a.a(likes);
        props[1] = likes;
        l liked = new l(r.a(CommentState.class), "isLiked", "isLiked()Z");
        r.a.a(liked);
        props[2] = liked;
        properties = props;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        if (str != null) {
            this.title = str;
            return;
        }
        i.a("<set-?>");
        throw null;
    }

    public final void setSubtitle(String str) {
        if (str != null) {
            this.subtitle = str;
            return;
        }
        i.a("<set-?>");
        throw null;
    }

    public final void setSummary(String str) {
        if (str != null) {
            this.summary = str;
            return;
        }
        i.a("<set-?>");
        throw null;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        if (str != null) {
            this.label = str;
            return;
        }
        i.a("<set-?>");
        throw null;
    }

    public final void setRank(int i2) {
        this.rank = i2;
    }

    public final void setTimestamp(long j2) {
        this.timestamp = j2;
    }

    /**
     * The store receives this object and the rating property descriptor together with the new
     * value.
     */
    public final void setRating(int i2) {
        this.ratingStore.a(this, properties[0], Integer.valueOf(i2));
    }

    public final int getLikes() {
        // The stored value is read as a Number and narrowed to an int.
        return ((Number) this.likesStore.a(this, properties[1])).intValue();
    }

    public final void setLikes(int i2) {
        this.likesStore.a(this, properties[1], Integer.valueOf(i2));
    }

    public final void setLiked(boolean z) {
        this.likedStore.a(this, properties[2], Boolean.valueOf(z));
    }
}
