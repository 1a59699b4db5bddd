/*
 * Describes a source for setDataSource or switchDefinition; vidType defaults to 0.
 */
package com.tencent.tme.player;

public class TMESPlayerSource {
    public TMESSourceType sourceType;
    public String definition;
    public String addr;
    public String vid;
    public int vidType = 0;
    public String roomid;
}
