// Stand-in for the WeChat SDK's web page share object: the page url.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
