/*
 * Rebuilds GameConfig objects from a Parcel by having a new instance read its own fields, and
 * allocates typed arrays.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public final class GameConfigCreator implements Parcelable.Creator
{
  @Override
  public GameConfig createFromParcel(Parcel in)
  {
    GameConfig gameInfo = new GameConfig();
    gameInfo.readFromParcel(in);
    return gameInfo;
  }

  @Override
  public GameConfig[] newArray(int size)
  {
    return new GameConfig[size];
  }
}
