package org.quatavex.yamibou.nch;

/**
 * Constant definitions across application.
 *
 */
public class Constant {
    /** Maximum length of keyword you can specify {@value #MAX_KEYWORD_LENGTH}. */
    public static final int MAX_KEYWORD_LENGTH = 200;
    /** Maximum length of a name used by article author {@value #MAX_NAME_LENGTH}. */
    public static final int MAX_NAME_LENGTH = 20;
    /** Maximum length of password to protect your name {@value #MAX_PASSWORD_LENGTH}. */
    public static final int MAX_PASSWORD_LENGTH = 20;
    /** Maximum length of the content of article {@value #MAX_CONTENT_LENGTH}. */
    public static final int MAX_CONTENT_LENGTH =
            org.quatavex.yamibou.web.Constant.MAX_ARTICLE_CONTENT_LENGTH;

}
