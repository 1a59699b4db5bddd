/*
 * Wire enum of five sub-command codes numbered 0 to 4. Each constant carries its wire integer
 * through getValue, and ADAPTER converts between constants and integers.
 */
package com.tencent.protocol.tmes.long_connect;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum long_connect_subcmd implements WireEnum {
  SUBCMD_BASE(0),

  SUBCMD_LOGIN(1),

  SUBCMD_LOGOUT(2),

  SUBCMD_HELLO(3),

  SUBCMD_PUSH(4);

  public static final ProtoAdapter<long_connect_subcmd> ADAPTER = ProtoAdapter.newEnumAdapter(long_connect_subcmd.class);

  private final int value;

  private long_connect_subcmd(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static long_connect_subcmd fromValue(int value) {
    // This switch must stay in step with the numbers given to the constants above. A code of 5, or
    // any negative code, gives null.
    switch (value) {
      case 0: return SUBCMD_BASE;
      case 1: return SUBCMD_LOGIN;
      case 2: return SUBCMD_LOGOUT;
      case 3: return SUBCMD_HELLO;
      case 4: return SUBCMD_PUSH;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
