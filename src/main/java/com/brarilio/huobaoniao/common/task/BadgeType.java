package com.brarilio.huobaoniao.common.task;

public enum BadgeType {

    DOT,  // 小圆点
    NEW,  // 新内容
    HOT,  // 火爆
    MESSAGE; // 消息
}
