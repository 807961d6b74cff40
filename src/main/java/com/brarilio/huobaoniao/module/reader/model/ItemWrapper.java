/*
 * Pairs a list row type code with an optional tag entity that is assigned after construction.
 */
package com.brarilio.huobaoniao.module.reader.model;

import com.brarilio.huobaoniao.entity.TagInfo;

public class ItemWrapper {
	public int type;
	public TagInfo entity;

	public ItemWrapper(int type) {
		this.type = type;
	}
}
