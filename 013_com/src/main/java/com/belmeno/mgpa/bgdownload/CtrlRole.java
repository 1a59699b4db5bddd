/*
 * Ranks which side may control pre-download and parses a role name into its constant.
 */
package com.belmeno.mgpa.bgdownload;

import com.belmeno.mgpa.toolkit.util.StringUtil;

/**
 * 低优先级不可以控制高优先级的端。
 *
 *  优先级：
 *  game > myself > rom > none
 */
@Keep
public enum CtrlRole {
    /*无*/
    NONE("none"),

    /*ROM端*/
    ROM("rom"),

    /*TGPA自身*/
    MYSELF("tgpa"),

    /*游戏端*/
    GAME("game");

    String value;

    CtrlRole(String value) {
        this.value = value;
    }

    /**
     * Compares declaration order, so reordering constants changes priority; GAME (3) against ROM
     * (1) is true, ROM against GAME is false, and any role against itself is true.
     */
    public boolean isHigherOrEqualPriority(CtrlRole role) {
        return this.ordinal() >= role.ordinal();
    }

    /**
     * Empty or unrecognized names, case variants such as "Game" included, map to NONE.
     */
    public static CtrlRole toCtrlRole(String role) {
        if (StringUtil.isEmpty(role)) {
            return NONE;
        }

        switch (role) {
            case "rom":
                return ROM;
            case "tgpa":
                return MYSELF;
            case "game":
                return GAME;
            default:
                return NONE;
        }
    }
}
