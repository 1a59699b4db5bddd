/*
 * Frame-rate-conversion mode codes, each a distinct single bit from 1 to 32.
 */
package com.prinovik.iris.mvdlibrary;

class FRCMode {
    public static int FRC_X7P_SINGLE_CH_EMV = 32;
    public static int FRC_X7_DUAL_CH_EMV = 8;
    public static int FRC_X7_DUAL_CH_EMV3 = 16;
    public static int FRC_X7_DUAL_CH_IMV = 2;
    public static int FRC_X7_SINGLE_CH_EMV = 4;
    public static int FRC_X7_SINGLE_CH_IMV = 1;
}
