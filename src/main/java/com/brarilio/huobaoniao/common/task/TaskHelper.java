/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brarilio.huobaoniao.common.task;

class TaskHelper {}
