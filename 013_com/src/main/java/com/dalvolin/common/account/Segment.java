/*
 * Holds one segment's start, length, type and optional id, and moves it through a Parcel or JSON.
 * writeToParcel and the Parcel constructor use the same field order (long, int, int, string), and
 * CREATOR rebuilds through that constructor, so the two must change together. equals and hashCode
 * both cover all four fields.
 */
package com.dalvolin.common.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import androidx.annotation.Nullable;

import com.dalvolin.common.Equality;
import com.dalvolin.common.JsonSerializable;
import com.dalvolin.common.network.Formats;
import com.dalvolin.common.utils.Strings;

import java.io.IOException;

/**
 * 段长度信息
 */
public class Segment implements Parcelable, JsonSerializable {

    // 段开始位置
    private long start;
    // 段长度
    private int length;
    // 段类型
    private int type;
    // 段ID
    @Nullable
    private String id;

    public Segment(long start, int length, int type, @Nullable String id) {
        this.start = start;
        this.length = length;
        this.type = type;
        this.id = id;
    }

    protected Segment(Parcel in) {
        start = in.readLong();
        length = in.readInt();
        type = in.readInt();
        id = in.readString();
    }

    @Override
    public void serialize(JsonWriter writer) {
        try {
            writer.beginObject();
            writer.name("start").value(this.start);
            writer.name("length").value(this.length);
            writer.name("type").value(this.type);
            if (id != null) {
                writer.name("id").value(this.id);
            }
            writer.endObject();
        } catch (IOException e) {
            // propagate never returns; it rethrows the IOException itself, unwrapped, and the
            // throw keyword only lets the compiler see that this path ends.
            throw propagate(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof Segment)) {
            return false;
        }
        Segment other = (Segment) o;
        return length == other.length && type == other.type && start == other.start && Equality.isEqual(id, other.id);
    }

    @Override
    public int hashCode() {
        // Type is shifted into the top byte and start is folded in by XORing its low and high 32
        // bits, e.g. start 0x100000002 adds 1 ^ 2 = 3.
        int result = length | (type << 24);
        result ^= (int) start;
        result ^= (int) (start >> 32);
        if (id != null) {
            result ^= id.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        return String.format(Formats.DEFAULT_LOCALE,
                "[%d-%d, t=%d, id=%s]",
                start, length, type, Strings.toDisplayString(id));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(start);
        dest.writeInt(length);
        dest.writeInt(type);
        dest.writeString(id);
    }

    /**
     * id becomes an empty string rather than null, so after reset serialize still writes an id
     * key.
     */
    public void reset() {
        start = 0;
        length = 0;
        type = 0;
        id = "";
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception leaves without a throws clause; the
        // caller infers T as a runtime type.
        throw (T) thrown;
    }

    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel in) {
            return new Segment(in);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };
}
