package bili;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Subtitle styles of the player options. No style attribute is read or set in the program, so a
 * style carries none.
 */
public final class SubtitleStyles {
    private SubtitleStyles() {
    }

    /**
     * Nothing is written to the parcel, so createFromParcel reads nothing and returns an empty
     * style. A field added here must be written and read on both sides in the same order.
     */
    public static final class Style implements Parcelable {
        public static final Creator<Style> CREATOR = new Creator<Style>() {
            @Override
            public Style createFromParcel(Parcel parcel) {
                return new Style();
            }

            @Override
            public Style[] newArray(int size) {
                return new Style[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }
    }
}
