/*
 * Immutable holder of the video id to play, created only through its Builder.
 */
package com.bilibili.biliplayersdk;

public final class BiliPlayerItem {
  private String mBvId;

  private BiliPlayerItem(String bvid) {
    this.mBvId = bvid;
  }

  public final String getBvId() {
    return this.mBvId;
  }

  public static final class Builder {
    private String mBvId = "";

    public final BiliPlayerItem build() {
      return new BiliPlayerItem(this.mBvId);
    }

    /**
     * Stores its argument unchecked, null included.
     */
    public final Builder setBvId(String bvId) {
      this.mBvId = bvId;
      return this;
    }
  }
}
