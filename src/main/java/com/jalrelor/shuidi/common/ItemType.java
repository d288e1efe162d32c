package com.jalrelor.shuidi.common;

public enum ItemType {
    // 购买记录
    BUYRECORD,

    // 消息
    MESSAGE,

    // 开关
    SWITCH,

    // 协议
    AGREEMENT,

    // 轮廓
    OUTLINE,

    // 线条
    LINE
}
