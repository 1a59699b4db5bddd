package com.tencent.tmgp.cod.resources;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int itop_always_denied_warning = 0x7f0e006c;
    public static final int itop_permission_cancel = 0x7f0e006d;
    public static final int itop_permission_confirm = 0x7f0e006e;
    public static final int itop_permission_grant_warning = 0x7f0e006f;
  }

  public static final class style {
    private style() {}

    public static final int Theme_AppStartLoadTranslucent = 0x7f0f01c2;
    public static final int iTOPermissionTheme = 0x7f0f02fc;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_icon_round = 0x7f08005b;
    public static final int app_icon_round_2 = 0x7f08005c;
    public static final int ic_stat_ic_notification = 0x7f08008b;
  }
}
