package com.brarilio.huobaoniao.module.reader.model;

import com.brarilio.huobaoniao.entity.TagInfo;

public class ItemWrapper {
	public int index;
	public TagInfo entity;

	public ItemWrapper(int index) {
		this.index = index;
	}
}
