package com.tencent.codm_icreate;

public final class R {
  private R() {}
}
