package com.brarilio.huobaoniao.common.toggle;

/**
 * Single-method callback fired each time a toggle changes state.
 */
public abstract interface ToggleListener
{
	/**
	 * Toggle状态变化事件
	 * @param toggleOn 开关状态，当为true时打开，为false时关闭
	 */
	void onToggle(boolean toggleOn);
}
