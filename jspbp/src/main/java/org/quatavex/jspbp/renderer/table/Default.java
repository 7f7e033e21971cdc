/*
 * Fixed paging defaults: widths of 10, a distance of 20, and the text marks for previous, next,
 * far-previous and far-next.
 */
package org.quatavex.jspbp.renderer.table;

public class Default {
	public static final int PAGE_WIDTH = 10;
	public static final int SCROLLER_WIDTH = 10;
	public static final int FAR_PAGE_DISTANCE = 20;
	public static final String PREV_MARK = "<";
	public static final String NEXT_MARK = ">";
	public static final String FAR_PREV_MARK = "«";
	public static final String FAR_NEXT_MARK = "»";
}
