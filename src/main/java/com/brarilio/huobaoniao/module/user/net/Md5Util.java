/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters.
 */
package com.brarilio.huobaoniao.module.user.net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String text) {
        String value = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The text is encoded with the platform default charset before hashing.
            byte[] result = digest.digest(text.getBytes());
            StringBuffer sb = new StringBuffer();
// 字节数组转换为 十六进制 数
            for (int i = 0; i < result.length; i++) {
                // OR-ing 0x100 gives a three-digit hex string, and the last two digits keep any
                // leading zero. For example, byte 0x0A becomes "10a", which yields "0a".
                String str = Integer.toHexString(result[i] & 0xFF | 0x100);
                sb.append(str.substring(1,3));
            }
            value = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        // The value stays null if MD5 is unavailable.
        return value;
    }
}
