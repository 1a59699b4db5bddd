/*
 * Wire enum of two command codes, each constant carrying its wire integer through getValue, with
 * ADAPTER converting between constants and integers.
 */
package com.tencent.protocol.tmes.long_connect;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum long_connect_cmd_types implements WireEnum {
  CMD_BASE(0),

  CMD_LONG_CONNECT(512);

  public static final ProtoAdapter<long_connect_cmd_types> ADAPTER = ProtoAdapter.newEnumAdapter(long_connect_cmd_types.class);

  private final int value;

  private long_connect_cmd_types(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static long_connect_cmd_types fromValue(int value) {
    // Codes are matched exactly: 512 gives CMD_LONG_CONNECT, while a nearby value such as 513
    // gives null, so callers must check the result.
    switch (value) {
      case 0: return CMD_BASE;
      case 512: return CMD_LONG_CONNECT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
