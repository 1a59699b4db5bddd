package com.tencent.tmes.gift.model;

/**
 * Which PK button is selected; NONE means no choice yet.
 */
public enum TeamCheckState {
    NONE,  //默认无选择状态
    LEFT,    //PK礼物情况左按钮
    RIGHT;   //PK礼物情况右按钮

}
