/*
 * Holds the length limits that the page beans expose and check against. The content limit is taken
 * from the web package's article content limit.
 */
package org.quatavex.yamibou.page;

public class Constant {
    /**
     * 検索キーワードの最大長さ
     */
    public final static int MAX_KEYWORD_LENGTH = 200;

    /**
     * Nameの最大長さ
     */
    public final static int MAX_NAME_LENGTH = 20;

    /**
     * Passwordの最大長さ
     */
    public final static int MAX_PASSWORD_LENGTH = 20;
    
    /**
     * 本文の最大長さ
     */
    public final static int MAX_CONTENT_LENGTH =
        org.quatavex.yamibou.web.Constant.MAX_ARTICLE_CONTENT_LENGTH;
    
    
}
