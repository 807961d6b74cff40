package com.brarilio.huobaoniao;

/** Attributes of MyActionBarButton, read by index: 0 the outer radius, 1 the colour. */
public final class ActionStyleables {

    public static final int[] MyActionButton = { R.attr.outerRadius, R.attr.edgeColor };
}
