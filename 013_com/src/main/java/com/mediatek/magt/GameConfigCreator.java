package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a GameConfig by reading into a fresh instance; the layout is whatever
 * GameConfig.readFromParcel expects.
 */
public final class GameConfigCreator implements Parcelable.Creator
{
  @Override
  public GameConfig createFromParcel(Parcel paramParcel)
  {
    GameConfig gameInfo = new GameConfig();
    gameInfo.readFromParcel(paramParcel);
    return gameInfo;
  }

  @Override
  public GameConfig[] newArray(int paramInt)
  {
    return new GameConfig[paramInt];
  }
}
