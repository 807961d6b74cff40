// Stand-in for the Weibo SDK's text share object: the text.
package com.sina.weibo.sdk.api;

public class TextObject {
    /** the text */
    public String text;
}
