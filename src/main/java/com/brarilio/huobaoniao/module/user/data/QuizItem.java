/*
 * Pairs quiz data with a selected flag for selectable lists.
 */
package com.brarilio.huobaoniao.module.user.data;

import com.brarilio.huobaoniao.entity.QuizzInfo;

/**
 * 数据封装类
 */
public class QuizItem {

    public QuizzInfo quizInfo;

    public boolean selected;
}
