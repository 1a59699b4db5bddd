/*
 * LogEvent that also carries a list of Item objects through Android Parcel marshalling.
 * writeToParcel writes the superclass fields first and then the list, and the Parcel constructor
 * reads them back in the same order, so the two must stay in step.
 */
package bili;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ParcelableResult extends LogEvent {
  @NonNull
  public final List<Item> items;
  public static final Parcelable.Creator<ParcelableResult> CREATOR = new Parcelable.Creator() {
    @Override
    public Object createFromParcel(Parcel parcel) {
      return new ParcelableResult(parcel);
    }

    @Override
    public Object[] newArray(int n) {
      return new ParcelableResult[n];
    }
  };

  public ParcelableResult(int type, @NonNull String tag, @NonNull String tid, @NonNull Map<String, String> map, long time, int level, @NonNull Header header, @NonNull List<Item> list, int pid) {
    super(type, tag, tid, map, time, level, header, pid);
    this.items = list;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int n) {
    super.writeToParcel(parcel, n);
    parcel.writeList(this.items);
  }

  public ParcelableResult(Parcel parcel) {
    super(parcel);
    this.items = new ArrayList<>();
    // Items are read into a fresh list using Item's class loader, so the parcel must have been
    // produced by writeToParcel.
    parcel.readList(this.items, Item.class.getClassLoader());
  }
}
