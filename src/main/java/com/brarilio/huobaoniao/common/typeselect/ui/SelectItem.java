/*
 * Data for one grid cell: icon resource, label, and the int tag passed back on click.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

public class SelectItem
{
	public int iconResId;
	public String text;
	public int tag;
}
