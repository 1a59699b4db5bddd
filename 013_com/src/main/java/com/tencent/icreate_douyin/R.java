package com.tencent.icreate_douyin;

public final class R {
  private R() {}
}
