package com.tencent.icreate_bilibili;

public final class R {
  private R() {}

  public static final class style {
    private style() {}

    public static final int ICreateAuthActivityTheme = 0x7f0f00f2;
  }
}
