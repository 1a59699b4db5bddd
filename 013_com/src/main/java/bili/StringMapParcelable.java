/*
 * A Parcelable pairing a string key with a string-to-string map. writeToParcel writes the key and
 * then the map through DanmakuSettingsKt. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package bili;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class StringMapParcelable implements Parcelable {

    @NonNull
    public final String key;
    @NonNull
    public Map<String, String> values;

    public StringMapParcelable(@NonNull String key, @NonNull Map<String, String> values) {
        this.key = key;
        this.values = values;
    }

    public StringMapParcelable(Parcel in) {
        // The read order must match writeToParcel: key first, then the map entries.
        this.key = in.readString();
        // A fresh HashMap is filled from the parcel, so after unparceling, values is always a
        // mutable HashMap, whatever map type was written.
        this.values = new HashMap<>();
        DanmakuSettingsKt.readStringMap(in, values);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        DanmakuSettingsKt.writeStringMap(dest, values);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors in the parcel.
        return 0;
    }

    public static final Creator<StringMapParcelable> CREATOR = new Creator<StringMapParcelable>() {
        @Override
        public StringMapParcelable createFromParcel(Parcel in) {
            return new StringMapParcelable(in);
        }

        @Override
        public StringMapParcelable[] newArray(int size) {
            return new StringMapParcelable[size];
        }
    };
}
