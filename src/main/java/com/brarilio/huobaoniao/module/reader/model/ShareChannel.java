/*
 * Share targets by name; fromName throws IllegalArgumentException for any name that does not match
 * a constant exactly.
 */
package com.brarilio.huobaoniao.module.reader.model;

public enum ShareChannel {
	weixin, weibo, moments, qq, qzone;

	public static ShareChannel fromName(String name) {
		return ShareChannel.valueOf(name);
	}
}
