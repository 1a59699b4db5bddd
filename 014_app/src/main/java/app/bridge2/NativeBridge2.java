/*
 * Reads the current user's subscribe-tip state from shared preferences, stored under
 * subscribeShowTipKey_ followed by openId2.
 */
package app.bridge2;

import app.jalderel.base.BaseInfo;

import b.p.c.h;

public final class NativeBridge2 extends a.b.a.a.a.h {
  public static final NativeBridge2 INSTANCE = new NativeBridge2();

  // 读取当前用户保存的订阅提示状态，未保存时为 0
  public final int getSubscribeTipState() {
    a.b.a.a.h.h sharedPreferences = NativeBridge3.INSTANCE.getSharedPreferences();
    BaseInfo.Companion companion = BaseInfo.Companion;
    BaseInfo baseInfo;
    String openId;
    if (companion != null && (baseInfo = companion.getInstance11()) != null) {
      openId = baseInfo.getOpenId2();
    } else {
      openId = null;
    }
    // When BaseInfo.Companion or its instance is null, string concatenation makes the key end in
    // "null".
    String key = "subscribeShowTipKey_" + openId;
    if (key == null) {
      h.a("key");
      throw null;
    }
    String str = sharedPreferences.a(false, "getItem", key, null, true).toString();
    Integer value = null;
      // Empty stored text yields 0; non-numeric text makes parseInt throw NumberFormatException.
      if (str.length() > 0) {
          value = Integer.parseInt(str);
      }

      return value != null ? value : 0;
  }
}
