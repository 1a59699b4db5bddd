package com.tencent.tmes.net.bean;

/**
 * 常用命令定义类<br/>
 */
interface NetCommand {
}
