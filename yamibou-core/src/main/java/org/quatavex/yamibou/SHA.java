package org.quatavex.yamibou;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * SHAハッシュの16進文字列を作ります。
 */
public class SHA {

    /** UTF-8にした文字列のSHA-1ハッシュを16進で返します。 */
    public static String getHex(String s) {
        return DigestUtils.sha1Hex(s);
    }
}
