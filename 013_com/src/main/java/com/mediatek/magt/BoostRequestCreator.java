/*
 * Rebuilds BoostRequest objects from a Parcel by having a new instance read its own fields, and
 * allocates typed arrays.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public final class BoostRequestCreator implements Parcelable.Creator
{
  @Override
  public BoostRequest createFromParcel(Parcel in)
  {
    BoostRequest requestInfo = new BoostRequest();
    requestInfo.readFromParcel(in);
    return requestInfo;
  }

  @Override
  public BoostRequest[] newArray(int size)
  {
    return new BoostRequest[size];
  }
}
