/*
 * Holds the title, summary, link and image URL for one share.
 */
package com.brarilio.huobaoniao.common;

public class ShareContent {
    public String title;
    public String imageUrl;
    public String targetUrl;
    public String summary;
}
