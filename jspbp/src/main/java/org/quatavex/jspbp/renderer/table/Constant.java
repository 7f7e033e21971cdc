/*
 * Holds one-letter query keys and the ascending and descending prefix characters as shared
 * constants.
 */
package org.quatavex.jspbp.renderer.table;

public class Constant {
	public static final String QN_SORT = "s";
	public static final char PRE_ASC = 'a';
	public static final char PRE_DSC = 'd';
	public static final String QN_OFFSET = "o";
	public static final String QN_LIMIT = "l";
}
